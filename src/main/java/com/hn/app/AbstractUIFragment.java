/*
 * Base for fragments: onViewCreated and onLowMemory do nothing unless overridden, and subclasses
 * must supply getView.
 */
package com.hn.app;

import android.os.Bundle;
import android.view.View;

/**
 * Common base of UIFragment and the hand-driven page fragments.
 */
public abstract class AbstractUIFragment
{
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
	}

	public void onLowMemory()
	{
	}

	public abstract View getView();
}
