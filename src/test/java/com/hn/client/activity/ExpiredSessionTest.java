/*
 * Checks the path from a token the server no longer knows to the login screen. The home screen's
 * request is refused and a dialog opens. The back key leaves both the dialog and the session in
 * place. Only the dialog's confirm button logs out, finishes the home screen and starts the login
 * screen.
 */
package com.hn.client.activity;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.TextView;

import com.hn.client.consignee.AppRunner;
import com.hn.client.consignee.AppTestCase;
import com.hn.client.consignee.R;
import com.hn.client.session.Session;
import com.hn.client.ui.HomeFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ExpiredSessionTest extends AppTestCase
{
	@Test
	public void unknownTokenAsksToLogInAgain() throws Exception
	{
		AppRunner.logIn("13800138000");
		// A new server replaces the one that issued the login's token, so the home screen's first
		// request carries a token this server has never seen.
		AppRunner.startServer();
		AppActivity home = AppRunner.open(HomeFragment.class, null);
		AppRunner.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
		Dialog expired = ShadowDialog.getLatestDialog();
		assertEquals("登录信息已超过有限期,请重新登录!",
				((TextView) expired.findViewById(R.id.content_text)).getText().toString());
		// Both halves of a back press are sent; the dialog must ignore them.
		expired.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		expired.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(expired.isShowing());
		assertTrue(Session.getInstance().isLoggedIn());

		expired.findViewById(R.id.button1).performClick();
		assertFalse(Session.getInstance().isLoggedIn());
		assertTrue(home.isFinishing());
		assertNotNull(AppRunner.startNext().findViewById(R.id.btn_login));
	}
}
