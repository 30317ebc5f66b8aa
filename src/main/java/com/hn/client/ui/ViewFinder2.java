/*
 * Finds views by id inside the single view given to the constructor, for use by view injection.
 */
package com.hn.client.ui;

import android.view.View;

import com.hn.view.inject.IViewFinder;

final class ViewFinder2 implements IViewFinder
{
	private View view;

	public ViewFinder2(View view)
	{
		this.view = view;
	}

	@Override
	public View findView(int resId)
	{
		View v = view.findViewById(resId);
		return v;
	}

}
