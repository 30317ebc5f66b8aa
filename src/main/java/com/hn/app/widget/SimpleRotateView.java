/*
 * Draws a centered drawable with a second centered drawable on top that turns by a fixed step of
 * degrees at a fixed interval. The loop is posted work: a RotateRunnable calls advance, which
 * changes the angle and invalidates, and onDraw then posts the next run. Visibility and attach
 * changes cancel pending runs before posting a new one, and detaching only cancels. Measuring
 * sizes the view from the two drawables' intrinsic sizes.
 */
package com.hn.app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import com.hn.client.consignee.Styleable;

@SuppressLint("NewApi")
public class SimpleRotateView extends View {

	private int rotateStep;
	private int intervalMillis;

	/**
	 * Current rotation in degrees; the remainder in rotateBy keeps it between -359 and 359.
	 */
	private int angle = 0;

	private Drawable rotateDrawable;
	private Drawable centerDrawable;

	/**
	 * A single shared task, so removeCallbacks with it drops every pending post before a new one
	 * is added.
	 */
	private RotateRunnable rotateTask = new RotateRunnable(this);

	public SimpleRotateView(Context context) {
		this(context, null);
	}

	public SimpleRotateView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * The step in degrees defaults to 30 and the interval in ms to 250: a full turn in 12 steps, or
	 * 3 s.
	 */
	public SimpleRotateView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		TypedArray a = context.obtainStyledAttributes(attrs,
				Styleable.SimpleRotateView);
		centerDrawable = a.getDrawable(Styleable.SimpleRotateView_centerSrc);
		rotateDrawable = a.getDrawable(Styleable.SimpleRotateView_rotateSrc);
		rotateStep = a.getInteger(Styleable.SimpleRotateView_rotateDegree, 30);
		intervalMillis = a.getInteger(Styleable.SimpleRotateView_rotateDelay, 250);
		a.recycle();
	}

	@Override
	public void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		// Cancels first so repeated visibility events do not stack posts; only VISIBLE restarts
		// the loop.
		cancelRotation();
		if (visibility == View.VISIBLE) {
			scheduleRotation();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		cancelRotation();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Restarts the loop from a single pending post each time the view is attached.
		cancelRotation();
		scheduleRotation();
	}

	public void setCenterDrawable(Drawable drawable) {
		if (drawable != centerDrawable) {
			centerDrawable = drawable;
			invalidate();
		}
	}

	public void setRotateDrawable(Drawable drawable) {
		if (drawable != rotateDrawable) {
			rotateDrawable = drawable;
			invalidate();
		}
	}

	public void advance() {
		rotateBy(rotateStep);
	}

	public void rotateBy(int degrees) {
		// Example: angle 330 plus the default step 30 gives 360, and the remainder brings it back
		// to 0. A negative step can leave a negative angle, which canvas.rotate turns the other
		// way.
		angle += degrees;
		angle = angle % 360;
		invalidate();
	}

	private void cancelRotation() {
		removeCallbacks(rotateTask);
	}

	private void scheduleRotation() {
		postDelayed(rotateTask, intervalMillis);
	}

	/**
	 * With WRAP_CONTENT or no layout params, each dimension is the larger of the two drawable
	 * sizes. Otherwise it is the largest of the parent-derived default size and both drawable
	 * sizes, so the measured size is never smaller than either drawable. A missing drawable counts
	 * as 0. Example: an exact 40 px width with drawables 48 and 32 px wide measures 48.
	 */
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int expectWidth = getDefaultSize(getSuggestedMinimumWidth(),
				widthMeasureSpec);
		int expectHeight = getDefaultSize(getSuggestedMinimumHeight(),
				heightMeasureSpec);
		int targetWidth = 0;
		int targetHeight = 0;
		int centerWidth = 0;
		int centerHeight = 0;
		int rotateWidth = 0;
		int rotateHeight = 0;
		ViewGroup.LayoutParams lp = getLayoutParams();
		int wantedWidth = null == lp ? ViewGroup.LayoutParams.WRAP_CONTENT
				: lp.width;
		int wantedHeight = null == lp ? ViewGroup.LayoutParams.WRAP_CONTENT
				: lp.height;

		centerWidth = null == centerDrawable ? 0 : centerDrawable
				.getIntrinsicWidth();
		centerHeight = null == centerDrawable ? 0 : centerDrawable
				.getIntrinsicHeight();
		rotateWidth = null == rotateDrawable ? 0 : rotateDrawable
				.getIntrinsicWidth();
		rotateHeight = null == rotateDrawable ? 0 : rotateDrawable
				.getIntrinsicHeight();

		if (wantedWidth == ViewGroup.LayoutParams.WRAP_CONTENT) {
			targetWidth = centerWidth > rotateWidth ? centerWidth : rotateWidth;
		} else {
			targetWidth = largestOf(expectWidth, centerWidth, rotateWidth);
		}

		if (wantedHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
			targetHeight = centerHeight > rotateHeight ? centerHeight
					: rotateHeight;
		} else {
			targetHeight = largestOf(expectHeight, centerHeight, rotateHeight);
		}
		setMeasuredDimension(targetWidth, targetHeight);
	}

	private int largestOf(int initialSize, int drawableSizeOne,
			int drawableSizeTwo) {
		if (initialSize > drawableSizeOne) {
			if (initialSize > drawableSizeTwo) {
				return initialSize;
			} else {
				return drawableSizeTwo;
			}
		} else {
			if (drawableSizeOne > drawableSizeTwo) {
				return drawableSizeOne;
			} else {
				return drawableSizeTwo;
			}
		}
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The center drawable is drawn first so the rotating one lies over it.
		drawDrawable(canvas, centerDrawable, false);
		drawDrawable(canvas, rotateDrawable, true);
		// This keeps the animation going: advance invalidates the view, and the redraw posts the
		// next step in place of any pending one.
		if (getVisibility() == View.VISIBLE) {
			cancelRotation();
			scheduleRotation();
		}
	}

	private void drawDrawable(Canvas canvas, Drawable drawable, boolean rotate) {
		if (drawable == null) {
			return;
		}
		int viewWidth = this.getWidth();
		int viewHeight = this.getHeight();
		int width = drawable.getIntrinsicWidth();
		int height = drawable.getIntrinsicHeight();

		// Centers the drawable at its intrinsic size; e.g. a 48 px drawable in a 100 px view spans
		// 26 to 74. A drawable larger than the view gets a negative left and overflows on both
		// sides.
		int left = (viewWidth - width) / 2;
		int top = (viewHeight - height) / 2;
		int right = left + width;
		int bottom = top + height;

		// The canvas is not saved or restored around this rotation, so anything drawn after it in
		// onDraw would be rotated too; this is why the rotating drawable is drawn last.
		if (rotate) {
			// Pivots on the view center, which is also the drawable's center, so it spins in
			// place.
			canvas.rotate(angle, viewWidth / 2, viewHeight / 2);
		}

		drawable.setBounds(left, top, right, bottom);
		drawable.draw(canvas);
	}

}
