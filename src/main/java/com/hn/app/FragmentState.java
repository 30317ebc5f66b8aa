/*
 * Names lifecycle stages, each tied to a fixed integer code from 0 to 7.
 */
package com.hn.app;

public enum FragmentState {
	NONE(0),
	CREATED(1),
	STARTED(2),
	RESUMED(3),
	PAUSED(4),
	STOPED(5),
	DESTROYED(6),
	FINISHED(7);

	private int value;

	FragmentState( int value )
	{
		this.value = value;
	}

	public int getValue() {
		return this.value;
	}
}
