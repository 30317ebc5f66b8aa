/*
 * Reads this app's own PackageInfo with flags 0, which is enough to get versionName.
 */
package com.hn.app.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtils {
	/**
	 * The installed versionName of this app; null if the package manager does not know it.
	 */
	public static String getVersionName(Context context) {
		try {
			// getPackageInfo signals an unknown package by throwing, and the catch turns that into
			// null.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
