/*
 * Static factories that build the default parts of the image loader's setup. These cover the
 * worker executors and their thread factory, the disk and memory caches, the file name generator,
 * the downloader, the decoder and the displayer. Most methods just construct a fixed
 * implementation. createExecutor, createDiskCache and createMemoryCache pick an implementation or
 * a value from their arguments.
 */
package com.lantemex.core;

import android.content.Context;

import com.lantemex.cache.disk.DiskCache;
import com.lantemex.cache.disk.impl.UnlimitedDiskCache;
import com.lantemex.cache.disk.impl.limited.LimitedDiskCache;
import com.lantemex.cache.disk.naming.FileNameGenerator;
import com.lantemex.cache.disk.naming.HashCodeFileNameGenerator;
import com.lantemex.cache.memory.BaseMemoryCache;
import com.lantemex.cache.memory.impl.MemoryCache;
import com.lantemex.cache.memory.impl.UnlimitedMemoryCache;
import com.lantemex.cache.memory.lru.LruMemoryCache;
import com.lantemex.core.assist.QueueProcessingType;
import com.lantemex.core.assist.deque.LIFOLinkedBlockingDeque;
import com.lantemex.core.decode.BaseImageDecoder;
import com.lantemex.core.decode.ImageDecoder;
import com.lantemex.core.display.BitmapDisplayer;
import com.lantemex.core.display.SimpleBitmapDisplayer;
import com.lantemex.core.download.BaseImageDownloader;
import com.lantemex.core.download.ImageDownloader;
import com.lantemex.util.Logger;
import com.lantemex.util.StorageUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DefaultConfigFactory
{
	/**
	 * Creates default implementation of {@link Executor} - <b>ThreadPoolExecutor</b><br />
	 * 
	 */
	public static Executor createExecutor( int threadPoolSize, int threadPriority,
			QueueProcessingType tasksProcessingType )
	{
		// LIFO hands the newest queued task to the next free thread. Any other type, including
		// null, uses a FIFO LinkedBlockingQueue.
		boolean lifo = tasksProcessingType == QueueProcessingType.LIFO;
		BlockingQueue<Runnable> taskQueue = lifo ? new LIFOLinkedBlockingDeque<Runnable>() :
				new LinkedBlockingQueue<Runnable>();
		// Core and maximum size are both threadPoolSize, so the pool runs at most that many
		// threads and by default keeps them alive while idle. A threadPoolSize of 0 or less makes
		// ThreadPoolExecutor throw IllegalArgumentException.
		return new ThreadPoolExecutor( threadPoolSize, threadPoolSize, 0L,
				TimeUnit.MILLISECONDS, taskQueue, createThreadFactory( threadPriority, "uil-pool-" ) );
	}

	/**
	 * Creates default implementation of task distributor
	 * 
	 */
	public static Executor createTaskDistributor()
	{
		// A cached pool starts threads on demand and reuses idle ones, so distribution tasks never
		// wait for a free thread in a fixed-size pool.
		return Executors.newCachedThreadPool( createThreadFactory( Thread.NORM_PRIORITY, "uil-pool-d-" ) );
	}

	/**
	 * Creates default implementation of {@link FileNameGenerator} - {@link HashCodeFileNameGenerator}
	 * 
	 */
	public static FileNameGenerator createFileNameGenerator()
	{
		return new HashCodeFileNameGenerator();
	}

	/**
	 * Creates default implementation of {@link DiskCache} depends on incoming parameters
	 * 
	 */
	public static DiskCache createDiskCache( Context context, FileNameGenerator diskCacheFileNameGenerator,
			long diskCacheSize, int diskCacheFileCount )
	{
		// The reserve directory is passed to both cache types.
		File reserveCacheDir = getImageCacheDir( context );
		// Either limit being positive selects the limited cache, so size 0 with 100 files still
		// limits by count. Both at 0, or both negative, fall through to the unlimited cache.
		if( diskCacheSize > 0 || diskCacheFileCount > 0 )
		{
			File individualCacheDir = StorageUtils.getOwnCacheDirectory( context );
			try
			{
				return new LimitedDiskCache( individualCacheDir, reserveCacheDir, diskCacheFileNameGenerator, diskCacheSize, diskCacheFileCount);
			}
			catch( IOException e )
			{
				// If the limited cache cannot be opened, the error is logged and the code falls
				// back to the unlimited cache below instead of failing.
				Logger.logException( e );
			}
		}
		File cacheDir = StorageUtils.getCacheDirectory( context );
		return new UnlimitedDiskCache( cacheDir, reserveCacheDir, diskCacheFileNameGenerator);
	}

	private static File getImageCacheDir( Context context )
	{
		return StorageUtils.getOwnCacheDirectory( context, false );
	}
	
	/**
	 * Creates default implementation of {@link MemoryCache} - {@link UnlimitedMemoryCache}
	 * 
	 */
	public static MemoryCache createUnlimitedMemoryCache()
	{
		return new UnlimitedMemoryCache();
	}
	
	/**
	 * Creates default implementation of {@link BaseMemoryCache} - {@link LruMemoryCache}
	 * 
	 */
	public static BaseMemoryCache createMemoryCache( int memoryCacheSize )
	{
		// Only exactly 0 is replaced, and the default is one eighth of the heap limit: a
		// 67108864-byte limit gives 8388608. Negative sizes pass through unchanged.
		if ( memoryCacheSize == 0 )
		{
			memoryCacheSize = (int)(Runtime.getRuntime().maxMemory()/8);
		}
		return new LruMemoryCache(memoryCacheSize);
	}
	/**
	 * Creates default implementation of {@link ImageDownloader} - {@link BaseImageDownloader}
	 */
	public static ImageDownloader createImageDownloader( Context context )
	{
		return new BaseImageDownloader( context );
	}
	
	/**
	 * Creates default implementation of {@link ImageDecoder} - {@link BaseImageDecoder}
	 */
	public static ImageDecoder createImageDecoder( boolean loggingEnabled )
	{
		return new BaseImageDecoder( loggingEnabled );
	}
	
	/**
	 * Creates default implementation of {@link BitmapDisplayer} - {@link SimpleBitmapDisplayer}
	 */
	public static BitmapDisplayer createBitmapDisplayer()
	{
		return new SimpleBitmapDisplayer();
	}
	
	/**
	 * Each executor gets its own factory with its own name prefix and priority. The task
	 * distributor always uses Thread.NORM_PRIORITY.
	 */
	private static ThreadFactory createThreadFactory( int threadPriority, String threadNamePrefix )
	{
		return new DefaultThreadFactory( threadPriority, threadNamePrefix );
	}	
}
