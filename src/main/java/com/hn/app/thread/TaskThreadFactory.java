/*
 * The counter starts at 0 and incrementAndGet is atomic, so threads made at the same time still
 * get distinct numbers starting from 1.
 */
package com.hn.app.thread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the executor's threads task-thread-1, task-thread-2, ...
 */
final class TaskThreadFactory implements ThreadFactory {
	private final AtomicInteger count = new AtomicInteger(0);

	@Override
	public Thread newThread(Runnable runnable) {
		return new Thread(runnable, "task-thread-" + count.incrementAndGet());
	}
}
