/*
 * Stores the directories, name generator and two limits for subclasses, which reach them through
 * protected fields. The constructor makes sure cacheDir exists before anything is stored.
 * reserveCacheDir is not created or checked here.
 */
package com.lantemex.cache.disk.impl.limited;

import com.lantemex.cache.disk.DiskCache;
import com.lantemex.cache.disk.naming.FileNameGenerator;

import java.io.File;
import java.io.IOException;

/**
 * Disk cache limited by total size and/or file count; a limit of zero or less means no limit of
 * that kind.
 */
public class LimitedDiskCache implements DiskCache
{
	protected final File cacheDir;
	protected final File reserveCacheDir;
	protected final FileNameGenerator fileNameGenerator;
	/**
	 * Stored as given; this class does not compare it to the files on disk.
	 */
	protected final long sizeLimit;
	protected final int fileCountLimit;

	/**
	 * @throws IOException
	 *             if cacheDir does not exist and cannot be created, so the cache cannot be opened
	 */
	public LimitedDiskCache( File cacheDir, File reserveCacheDir, FileNameGenerator fileNameGenerator,
			long sizeLimit, int fileCountLimit ) throws IOException
	{
		// mkdirs runs only when the directory is missing, and it also creates missing parents. The
		// check comes before any field is set, so a failure throws before the object holds any
		// settings.
		if( !cacheDir.exists() && !cacheDir.mkdirs() )
		{
			throw new IOException( "Can not create cache directory " + cacheDir );
		}
		this.cacheDir = cacheDir;
		this.reserveCacheDir = reserveCacheDir;
		this.fileNameGenerator = fileNameGenerator;
		this.sizeLimit = sizeLimit;
		this.fileCountLimit = fileCountLimit;
	}
}
