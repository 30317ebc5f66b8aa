/*
 * Wraps a UiDialog built from the layout named by the theme's UIDialogLayout attribute, and lets
 * callers place one custom view in its content area. The constructor inflates that layout, looks
 * up the decor, title and content views, and stores them with the dialog in a DialogHolder that
 * the other methods share. setContentView swaps the custom view inside the content wrapper and
 * shows the content layout only while a view is set. cancel, dismiss and show pass straight
 * through to the dialog.
 */
package com.hn.app.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.TextView;

import com.hn.client.consignee.R;

public class BaseDialog implements UiDialogInterface{ 
	  
	DialogHolder holder = null;
	
	public BaseDialog(Context context, int style) {
		holder = new DialogHolder();
		holder.context = context;
		holder.dialog = new UiDialog(context, style);
		Window window = holder.dialog.getWindow();
		// 0xffffff has zero alpha, so the window background is fully transparent and only the
		// inflated layout is drawn.
		window.setBackgroundDrawable(new ColorDrawable(0xffffff));
		int[] attrs = { R.attr.UIDialogLayout };
		TypedArray ta = holder.dialog.getContext()
				.obtainStyledAttributes(attrs);
		// A theme without UIDialogLayout gives resource id 0, and construction then fails with a
		// RuntimeException.
		int resId = ta.getResourceId(0, 0);
		if (resId == 0) {
			throw new RuntimeException("dialogLayout not found");
		}
		View root = LayoutInflater.from(holder.dialog.getContext()).inflate(
				resId, null);
		ta.recycle();
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		holder.dialog.setContentView(root, lp);
		holder.decor = holder.dialog.findViewById(R.id.decor);
		holder.decor.setOnClickListener(new DialogDecorClickListener(this));
		holder.titleLayout = (ViewGroup) holder.dialog
				.findViewById(R.id.title_layout);
		holder.title = (TextView) holder.dialog.findViewById(R.id.title);
		holder.contentLayout = (ViewGroup) holder.dialog
				.findViewById(R.id.content_layout);
		holder.contentWrapper = (ViewGroup) holder.dialog
				.findViewById(R.id.content_wrapper);
	}
 
	public void setContentView(View view){
		// A view that was never attached has null layout params, so it ends up with the
		// MATCH_PARENT default below.
		setContentView(view, view.getLayoutParams());
	}
	
	public void setContentView(View view, ViewGroup.LayoutParams params){
		ViewGroup.LayoutParams oldParams = holder.customParams ; 
		View oldView = holder.customView ;
		// Nothing is removed or re-added when both the view and the params are the same objects as
		// before. Passing a null view removes the current view and hides the content layout.
		if(oldParams != params || oldView != view) {
			holder.customParams = params ;
			holder.customView = view ;
			// Null params fall back to MATCH_PARENT in both directions.
			if(holder.customParams == null) {
				LayoutParams newParams =  new LayoutParams(
				        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT) ;
				holder.customParams =  newParams;
			}
			if(oldView != null) {
				//remove view
				holder.contentWrapper.removeView(oldView);
			}
			if(holder.customView != null) {
				//add view
				holder.contentWrapper.addView(holder.customView, holder.customParams);
			}
		}
		// Visibility is updated even when nothing changed, so it always matches whether a custom
		// view is set.
		holder.contentLayout.setVisibility(holder.customView != null ? View.VISIBLE : View.GONE);
	}
	
	public void setCancelable(boolean cancelable){
		// Keeps holder.cancelable in step with the dialog's own setting.
		holder.cancelable = cancelable ;
		holder.dialog.setCancelable(cancelable);
	}
	
	@Override
	public void cancel() {
		holder.dialog.cancel();
	}
	
	@Override
	public void dismiss() {
		holder.dialog.dismiss();
	}
	
	public void show() {
		holder.dialog.show();
	}
	
	public Context getContext(){
		return holder.dialog.getContext();
	}
}
