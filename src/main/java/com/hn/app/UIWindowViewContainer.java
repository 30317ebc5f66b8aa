/*
 * A FrameLayout made either by layout inflation, through the two-argument constructor, or in code,
 * through the one-argument one. removeContentView takes one child out through removeView.
 */
package com.hn.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The container in the activity layout (id uiwindowview_content) that shows the top fragment's view.
 */
public class UIWindowViewContainer extends FrameLayout
{
	public UIWindowViewContainer(Context context)
	{
		super(context);
	}

	public UIWindowViewContainer(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void removeContentView(View view)
	{
		removeView(view);
	}
}
