package com.lantemex.cache.disk.naming;

/**
 * Adds no members of its own; it serves only as the default FileNameGenerator value.
 */
public class HashCodeFileNameGenerator implements FileNameGenerator
{
}
