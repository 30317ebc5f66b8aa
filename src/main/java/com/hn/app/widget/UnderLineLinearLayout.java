/*
 * Linear layout that draws a line drawable along its bottom edge, under one of itemCount
 * equal-width slots. The line is drawn after the children, so it sits on top of them. The slot is
 * currentItem. The setters clamp the count and line height at zero and reset the current item to 0
 * when it falls outside the count, then invalidate so the line moves on the next draw.
 */
package com.hn.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import com.hn.client.consignee.Styleable;

/**
 * 底部有线条指示的LinearLayout
 *
 */
public class UnderLineLinearLayout extends LinearLayout {

	private Drawable lineDrawable = null;

	private int itemCount = 4;
	private int currentItem = 0;

	private int leftMargin = 0;
	private int rightMargin = 0;
	private int lineHeight = 0;

	public UnderLineLinearLayout(Context context) {
		this(context, null);
	}

	public UnderLineLinearLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public UnderLineLinearLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs,
				Styleable.UnderlineLayout);
		// An unset item count is 0, which hides the line; an unset line height is 4 px.
		this.itemCount = a.getInteger(Styleable.UnderlineLayout_itemCount, 0);
		this.leftMargin = a.getDimensionPixelSize(Styleable.UnderlineLayout_leftMargin, 0);
		this.rightMargin = a.getDimensionPixelSize(Styleable.UnderlineLayout_rightMargin, 0);
		this.lineHeight = a.getDimensionPixelSize(Styleable.UnderlineLayout_lineHeight, 4);
		this.lineDrawable = a.getDrawable(Styleable.UnderlineLayout_lineDrawable);
		a.recycle();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		drawUnderline(canvas);
	}

	private void drawUnderline(Canvas canvas) {
		if (null == lineDrawable) {
			return;
		}
		// A count of zero would divide by zero below, and a height of zero draws nothing, so both
		// skip drawing.
		if (itemCount < 1 || lineHeight < 1) {
			return;
		}
		int selfWidth = getWidth();
		int selfHeight = getHeight();
		// Before the first layout the size is 0, so nothing is drawn.
		if (selfWidth <= 0 || selfHeight <= 0) {
			return;
		}
		// Example: 400 px wide, 4 items, insets 10 and 10, item 1 gives segment 100 and a line
		// from 110 to 190. Leftover pixels from the division stay undrawn at the right.
		int segmentWidth = selfWidth / itemCount;
		int left = leftMargin + currentItem * segmentWidth;
		int right = left + segmentWidth - leftMargin - rightMargin;
		int top = selfHeight - lineHeight;
		int bottom = selfHeight;
		lineDrawable.setBounds(left, top, right, bottom);
		lineDrawable.draw(canvas);
	}

	public void setLineDrawable(Drawable drawable) {
		this.lineDrawable = drawable;
		invalidate();
	}

	public void setItemCount(int itemCount) {
		// Re-applies the current item so it resets to 0 when the new count no longer covers it;
		// e.g. item 3 with a new count of 2 becomes 0.
		this.itemCount = itemCount < 0 ? 0 : itemCount;
		this.setCurrentItem(this.currentItem);
	}

	public int getCurrentItem() {
		return this.currentItem;
	}

	public void setLineHeight(int lineHeight) {
		// A height of 0 hides the line, since drawUnderline needs at least 1.
		this.lineHeight = lineHeight < 0 ? 0 : lineHeight;
		invalidate();
	}

	public int getLineHeight() {
		return this.lineHeight;
	}

	public void setCurrentItem(int currentItem) {
		this.currentItem = currentItem < 0 ? 0 : currentItem;
		// An index that is out of range falls back to the first item, not the last; with a count
		// of 0 the item is always 0.
		if (this.currentItem >= this.itemCount) {
			this.currentItem = 0;
		}
		invalidate();
	}

	public int getItemCount() {
		return this.itemCount;
	}
}
