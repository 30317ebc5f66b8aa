/*
 * Stores its three settings without checks. Unlike LimitedDiskCache it neither creates cacheDir
 * nor throws. Its fields are protected so that subclasses can read them.
 */
package com.lantemex.cache.disk.impl;

import com.lantemex.cache.disk.DiskCache;
import com.lantemex.cache.disk.naming.FileNameGenerator;

import java.io.File;

/**
 * Disk cache with no limit on size or file count; files go to cacheDir, and to reserveCacheDir
 * when cacheDir cannot be used.
 */
public class UnlimitedDiskCache implements DiskCache
{
	protected final File cacheDir;
	protected final File reserveCacheDir;
	protected final FileNameGenerator fileNameGenerator;

	public UnlimitedDiskCache( File cacheDir, File reserveCacheDir, FileNameGenerator fileNameGenerator )
	{
		this.cacheDir = cacheDir;
		this.reserveCacheDir = reserveCacheDir;
		this.fileNameGenerator = fileNameGenerator;
	}
}
