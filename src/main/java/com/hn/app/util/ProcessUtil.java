/*
 * Finds the current process's name by matching this pid against the running app processes that
 * ActivityManager lists. Returns null when none matches.
 */
package com.hn.app.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ProcessUtil {
	public static String getCurrentProcessName(Context context) {
		String result = null;
		ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
		int pid = android.os.Process.myPid();
		List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
		for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcesses) {
			if(runningAppProcessInfo.pid == pid) {
				result = runningAppProcessInfo.processName;
				// Pids are unique among running processes, so the first match is the answer.
				break;
			}
		}
		return result;
	}
}
