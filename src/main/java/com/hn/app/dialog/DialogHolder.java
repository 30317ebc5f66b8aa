/*
 * Plain holder for the dialog, its context, the cached views, and the current custom view and
 * params that BaseDialog reads and updates.
 */
package com.hn.app.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

final class DialogHolder {
	
	Context context;
	UiDialog dialog;
	boolean canceledOnTouchOutside;
	//dialog
	ViewGroup titleLayout;
	TextView title;
	ViewGroup contentLayout;
	ViewGroup contentWrapper;
	View decor;
	
	//content view 
	ViewGroup.LayoutParams customParams;
	View customView;
	
	boolean cancelable = true;
}
