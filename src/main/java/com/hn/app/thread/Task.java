/*
 * Wraps a Runnable with an id taken from the shared sequence, so TaskExecutor can track it in
 * pendingTasks until it starts. run removes that entry first and then runs the wrapped code.
 */
package com.hn.app.thread;

final class Task implements Comparable<Runnable> ,Runnable {
	private Runnable runnable;
	final TaskExecutor executor;
	final Long id;
	
	@Override
	public int compareTo(Runnable other) {
		return compareWith(other);
	}
	
	Task(TaskExecutor executor, Runnable runnable) {
		this.executor = executor;
		this.runnable = runnable;
		this.id = TaskExecutor.sequence.incrementAndGet();
	}

	@Override
	public void run() {
		Runnable runnable = this.runnable;
		this.executor.pendingTasks.remove(this.id);
		if(runnable != null) {
			runnable.run();
		}
	}
	
	public int compareWith(Runnable other) {
		// Every task compares equal to any Runnable, so ordering by comparison never reorders
		// tasks.
		return 0;
	}
	
}
