/*
 * Text view that holds a checked flag and shows one of two text colors for it: defaultColor when
 * unchecked and checkedColor when checked. The public setTextColor overloads record the unchecked
 * color. Every state-driven color change goes through super.setTextColor, so showing the checked
 * color never overwrites defaultColor. By default a click toggles the state instead of doing
 * normal click handling, and each real state change notifies the listener.
 */
package com.hn.app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.TextView;
import com.hn.client.consignee.Styleable;

public class CheckableTextView extends TextView implements Checkable {

	private boolean checked = false;
	private int defaultColor;
	private int checkedColor;

	private OnCheckedChangeListener checkedChangeListener;

	private boolean toggleOnClick = true;

	public CheckableTextView(Context context) {
		super(context);
		applyTextColor();
	}

	public CheckableTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * The checked color is opaque white if unset; checked gives the initial state.
	 */
	public CheckableTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray attributes = context.obtainStyledAttributes(attrs,
				Styleable.CheckableTextView);
		checkedColor = attributes.getColor(Styleable.CheckableTextView_checkedTextColor, Color.WHITE);
		checked = attributes.getBoolean(Styleable.CheckableTextView_checked, false);
		attributes.recycle();
		// Shows the color that matches the initial checked attribute read just above.
		applyTextColor();
	}

	private void applyTextColor() {
		super.setTextColor(checked ? checkedColor : defaultColor);
	}

	@Override
	public void setTextColor(int color) {
		this.defaultColor = color;
		if (!checked) {
			super.setTextColor(this.defaultColor);
		}
	}

	@Override
	public void setTextColor(ColorStateList colors) {
		super.setTextColor(colors);
		// Only the state list's default color is kept, and it becomes the color shown when the
		// view is later unchecked.
		this.defaultColor = getTextColors().getDefaultColor();
	}

	public void setCheckedTextColor(int color) {
		this.checkedColor = color;
		if (checked) {
			super.setTextColor(this.checkedColor);
		}
	}

	@Override
	public void setChecked(boolean checked) {
		// Setting the current state again does nothing, so the listener fires only on an actual
		// change.
		if (this.checked != checked) {
			this.checked = checked;
			super.setTextColor(this.checked ? checkedColor : defaultColor);
			if (checkedChangeListener != null) {
				checkedChangeListener.onCheckedChanged(this, this.checked);
			}
		}
	}

	@Override
	public boolean isChecked() {
		return checked;
	}

	@Override
	public void toggle() {
		setChecked(!isChecked());
	}

	public void setToggleOnClick(boolean toggleOnClick) {
		this.toggleOnClick = toggleOnClick;
	}

	public boolean getToggleOnClick() {
		return toggleOnClick;
	}

	@Override
	public boolean performClick() {
		// Returns true after toggling without calling super, so an OnClickListener set on this
		// view does not run while toggleOnClick is on.
		if (toggleOnClick) {
			toggle();
		} else {
			return super.performClick();
		}
		return true;
	}

	public void setOnCheckedChangeListener(
			OnCheckedChangeListener onCheckedChangeListener) {
		checkedChangeListener = onCheckedChangeListener;
	}

}
