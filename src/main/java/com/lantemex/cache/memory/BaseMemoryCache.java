package com.lantemex.cache.memory;

import com.lantemex.cache.memory.impl.MemoryCache;

/**
 * Base of the size-limited memory caches; it adds no members of its own.
 */
public abstract class BaseMemoryCache implements MemoryCache
{
}
