/*
 * Button that disables itself for 60 seconds once startCountdown runs, while a CountdownTickTimer
 * rewrites its label every second. When the count ends, it restores the idle label and enables
 * itself again. The button registers itself as its own click listener and passes clicks on to the
 * caller's listener only while no countdown runs.
 */
package com.hn.app.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

/**
 * A button that is disabled and shows a countdown for 60 seconds after
 * {@link #startCountdown()} is called.
 */
public class CountdownButton extends Button implements OnClickListener {

	private boolean counting;
	private OnClickListener clickListener;
	private CountDownTimer timer;

	public CountdownButton(Context context) {
		super(context);
		initButton();
	}

	public CountdownButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initButton();
	}

	public CountdownButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initButton();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Cancels the timer so it stops updating a detached view, and leaves the button idle.
		resetButton();
	}

	private void initButton() {
		// Calls super so the view's real listener is this object; the override below only stores
		// the caller's listener.
		super.setOnClickListener(this);
		counting = false;
		timer = new CountdownTickTimer(this, 60000, 1000);
		setText("发送验证码");
		setEnabled(true);
	}

	private void startTimer() {
		counting = true;
		timer.start();
		setEnabled(false);
	}

	public void startCountdown() {
		if (!counting) {
			startTimer();
		}
	}

	final void resetButton() {
		counting = false;
		timer.cancel();
		setText("发送验证码");
		setEnabled(true);
	}

	@Override
	public void setOnClickListener(OnClickListener l) {
		clickListener = l;
	}
	
	@Override
	public void onClick(View v) {
		if (!counting && clickListener != null) {
			clickListener.onClick(v);
		}
	}

}
