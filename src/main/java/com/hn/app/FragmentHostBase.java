/*
 * Gives access to a FragmentDispatcher; subclasses decide which one.
 */
package com.hn.app;

public abstract class FragmentHostBase
{
	public abstract FragmentDispatcher getDispatcher();
}
