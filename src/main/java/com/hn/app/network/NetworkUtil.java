/*
 * Classifies the active connection through ConnectivityManager as Wi-Fi, 2G with or without a WAP
 * extra info, 3G, 4G or unavailable. It then attaches a name for the network to the returned
 * constant with setExtraInfo. isNetworkAvailable reuses the same classification.
 */
package com.hn.app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.util.Arrays;
import java.util.List;

public class NetworkUtil {

	private static final List<Integer> SUBTYPES_2G = Arrays.asList(TelephonyManager.NETWORK_TYPE_GPRS,
			TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT,
			TelephonyManager.NETWORK_TYPE_IDEN, TelephonyManager.NETWORK_TYPE_GSM);

	public static NetworkType getNetworkType(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		NetworkType result = null;
		// No active network, or one that is neither connected nor roaming, leaves result null, and
		// it becomes UNAVAILABLE below.
		if(activeNetworkInfo == null || !(activeNetworkInfo.isConnected() || activeNetworkInfo.isRoaming())) {
			
		}else {
			if(activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				result = NetworkType.WIFI;
			}
			// Types other than Wi-Fi and mobile also leave result null and end as UNAVAILABLE.
			if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
				// GPRS, EDGE, CDMA, 1xRTT, iDEN and GSM are 2G, LTE is 4G and the rest 3G
				if(SUBTYPES_2G.contains(activeNetworkInfo.getSubtype())) {
					if(isWapProxy(activeNetworkInfo.getExtraInfo())) {
						result = NetworkType.NET_2G_WAP;
					}else {
						result = NetworkType.NET_2G;
					}
				}else if (activeNetworkInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_LTE) {
					result = NetworkType.NET_4G;
				}else {
					result = NetworkType.NET_3G;
				}
			}
		}
		if(result == null) {
			result = NetworkType.UNAVAILABLE;
		}
		if(result == NetworkType.WIFI) {
			result.setExtraInfo("wifi");
		}else {
			// UNAVAILABLE still gets the network's name whenever an info object exists, for
			// example a disconnected mobile network.
			if(activeNetworkInfo != null) {
				result.setExtraInfo(getNetworkInfoName(activeNetworkInfo));	
			}
			
		}
		return result;
	}
	
	private static String getNetworkInfoName(NetworkInfo networkInfo) {
		String extraInfo = networkInfo.getExtraInfo();
		// Falls back to the subtype name when the extra info is null.
		return extraInfo == null ? networkInfo.getSubtypeName() : extraInfo;
	}
	
	public static boolean isWapProxy(String proxy) {
		// The match is case-sensitive: "cmwap" matches, "CMWAP" does not.
		return proxy != null && proxy.contains("wap");
	}
	
	public static boolean isNetworkAvailable(Context context) {
		return getNetworkType(context).getCode() != NetworkType.UNAVAILABLE.getCode();
	}
	
}
