/*
 * Sends both async stack operations unchanged to the dispatcher given at construction, and keeps
 * no state besides that reference.
 */
package com.hn.app;

import android.os.Bundle;

/**
 * Wraps another dispatcher; display and popFragment reach it as push and pop.
 */
class ForwardingDispatcher implements FragmentDispatcher
{
	/**
	 * Set once; calls reach it with no null check.
	 */
	private final FragmentDispatcher inner;

	ForwardingDispatcher(FragmentDispatcher inner)
	{
		this.inner = inner;
	}

	@Override
	public void pushFragmentAsync(Bundle args, UIFragment fragment)
	{
		inner.pushFragmentAsync(args, fragment);
	}

	@Override
	public void popFragmentAsync(UIFragment fragment, boolean inclusive)
	{
		inner.popFragmentAsync(fragment, inclusive);
	}
}
