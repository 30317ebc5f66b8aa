/*
 * Chooses where the app caches files. getCacheDirectory picks between external and internal cache,
 * and getOwnCacheDirectory builds the "uil-images" subdirectory on top of that choice. The
 * one-argument forms pass preferExternal as true.
 */
package com.lantemex.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public final class StorageUtils
{
	/**
	 * Only static methods; no instances.
	 */
	private StorageUtils()
	{
	}

	/**
	 * Returns the application cache directory, on external storage when it is mounted and usable,
	 * else on the device's file system.
	 */
	public static File getCacheDirectory( Context context )
	{
		return getCacheDirectory( context, true );
	}

	/**
	 * Returns the application cache directory: with preferExternal, the external cache directory
	 * when external storage is mounted and the directory can be created; otherwise, or when it
	 * cannot, the internal cache directory.
	 */
	public static File getCacheDirectory( Context context, boolean preferExternal )
	{
		File appCacheDir = null;
		if( preferExternal && Environment.MEDIA_MOUNTED.equals( Environment.getExternalStorageState() ) )
		{
			// null when the directory cannot be created, e.g. without write permission.
			appCacheDir = context.getExternalCacheDir();
		}
		// Reached when external storage is not preferred, is not mounted, or getExternalCacheDir
		// gave null.
		if( appCacheDir == null )
		{
			appCacheDir = context.getCacheDir();
		}
		return appCacheDir;
	}

	/**
	 * Same as getOwnCacheDirectory(context, true).
	 */
	public static File getOwnCacheDirectory( Context context )
	{
		return getOwnCacheDirectory( context, true );
	}

	/**
	 * Returns the loader's own directory "uil-images" inside the application cache directory that
	 * getCacheDirectory gives, creating it if needed; if it cannot be created, the cache directory
	 * itself.
	 */
	public static File getOwnCacheDirectory( Context context, boolean preferExternal )
	{
		File cacheDir = getCacheDirectory( context, preferExternal );
		File individualDir = new File( cacheDir, "uil-images" );
		// exists is checked first because mkdir returns false for a directory already there; mkdir
		// creates only the last level, so any failure falls back to the cache directory.
		if( !individualDir.exists() && !individualDir.mkdir() )
		{
			return cacheDir;
		}
		return individualDir;
	}
}
