package com.lantemex.cache.disk.naming;

/**
 * Marker type with no members; holders of a FileNameGenerator can only store it or pass it on.
 */
public interface FileNameGenerator
{
}
