/*
 * Stand-in for the Umeng update SDK (com.umeng.update.UmengUpdateAgent), which no registry here
 * serves: forceUpdate(context) checks now, showUpdateDialog(context, response) shows the new
 * version, setUpdateOnlyWifi(flag) and setUpdateAutoPopup(flag) take the agent's two settings.
 * The newest version is a setting of this machine, the system properties update.versionCode
 * (int) and update.versionName; it is compared with the installed versionCode. Status 0: newer
 * (with an UpdateResponse), 1: not newer, 3: no newest version known (property unset, "timed
 * out"). The answer goes to the listener on the main thread.
 */
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {

    private static volatile UmengUpdateListener listener;

    /** The app clears both settings before a check by hand; this stand-in's check reads neither. */
    public static void setUpdateOnlyWifi(boolean flag) {
    }

    public static void setUpdateAutoPopup(boolean flag) {
    }

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    /** Checks now; with no listener set, shows the dialog itself when a newer version is known. */
    public static void update(Context context) {
        check(context, true);
    }

    /** Checks now and hands the answer to the listener set when it arrives. */
    public static void forceUpdate(Context context) {
        check(context, false);
    }

    /** Shows a plain dialog naming the new version. */
    public static void showUpdateDialog(Context context, UpdateResponse response) {
        // The SDK's dialog offers download and ignore choices, while this one only names the
        // version and closes on its one button.
        new AlertDialog.Builder(context)
                .setTitle("发现新版本")
                .setMessage("最新版本: " + response.versionName)
                .setPositiveButton("确定", null)
                .show();
    }

    private static void check(final Context context, final boolean showWithoutListener) {
        final UpdateResponse newest = newestVersion();
        // Status 2, which the SDK gives when updates are held to Wi-Fi and none is connected,
        // never arises here.
        final int status = newest == null ? 3 : newest.versionCode > installedVersionCode(context) ? 0 : 1;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                UmengUpdateListener l = listener;
                if (l != null) {
                    l.onUpdateReturned(status, status == 0 ? newest : null);
                } else if (showWithoutListener && status == 0) {
                    showUpdateDialog(context, newest);
                }
            }
        });
    }

    /** The newest version the setting gives, or null when it gives none. */
    private static UpdateResponse newestVersion() {
        Integer code = Integer.getInteger("update.versionCode");
        if (code == null) {
            return null;
        }
        String name = System.getProperty("update.versionName", String.valueOf(code));
        return new UpdateResponse(code, name);
    }

    private static int installedVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
