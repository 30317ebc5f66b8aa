/*
 * Mutable record of one stacked fragment with its class name, argument bundle, hash and id.
 */
package com.hn.app;

import android.os.Bundle;

class StackEntry
{
	UIFragment fragment;
	String className;
	Bundle bundle;
	int hash;
	int id;

	/**
	 * Gives the fragment this entry's id as its index; a non-negative index marks it as placed.
	 */
	void prepare()
	{
		fragment.index = id;
	}
}
