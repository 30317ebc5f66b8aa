/*
 * Checks that the home drawer rows and the More screen rows open WebView pages at local asset
 * addresses with matching titles, and that back closes each page. page holds the shared steps:
 * click the row, take the next started activity, check its WebView's last loaded URL and its
 * title, then send back.
 */
package com.hn.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.hn.client.consignee.AppRunner;
import com.hn.client.consignee.AppTestCase;
import com.hn.client.consignee.R;

import org.junit.Test;

public class PagesTest extends AppTestCase
{
	private static final String MORE = "file:///android_asset/html/more/";

	@Test
	public void drawerOpensThePages() throws Exception
	{
		AppRunner.logIn("13900139000");
		Activity home = AppRunner.open(HomeFragment.class, null);
		page(home, R.id.li_protocol, MORE + "service.html", "服务协议");
		page(home, R.id.li_about, MORE + "aboutUs.html", "关于我们");
	}

	@Test
	public void moreScreenShowsTheVersionAndOpensThePages()
	{
		Activity more = AppRunner.open(MoreFragment.class, null);
		assertEquals("当前版本:1.0", ((TextView) more.findViewById(R.id.tv_check)).getText().toString());
		page(more, R.id.li_protocol, MORE + "service.html", "服务协议");
		page(more, R.id.li_about_us, MORE + "aboutUs.html", "关于我们");
		more.findViewById(R.id.main_btn_back).performClick();
		assertTrue(more.isFinishing());
	}

	/** Taps the row; the page opens with its address and title, and the back key closes it. */
	private static void page(Activity from, int row, String url, String title)
	{
		from.findViewById(row).performClick();
		Activity page = AppRunner.startNext();
		assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
		assertEquals(title, ((TextView) page.findViewById(R.id.main_title)).getText().toString());
		// Both the down and the up event are sent, and only then is the page expected to finish.
		page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(page.isFinishing());
	}
}
