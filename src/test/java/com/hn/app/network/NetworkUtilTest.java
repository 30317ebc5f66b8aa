/*
 * Tests NetworkUtil.getNetworkType by setting the active network on the ConnectivityManager shadow
 * and reading the result. No network, or a disconnected one, is UNAVAILABLE; Wi-Fi is WIFI; mobile
 * subtypes map to 2G, 2G WAP, 3G or 4G. typeOf installs each NetworkInfo and returns the type, and
 * info builds a connected one.
 */
package com.hn.app.network;

import static android.net.ConnectivityManager.TYPE_MOBILE;
import static android.net.ConnectivityManager.TYPE_WIFI;
import static android.net.NetworkInfo.DetailedState.CONNECTED;
import static android.net.NetworkInfo.DetailedState.DISCONNECTED;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.hn.client.consignee.AppTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

public class NetworkUtilTest extends AppTestCase
{
	@Test
	public void networkTypeIsNoneWifi2gWap3gOr4g()
	{
		// A null active network means no network at all.
		assertEquals(NetworkType.UNAVAILABLE, typeOf(null));
		// That null active network is still installed, so isNetworkAvailable sees none.
		assertFalse(NetworkUtil.isNetworkAvailable(RuntimeEnvironment.getApplication()));
		// Disconnected Wi-Fi counts as unavailable, so connection state is checked before the
		// type.
		assertEquals(NetworkType.UNAVAILABLE, typeOf(ShadowNetworkInfo.newInstance(DISCONNECTED, TYPE_WIFI, 0, true, false)));
		assertEquals(NetworkType.WIFI, typeOf(info(TYPE_WIFI, 0)));
		assertEquals(NetworkType.NET_2G, typeOf(info(TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_CDMA)));
		NetworkInfo wap = info(TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_GPRS);
		// GPRS whose extra info is "cmwap" is classed as NET_2G_WAP.
		shadowOf(wap).setExtraInfo("cmwap");
		assertEquals(NetworkType.NET_2G_WAP, typeOf(wap));
		assertEquals(NetworkType.NET_3G, typeOf(info(TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EVDO_0)));
		assertEquals(NetworkType.NET_3G, typeOf(info(TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_UMTS)));
		// 1xRTT counts as 2G, like CDMA, while EVDO_0 and UMTS count as 3G.
		assertEquals(NetworkType.NET_2G, typeOf(info(TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_1xRTT)));
		assertEquals(NetworkType.NET_4G, typeOf(info(TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE)));
	}

	private static NetworkInfo info(int type, int subType)
	{
		return ShadowNetworkInfo.newInstance(CONNECTED, type, subType, true, true);
	}

	private static NetworkType typeOf(NetworkInfo active)
	{
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(active);
		return NetworkUtil.getNetworkType(app);
	}
}
