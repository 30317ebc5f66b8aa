/*
 * Lifecycle states a fragment passes through, from NONE to FINISHED, each with an int code that
 * getValue returns.
 */
package com.hn.app;

public enum FragmentKind {
	/**
	 * Each value equals its ordinal, from NONE at 0 to FINISHED at 12.
	 */
	NONE(0),
	ATTACHED(1),
	CREATED(2),
	CREATEDVIEWED(3),
	ACTIVITYCREATED(4),
	STARTED(5),
	RESUMED(6),
	PAUSED(7),
	STOPED(8),
	DESTROYVIEW(9),
	DESTROYED(10),
	DETCHED(11),
	FINISHED(12);

	private int value;

	FragmentKind( int value )
	{
		this.value = value;
	}

	public int getValue() {
		return this.value;
	}
}
