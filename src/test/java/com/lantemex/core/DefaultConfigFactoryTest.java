/*
 * Checks the order in which the executor from DefaultConfigFactory.createExecutor runs queued
 * tasks. A blocking task holds the single thread while three tasks queue up. Releasing the gate
 * then lets the LIFO executor run them newest first and the FIFO one in submission order.
 */
package com.lantemex.core;

import static org.junit.Assert.assertEquals;

import com.lantemex.core.assist.QueueProcessingType;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DefaultConfigFactoryTest
{
	@Test
	public void lifoExecutorRunsTheNewestQueuedTaskFirst() throws Exception
	{
		assertEquals(Arrays.asList(3, 2, 1), runOrder(QueueProcessingType.LIFO));
		assertEquals(Arrays.asList(1, 2, 3), runOrder(QueueProcessingType.FIFO));
	}

	private static List<Integer> runOrder(QueueProcessingType type) throws Exception
	{
		// One thread, so once the blocker takes it, every later task waits in the queue.
		ThreadPoolExecutor pool = (ThreadPoolExecutor) DefaultConfigFactory.createExecutor(1, Thread.NORM_PRIORITY, type);
		CountDownLatch gate = new CountDownLatch(1);
		List<Integer> order = Collections.synchronizedList(new ArrayList<Integer>());
		pool.execute(() -> {
			try
			{
				gate.await();
			} catch (InterruptedException e)
			{
				Thread.currentThread().interrupt();
			}
		});
		for (int i = 1; i <= 3; i++)
		{
			int task = i;
			pool.execute(() -> order.add(task));
		}
		gate.countDown();
		// Shutdown still runs the queued tasks; awaiting termination ensures the list is complete
		// before it is returned.
		pool.shutdown();
		pool.awaitTermination(10, TimeUnit.SECONDS);
		return order;
	}
}
