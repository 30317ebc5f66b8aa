/*
 * Static helpers to check a phone number's form and to open the dialer.
 */
package com.hn.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class PhoneUtils {
	/**
	 * True for an 11-digit mainland mobile number, which starts with 1.
	 */
	public static boolean isValidNumber(String number) {
		// matches needs the whole string to fit the pattern, so 12345678901 passes, while a
		// 10-digit number or one with spaces or a leading plus fails.
		return number != null && number.matches("1\\d{10}");
	}

	/**
	 * Opens the dialer with the number filled in; it does not place the call.
	 */
	public static void dial(Context context, String number) {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
		// An activity started from a context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK.
		if(!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
