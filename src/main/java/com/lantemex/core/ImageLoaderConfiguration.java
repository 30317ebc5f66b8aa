package com.lantemex.core;

import android.content.res.Resources;

import com.lantemex.cache.disk.DiskCache;
import com.lantemex.cache.memory.BaseMemoryCache;
import com.lantemex.cache.memory.impl.MemoryCache;
import com.lantemex.core.assist.QueueProcessingType;
import com.lantemex.core.decode.ImageDecoder;
import com.lantemex.core.download.ImageDownloader;
import com.lantemex.core.process.BitmapProcessor;
import com.lantemex.util.Logger;

import java.util.concurrent.Executor;

/**
 * Immutable snapshot of a ConfigurationBuilder; every field is final and package-private for use
 * within core.
 */
public final class ImageLoaderConfiguration
{
	/** {@linkplain Executor Executor} for tasks of loading and displaying images. */
	final Executor taskExecutor;
	/** {@linkplain Executor Executor} for tasks of loading and displaying cached(on disc) images. */
	final Executor taskExecutorForCachedImages;
	/** Thread pool size for image display tasks. */
	final int threadPoolSize;
	/** Priority for threads which process image loading tasks. */
	final int threadPriority;
	/** Type of queue processing for tasks for loading and displaying images. */
	final QueueProcessingType tasksProcessingType;
	/** Maximum width and maximum height of images which should be cached in memory. */
	final int maxImageWidthForMemoryCache;
	final int maxImageHeightForMemoryCache;
	
	final int maxImageWidthForDiskCache;
	final int maxImageHeightForDiskCache;
	
	
	final BitmapProcessor diskCacheProcessor;
	final DiskCache diskCache;
	final MemoryCache memoryCache;
	final BaseMemoryCache memoryCacheImpl;
	
	final DisplayImageOptions displayImageOptions;
	final ImageDownloader imageDownloader;
	final ImageDecoder imageDecoder;
	
	final boolean cacheOnDiskOnly;
	final boolean writeLogs;
	
	final Resources resources;
	final ImageDownloader networkDeniedDownloader;
	final ImageDownloader slowNetworkDownloader;
	
	ImageLoaderConfiguration(ConfigurationBuilder builder) 
	{
		// Requires builder.context to be non-null; only its Resources is kept, not the Context.
		resources = builder.context.getResources();
		
		maxImageWidthForMemoryCache = builder.maxImageWidthForMemoryCache;
		maxImageHeightForMemoryCache = builder.maxImageHeightForMemoryCache;
		maxImageWidthForDiskCache = builder.maxImageWidthForDiskCache;
		maxImageHeightForDiskCache = builder.maxImageHeightForDiskCache;
		diskCacheProcessor = builder.diskCacheProcessor;
		taskExecutor = builder.taskExecutor;
		taskExecutorForCachedImages = builder.taskExecutorForCachedImages;
		threadPoolSize = builder.threadPoolSize;
		threadPriority = builder.threadPriority;
		tasksProcessingType = builder.tasksProcessingType;
		
		diskCache = builder.diskCache;
		memoryCache = builder.memoryCache;
		memoryCacheImpl = builder.memoryCacheImpl;
		displayImageOptions = builder.displayImageOptions;
		imageDownloader = builder.imageDownloader;
		imageDecoder = builder.imageDecoder;
		
		cacheOnDiskOnly = builder.cacheOnDiskOnly;
		writeLogs = builder.writeLogs;
		
		// Both are built around the same imageDownloader instance, so they must be created after
		// that field is assigned above.
		networkDeniedDownloader = new NetworkDeniedImageDownloader(imageDownloader);
		slowNetworkDownloader = new SlowImageDownloader(imageDownloader);	
		
		// Sets a static flag on Logger, so the most recently constructed configuration decides
		// debug logging for the whole process, whether or not it is passed to init.
		Logger.setDebugEnabled(builder.debugEnabled);
	}
}
