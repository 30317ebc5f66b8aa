/*
 * Stack operations for UIFragments. The two default methods come down to the async push and pop,
 * so an implementer only has to write those two.
 */
package com.hn.app;

import android.os.Bundle;

public interface FragmentDispatcher
{
	void pushFragmentAsync(Bundle args, UIFragment fragment);

	void popFragmentAsync(UIFragment fragment, boolean inclusive);

	/**
	 * There is one display mode: the fragment is pushed with its own arguments.
	 */
	default void display(int mode, UIFragment fragment)
	{
		pushFragmentAsync(fragment.getArguments(), fragment);
	}

	/**
	 * The inclusive flag goes through unchanged.
	 */
	default void popFragment(UIFragment fragment, boolean inclusive)
	{
		popFragmentAsync(fragment, inclusive);
	}
}
