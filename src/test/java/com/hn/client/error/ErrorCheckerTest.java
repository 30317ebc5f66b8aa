/*
 * Checks that ErrorChecker.isAuthError is true only for 401001 to 401004. Each such code must open
 * an expired-session dialog on a resumed AppActivity, and other codes open none.
 */
package com.hn.client.error;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.ContextWrapper;

import com.hn.client.activity.AppActivity;
import com.hn.client.consignee.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class ErrorCheckerTest extends AppTestCase
{
	@Test
	public void onlyTheAuthCodesAskToLogInAgain()
	{
		Robolectric.buildActivity(AppActivity.class).setup();
		for (int code : new int[] { 200000, 400001, 401000, 401005, 404000 })
			assertFalse(ErrorChecker.isAuthError(code));
		assertNull(ShadowDialog.getLatestDialog());
		for (int code = 401001; code <= 401004; code++)
		{
			// Each dialog is dismissed so that the next code's dialog is the latest one.
			assertTrue(ErrorChecker.isAuthError(code));
			Dialog expired = ShadowDialog.getLatestDialog();
			assertTrue(expired.isShowing());
			expired.dismiss();
		}
	}

	@Test
	public void onlyRegisteredScreensGetTheEvent()
	{
		// Neither a destroyed activity nor one only created and started may get the dialog; after
		// resume, the dialog's base context must be that activity.
		Robolectric.buildActivity(AppActivity.class).setup().pause().stop().destroy();
		ActivityController<AppActivity> created = Robolectric.buildActivity(AppActivity.class).create().start();
		ErrorChecker.isAuthError(401002);
		assertNull(ShadowDialog.getLatestDialog());

		created.resume();
		ErrorChecker.isAuthError(401002);
		assertSame(created.get(), ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
	}
}
