/*
 * A plain FrameLayout with only a context constructor, and only code in this package can create
 * it.
 */
package com.hn.app;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The full-size wrapper that holds a fragment's view in the window container.
 */
class ContentView extends FrameLayout
{
	ContentView(Context context)
	{
		super(context);
	}
}
