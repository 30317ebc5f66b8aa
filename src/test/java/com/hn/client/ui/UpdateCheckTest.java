/*
 * Checks the update check from the home drawer and from the More screen. The newest version is fed
 * through the system properties update.versionCode and update.versionName. Each check sets the
 * properties, taps the row and waits for a toast, or for an alert dialog whose message names the
 * newer version. The values the properties had before the test are put back after each test, and
 * the agent's update listener is cleared.
 */
package com.hn.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.hn.client.activity.AppActivity;
import com.hn.client.consignee.AppRunner;
import com.hn.client.consignee.AppTestCase;
import com.hn.client.consignee.R;
import com.umeng.update.UmengUpdateAgent;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class UpdateCheckTest extends AppTestCase
{
	/**
	 * Captured when the instance is built, before any test changes them; null where a property was
	 * not set.
	 */
	private final String code = System.getProperty("update.versionCode"), name = System.getProperty("update.versionName");

	@After
	public void restore()
	{
		put("update.versionCode", code);
		put("update.versionName", name);
		// The listener is held by a static call on the agent, so clearing it keeps one test's
		// listener out of the next.
		UmengUpdateAgent.setUpdateListener(null);
	}

	private static void put(String key, String value)
	{
		// A null value clears the key, since System.setProperty rejects a null value.
		if (value == null)
			System.clearProperty(key);
		else
			System.setProperty(key, value);
	}

	@Test
	public void drawerChecksForUpdate() throws Exception
	{
		AppRunner.logIn("13900139000");
		checks(AppRunner.open(HomeFragment.class, null));
	}

	@Test
	public void moreScreenChecksForUpdate() throws Exception
	{
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppActivity.class);
		ActivityController<AppActivity> more = Robolectric.buildActivity(AppActivity.class,
				intent.putExtra("fragment_class", MoreFragment.class.getName())).setup();
		checks(more.get());
		// The page opened next checks as it starts; its answer must not reach the stopped More screen.
		put("update.versionCode", "1");
		// Counts toasts rather than reading the latest: with versionCode 1 a check would toast, so
		// any growth in the count means an answer reached the stopped screen.
		int toasts = ShadowToast.shownToastCount();
		more.get().findViewById(R.id.li_about_us).performClick();
		// Pausing and stopping More before the next page starts and idles puts it in the stopped
		// state it has behind that page.
		more.pause().stop();
		AppRunner.startNext();
		AppRunner.idleFor(100);
		assertEquals(toasts, ShadowToast.shownToastCount());
	}

	/** Unknown newest version, the installed one (1), then a newer one (2, "2.0"). */
	private static void checks(Activity screen) throws Exception
	{
		// The three outcomes differ in turn, so no wait can be satisfied by the toast or dialog
		// left from the previous check.
		check(screen, null, "检查超时");
		check(screen, "1", "暂时没有更新");
		put("update.versionName", "2.0");
		check(screen, "2", null);
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("2.0"));
	}

	private static void check(Activity screen, String newest, String toast) throws Exception
	{
		put("update.versionCode", newest);
		screen.findViewById(R.id.li_check).performClick();
		// A null toast means a newer version, waited on as an alert dialog; otherwise the latest
		// toast must equal the expected text.
		AppRunner.idleUntil(() -> toast == null ? ShadowAlertDialog.getLatestAlertDialog() != null
				: toast.equals(ShadowToast.getTextOfLatestToast()));
	}
}
