package com.lantemex.cache.disk;

/**
 * Marker type with no members; holders of a DiskCache can only store it or pass it on.
 */
public interface DiskCache
{
}
