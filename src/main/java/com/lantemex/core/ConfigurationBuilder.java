/*
 * Collects image loader settings through chained setters that each return this. build then fills
 * every unset dependency from DefaultConfigFactory and passes the builder itself to the
 * ImageLoaderConfiguration constructor. build writes into the builder's own fields, so a second
 * call reuses the executors and caches made the first time. Order inside build matters: the file
 * name generator is settled before the disk cache that takes it.
 */
package com.lantemex.core;

import android.content.Context;

import com.lantemex.cache.disk.DiskCache;
import com.lantemex.cache.disk.naming.FileNameGenerator;
import com.lantemex.cache.memory.BaseMemoryCache;
import com.lantemex.cache.memory.impl.MemoryCache;
import com.lantemex.core.assist.QueueProcessingType;
import com.lantemex.core.decode.ImageDecoder;
import com.lantemex.core.download.ImageDownloader;
import com.lantemex.core.process.BitmapProcessor;

import java.util.concurrent.Executor;

/**
 * Builder for {@link ImageLoaderConfiguration}. Fields are package-private so the configuration
 * can read them; build() fills the ones left unset through DefaultConfigFactory.
 */
public class ConfigurationBuilder
{
	/**
	 * Holds the application context rather than the caller's, so a builder made from an activity
	 * does not keep that activity.
	 */
	final Context context;

	int maxImageWidthForMemoryCache = 0;
	int maxImageHeightForMemoryCache = 0;
	int maxImageWidthForDiskCache = 0;
	int maxImageHeightForDiskCache = 0;
	BitmapProcessor diskCacheProcessor = null;

	/**
	 * Both start null, so build makes a separate executor for each; an executor that is already
	 * set is kept.
	 */
	Executor taskExecutor = null;
	Executor taskExecutorForCachedImages = null;

	/**
	 * By default 3 threads at priority 3, two below NORM_PRIORITY's 5, with a FIFO queue.
	 */
	int threadPoolSize = 3;
	int threadPriority = Thread.NORM_PRIORITY - 2;
	QueueProcessingType tasksProcessingType = QueueProcessingType.FIFO;

	/**
	 * These start at 0, and build passes them to DefaultConfigFactory unchanged.
	 */
	int memoryCacheSize = 0;
	long diskCacheSize = 0;
	int diskCacheFileCount = 0;

	/**
	 * Two separate slots that build fills on its own paths; setting memoryCache does not set
	 * memoryCacheImpl.
	 */
	MemoryCache memoryCache = null;
	BaseMemoryCache memoryCacheImpl = null;
	DiskCache diskCache = null;
	FileNameGenerator diskCacheFileNameGenerator = null;
	ImageDownloader imageDownloader = null;
	ImageDecoder imageDecoder = null;
	DisplayImageOptions displayImageOptions = null;

	boolean cacheOnDiskOnly = false;
	boolean writeLogs = false;
	boolean debugEnabled = false;

	public ConfigurationBuilder( Context context )
	{
		this.context = context.getApplicationContext();
	}

	/** Sets the number of threads that load and display images. */
	public ConfigurationBuilder threadPoolSize( int threadPoolSize )
	{
		// No range check here; the value goes straight to createExecutor at build time.
		this.threadPoolSize = threadPoolSize;
		return this;
	}

	/** Sets the disk cache; when set, the disk cache size, file count and name generator are not used to make one. */
	public ConfigurationBuilder diskCache( DiskCache diskCache )
	{
		this.diskCache = diskCache;
		return this;
	}

	/** Turns on the image decoder's logs. */
	public ConfigurationBuilder writeLogs()
	{
		this.writeLogs = true;
		return this;
	}

	public ConfigurationBuilder memoryCache( MemoryCache memoryCache )
	{
		// A cache set here takes the place of the unlimited default that build would create.
		this.memoryCache = memoryCache;
		return this;
	}

	public ConfigurationBuilder diskCacheFileNameGenerator( FileNameGenerator fileNameGenerator )
	{
		this.diskCacheFileNameGenerator = fileNameGenerator;
		return this;
	}

	/** Sets the maximum size of the disk cache in bytes; a positive size selects the limited disk cache. */
	public ConfigurationBuilder diskCacheSize( long diskCacheSize )
	{
		this.diskCacheSize = diskCacheSize;
		return this;
	}

	public ConfigurationBuilder tasksProcessingType( QueueProcessingType tasksProcessingType )
	{
		// Applies to both executors that build creates.
		this.tasksProcessingType = tasksProcessingType;
		return this;
	}

	/** Turns the loader's debug logs on or off. */
	public ConfigurationBuilder writeDebugLogs( boolean debugEnabled )
	{
		this.debugEnabled = debugEnabled;
		return this;
	}

	public ImageLoaderConfiguration build()
	{
		if( taskExecutor == null )
		{
			// Two separate pools with the same size, priority and queue type, so cached and
			// uncached loads do not compete for threads.
			taskExecutor = DefaultConfigFactory.createExecutor( threadPoolSize, threadPriority, tasksProcessingType );
		}
		if( taskExecutorForCachedImages == null )
		{
			taskExecutorForCachedImages = DefaultConfigFactory.createExecutor( threadPoolSize, threadPriority,
					tasksProcessingType );
		}
		if( diskCacheFileNameGenerator == null )
		{
			// Settled before the disk cache step, which uses it. When a disk cache was set by the
			// caller, the generator is made but not passed to anything here.
			diskCacheFileNameGenerator = DefaultConfigFactory.createFileNameGenerator();
		}
		if( diskCache == null )
		{
			// The disk cache size and file count both go through here, each 0 unless the caller
			// set it.
			diskCache = DefaultConfigFactory.createDiskCache( context, diskCacheFileNameGenerator, diskCacheSize,
					diskCacheFileCount );
		}
		if( memoryCache == null )
		{
			memoryCache = DefaultConfigFactory.createUnlimitedMemoryCache();
		}
		if( memoryCacheImpl == null )
		{
			// Filled from memoryCacheSize whatever memoryCache holds, so a caller's own
			// memoryCache does not prevent this default being made.
			memoryCacheImpl = DefaultConfigFactory.createMemoryCache( memoryCacheSize );
		}
		if( imageDownloader == null )
		{
			imageDownloader = DefaultConfigFactory.createImageDownloader( context );
		}
		if( imageDecoder == null )
		{
			// writeLogs is read only at this point, so writeLogs() must be called before build to
			// take effect.
			imageDecoder = DefaultConfigFactory.createImageDecoder( writeLogs );
		}
		if( displayImageOptions == null )
		{
			// Default display options come from a DisplayOptionsBuilder with nothing set.
			displayImageOptions = new DisplayOptionsBuilder().build();
		}
		// The configuration reads the package-private fields straight from this builder, now that
		// every dependency above is filled.
		return new ImageLoaderConfiguration( this );
	}
}
