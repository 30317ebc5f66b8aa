/*
 * Runs each Runnable by wrapping it in a Task, recording it in pendingTasks and handing it to a
 * thread pool. The entry leaves the map when the task starts running.
 */
package com.hn.app.thread;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public class TaskExecutor implements Executor {
	private static volatile TaskExecutor instance = null;
	private ExecutorService executorService = null;
	/**
	 * Static, so ids stay unique across every TaskExecutor, including ones built with the public
	 * constructor.
	 */
	static AtomicLong sequence = new AtomicLong(0l);
	final ConcurrentHashMap<Long, Task> pendingTasks = new ConcurrentHashMap<Long,Task>();
	
	public static TaskExecutor getInstance() {
		if(instance == null) {
			synchronized (TaskExecutor.class) {
				if(instance == null) {
					// Because the queue is unbounded, the pool stays at its 5 core threads and
					// further tasks wait in the queue.
					ThreadPoolExecutor executor = new ThreadPoolExecutor(5, 15, 20, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new TaskThreadFactory());
					instance = new TaskExecutor(executor);
				}
			}
		}
		return instance;
	}
	
	public TaskExecutor(ExecutorService executorService) {
        this.executorService = executorService;
    }
	
	private ExecutorService getExecutorService() {
		return executorService;
	}

	@Override
	public void execute(Runnable runnable) {
		Task task = new Task(this,runnable);
		// Stored before submitting so that the map already holds the task when a worker runs it
		// and removes it.
		pendingTasks.put(task.id, task);
		getExecutorService().execute(task);
	}

}
