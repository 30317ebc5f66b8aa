/*
 * Turns failures into short toasts through MessageToaster, each with a fixed message.
 */
package com.hn.client.util;

import android.content.Context;

import com.hn.app.network.NetworkUtil;
import com.hn.client.api.ApiError;

public class ErrorToaster {

    /**
     * Shows a toast and returns false when no network is available.
     */
    public static boolean checkNetwork(Context context) {
        if (!NetworkUtil.isNetworkAvailable(context)) {
            MessageToaster.show(context, "网络不可用,请检查网络设置");
            return false;
        }
        return true;
    }

    /**
     * The error is not read; every ApiError shows the same message.
     */
    public static void show(Context context, ApiError error) {
        MessageToaster.show(context, "请求失败,请检查网络后重试!");
    }
}
