/*
 * Drives MainActivity, whose content root holds a row of buttons: the first six open screens and
 * the seventh shows two dialogs. tap sends a down and an up touch at one point. It then runs the
 * looper so that any dismissal takes effect.
 */
package com.hn.client.consignee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class MainActivityTest extends AppTestCase
{
	private final ViewGroup buttons = (ViewGroup) ((ViewGroup) Robolectric.buildActivity(MainActivity.class).setup().get()
			.findViewById(android.R.id.content)).getChildAt(0);

	@Test
	public void buttonsOpenTheirScreens()
	{
		int[] views = { R.id.et_pn, R.id.viewpager, R.id.li_about_us };
		String[] titles = { "服务协议", "使用指南", "关于我们" };
		// Buttons 0 to 2 are checked by a view their screen contains. Buttons 3 to 5 each open a
		// web screen titled titles[i - 3], and all of them load the same protocol page.
		for (int i = 0; i < 6; i++)
		{
			buttons.getChildAt(i).performClick();
			Activity screen = AppRunner.startNext();
			if (i < 3)
				assertNotNull(screen.findViewById(views[i]));
			else
			{
				assertEquals(titles[i - 3], ((TextView) screen.findViewById(R.id.main_title)).getText().toString());
				assertEquals("file:///android_asset/html/protocol/index.html",
						shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadedUrl());
			}
		}
	}

	@Test
	public void dialogButtonShowsTheChoiceAndTheMessage()
	{
		buttons.getChildAt(6).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		Dialog choice = shown.get(0), message = shown.get(1);
		assertEquals("请选择", text(choice, R.id.title_text));
		ListView list = (ListView) ((ViewGroup) choice.findViewById(R.id.content_view)).getChildAt(0);
		assertEquals(10, list.getCount());
		assertEquals(1, list.getCheckedItemPosition());
		// A tap at 1,1 of the decor must dismiss the choice dialog.
		tap(choice.findViewById(R.id.decor), 1, 1);
		assertFalse(choice.isShowing());

		assertEquals("setTitle", text(message, R.id.title_text));
		assertEquals("set \r\n Message", text(message, R.id.content_text));
		assertEquals(View.GONE, message.findViewById(R.id.button2).getVisibility());
		assertEquals("btn1", text(message, R.id.button_text));
		View decor = message.findViewById(R.id.decor);
		// A tap in the middle of the message dialog must leave it showing; only button1 closes it.
		tap(decor, decor.getWidth() / 2, decor.getHeight() / 2);
		assertTrue(message.isShowing());
		message.findViewById(R.id.button1).performClick();
		assertFalse(message.isShowing());
	}

	private static String text(Dialog dialog, int id)
	{
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	/** A finger down and up at x, y of the view. */
	private static void tap(View view, int x, int y)
	{
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}
}
