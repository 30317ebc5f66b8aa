/*
 * Sends the four tail-insertion methods of LinkedBlockingDeque to their head counterparts and
 * leaves removal unchanged, so the head always holds the newest element.
 */
package com.lantemex.core.assist.deque;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

/**
 * Blocking deque whose queue insertions go to the head, so take and poll, which read the head,
 * hand out the newest element first. A ThreadPoolExecutor given this queue runs the most recently
 * queued task first.
 */
public class LIFOLinkedBlockingDeque<T> extends LinkedBlockingDeque<T>
{
	private static final long serialVersionUID = 1L;

	@Override
	public boolean offer( T e )
	{
		// offerFirst returns false instead of waiting when the deque is at capacity, which
		// defaults to Integer.MAX_VALUE here.
		return offerFirst( e );
	}

	@Override
	public boolean offer( T e, long timeout, TimeUnit unit ) throws InterruptedException
	{
		return offerFirst( e, timeout, unit );
	}

	@Override
	public void put( T e ) throws InterruptedException
	{
		putFirst( e );
	}

	@Override
	public boolean add( T e )
	{
		// addFirst throws IllegalStateException when full, so true is returned only after a
		// successful insert, as Collection.add requires.
		addFirst( e );
		return true;
	}
}
