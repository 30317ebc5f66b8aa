/*
 * Declares no methods, so implementing it adds no obligations.
 */
package com.lantemex.cache.memory.impl;

public interface MemoryCache
{
}
