/*
 * Implements MemoryCache with an empty body, adding no state or behavior.
 */
package com.lantemex.cache.memory.impl;

public class UnlimitedMemoryCache implements MemoryCache
{
}
