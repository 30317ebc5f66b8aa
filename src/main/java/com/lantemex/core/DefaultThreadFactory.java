/*
 * Creates threads for an executor. Each factory takes the next number from a counter shared by all
 * factories when it is built, then numbers its own threads from 1. Every thread joins the thread
 * group of whoever called the constructor, has daemon status cleared and gets the priority given.
 */
package com.lantemex.core;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes non-daemon threads of the given priority, named namePrefix + pool number + "-thread-" +
 * thread number, e.g. "uil-pool-1-thread-2"; the pool number tells apart pools made with the
 * same prefix.
 */
public class DefaultThreadFactory implements ThreadFactory
{
	/**
	 * Static, so the count runs across every factory in the process; the first factory built gets
	 * 1 and the next gets 2.
	 */
	private static final AtomicInteger poolNumber = new AtomicInteger( 1 );

	private final ThreadGroup group;
	private final AtomicInteger threadNumber = new AtomicInteger( 1 );
	private final String namePrefix;
	private final int threadPriority;

	public DefaultThreadFactory( int threadPriority, String threadNamePrefix )
	{
		this.threadPriority = threadPriority;
		// The group comes from the thread that builds the factory, not from the thread that later
		// calls newThread.
		group = Thread.currentThread().getThreadGroup();
		namePrefix = threadNamePrefix + poolNumber.getAndIncrement() + "-thread-";
	}

	@Override
	public Thread newThread( Runnable r )
	{
		// A stack size of 0 lets the platform choose its default.
		Thread t = new Thread( group, r, namePrefix + threadNumber.getAndIncrement(), 0 );
		// A thread inherits daemon status from the thread that creates it, so it is cleared here.
		if( t.isDaemon() )
		{
			t.setDaemon( false );
		}
		// Thread.setPriority throws IllegalArgumentException outside MIN_PRIORITY..MAX_PRIORITY
		// and is capped at the group's maximum priority.
		t.setPriority( threadPriority );
		return t;
	}
}
