/*
 * Drives a CountdownButton: each tick shows the whole seconds left, and the end of the count
 * resets the button.
 */
package com.hn.app.widget;

import android.os.CountDownTimer;

class CountdownTickTimer extends CountDownTimer {

	final CountdownButton button;

	public CountdownTickTimer(CountdownButton button, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.button = button;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division drops the fraction, e.g. 59500 ms shows 59.
		long seconds = millisUntilFinished / 1000;
		button.setText("再次发送" + String.valueOf(seconds));
	}

	@Override
	public void onFinish() {
		button.resetButton();
	}

}
