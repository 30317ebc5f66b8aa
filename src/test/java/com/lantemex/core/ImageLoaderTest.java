/*
 * Reads the ImageLoader singleton's private configuration field by reflection to check the values
 * ClientApp set at start. These are LIFO processing, three threads, the app's disk and memory
 * caches, LIFO deques in both executors, the LRU memory cache and the base downloader. It then
 * calls initImageLoader a second time. It checks that the loader keeps the same configuration
 * object and logs a warning under its tag.
 */
package com.lantemex.core;

import static org.junit.Assert.*;

import android.util.Log;

import com.hn.client.consignee.AppTestCase;
import com.hn.client.consignee.ClientApp;
import com.hn.client.image.loader.ImageDiskCache;
import com.hn.client.image.loader.ImageMemoryCache;
import com.lantemex.cache.memory.lru.LruMemoryCache;
import com.lantemex.core.assist.QueueProcessingType;
import com.lantemex.core.assist.deque.LIFOLinkedBlockingDeque;
import com.lantemex.core.download.BaseImageDownloader;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

public class ImageLoaderTest extends AppTestCase
{
	@Test
	public void appConfigurationKeepsItsValuesAndASecondInitOnlyWarns() throws Exception
	{
		ImageLoaderConfiguration config = configuration();
		assertEquals(QueueProcessingType.LIFO, config.tasksProcessingType);
		assertEquals(3, config.threadPoolSize);
		assertTrue(config.diskCache instanceof ImageDiskCache);
		assertTrue(config.memoryCache instanceof ImageMemoryCache);
		// Both executors are cast to ThreadPoolExecutor to read their queues; the LIFO deque in
		// each is what gives newest-first processing.
		assertTrue(((ThreadPoolExecutor) config.taskExecutor).getQueue() instanceof LIFOLinkedBlockingDeque);
		assertTrue(((ThreadPoolExecutor) config.taskExecutorForCachedImages).getQueue() instanceof LIFOLinkedBlockingDeque);
		assertTrue(config.memoryCacheImpl instanceof LruMemoryCache);
		assertTrue(config.imageDownloader instanceof BaseImageDownloader);

		ClientApp.initImageLoader(RuntimeEnvironment.getApplication());
		assertSame(config, configuration());
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(ImageLoader.TAG);
		// Only the last log item under the tag is checked, the one written by the second init.
		assertEquals(Log.WARN, logs.get(logs.size() - 1).type);
	}

	/** The configuration ClientApp gave the loader when the app started. */
	private static ImageLoaderConfiguration configuration() throws Exception
	{
		Field field = ImageLoader.class.getDeclaredField("configuration");
		field.setAccessible(true);
		return (ImageLoaderConfiguration) field.get(ImageLoader.getInstance());
	}
}
