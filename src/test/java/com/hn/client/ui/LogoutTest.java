/*
 * Checks logout from the home screen drawer. Cancelling the confirm dialog keeps the session.
 * Confirming clears it, finishes home, opens the login screen, and makes the server refuse the old
 * token. After AppRunner.resetApp a new LauncherActivity goes straight to login.
 * handlingOrdersCode sends one order request with an explicit token and returns the server's raw
 * result code.
 */
package com.hn.client.ui;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.hn.client.api.ApiCallback;
import com.hn.client.api.ApiError;
import com.hn.client.api.ApiResponse;
import com.hn.client.api.AuthToken;
import com.hn.client.api.TokenProvider;
import com.hn.client.api.login.OrderApi;
import com.hn.client.consignee.AppRunner;
import com.hn.client.consignee.AppTestCase;
import com.hn.client.consignee.LauncherActivity;
import com.hn.client.consignee.R;
import com.hn.client.session.Session;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

public class LogoutTest extends AppTestCase
{
	@Test
	public void logoutEndsTheTokenAndOpensTheLoginScreen() throws Exception
	{
		AppRunner.logIn("13800138000");
		// Read before logout so the same token can be sent again afterwards.
		String token = TokenProvider.getDefault().getAuthToken();
		Activity home = AppRunner.open(HomeFragment.class, null);
		home.findViewById(R.id.li_logout).performClick();
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("确认退出本程序吗?", ((TextView) ask.findViewById(R.id.content_text)).getText().toString());
		// button2 is the cancelling choice: the dialog closes and the session and screen stay as
		// they were.
		ask.findViewById(R.id.button2).performClick();
		assertFalse(ask.isShowing());
		assertTrue(Session.getInstance().isLoggedIn());
		assertFalse(home.isFinishing());

		home.findViewById(R.id.li_logout).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
		assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
		assertFalse(Session.getInstance().isLoggedIn());
		assertTrue(home.isFinishing());
		assertNotNull(AppRunner.startNext().findViewById(R.id.btn_login));
		// Each poll sends a new order request with the old token; the wait ends once the server
		// answers 401002.
		AppRunner.idleUntil(() -> handlingOrdersCode(token) == 401002);

		// Checks that the logged-out state survives an app reset: the launcher finishes itself and
		// the next activity is the login screen.
		AppRunner.resetApp();
		Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
		AppRunner.idleUntil(launcher::isFinishing);
		assertNotNull(AppRunner.startNext().findViewById(R.id.btn_login));
	}

	private static int handlingOrdersCode(String token)
	{
		// 0 marks "no answer yet"; success stores the server's code, and onError stores -1.
		AtomicInteger code = new AtomicInteger();
		new OrderApi(new AuthToken(token)).getHandlingOrdersAsync(new ApiCallback<>()
		{
			public void onSuccess(ApiResponse<com.hn.client.model.OrderPage<com.hn.client.model.HandlingOrder>> r)
			{
				code.set(r.code);
			}

			public void onError(ApiError e)
			{
				code.set(-1);
			}
		});
		try
		{
			AppRunner.idleUntil(() -> code.get() != 0);
		} catch (InterruptedException e)
		{
			// Wrapped so that the method declares no checked exception and can run inside the
			// idleUntil condition in the test above.
			throw new AssertionError(e);
		}
		return code.get();
	}
}
