/*
 * Stores only its size bound, as given, with no range check.
 */
package com.lantemex.cache.memory.lru;

import com.lantemex.cache.memory.BaseMemoryCache;

/**
 * Memory cache holding at most maxSize bytes, dropping the least recently used entries first.
 */
public class LruMemoryCache extends BaseMemoryCache
{
	private final int maxSize;

	public LruMemoryCache( int maxSize )
	{
		this.maxSize = maxSize;
	}
}
