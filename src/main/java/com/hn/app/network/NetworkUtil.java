package com.hn.app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

	public static NetworkType getNetworkType(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		NetworkType result = null;
		// Roaming counts as usable even when not reported connected. This branch leaves result
		// null.
		if(activeNetworkInfo == null || !(activeNetworkInfo.isConnected() || activeNetworkInfo.isRoaming())) {
			
		}else {
			if(activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				result = NetworkType.WIFI;
			}
			if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
				// mobile subtypes up to 4 are treated as 2G
				if(activeNetworkInfo.getSubtype() <= 4) {
					if(isWapProxy(activeNetworkInfo.getExtraInfo())) {
						result = NetworkType.NET_2G_WAP;
					}else {
						result = NetworkType.NET_2G;
					}
				}else {
					// Every subtype above 4 maps to NET_3G, so NET_4G is never returned here.
					result = NetworkType.NET_3G;
				}
			}
		}
		// Connection types other than wifi and mobile also end up here.
		if(result == null) {
			result = NetworkType.UNAVAILABLE;
		}
		if(result == NetworkType.WIFI) {
			result.setExtraInfo("wifi");
		}else {
			// With no active network, UNAVAILABLE keeps whatever extraInfo an earlier call left on
			// it.
			if(activeNetworkInfo != null) {
				result.setExtraInfo(getNetworkInfoName(activeNetworkInfo));	
			}
			
		}
		return result;
	}
	
	private static String getNetworkInfoName(NetworkInfo networkInfo) {
		String extraInfo = networkInfo.getExtraInfo();
		return extraInfo == null ? networkInfo.getSubtypeName() : extraInfo;
	}
	
	public static boolean isWapProxy(String proxy) {
		return proxy != null && proxy.contains("wap");
	}
	
	public static boolean isNetworkAvailable(Context context) {
		return getNetworkType(context).getCode() != NetworkType.UNAVAILABLE.getCode();
	}
	
}
