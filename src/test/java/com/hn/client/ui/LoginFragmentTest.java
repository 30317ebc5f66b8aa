/*
 * Drives the login screen with Robolectric. Each test types into its fields and clicks its
 * buttons. It then runs the main looper (AppRunner.idleFor/idleUntil or the shadow looper) until
 * the asynchronous request has answered. Finally it checks the toasts, the progress dialog, the
 * button text and the codes the server recorded. handlingOrders calls the order API directly and
 * waits for the answer; here it checks a new session after login.
 */
package com.hn.client.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.widget.TextView;

import com.hn.client.activity.AppActivity;
import com.hn.client.api.ApiCallback;
import com.hn.client.api.ApiError;
import com.hn.client.api.ApiResponse;
import com.hn.client.api.login.OrderApi;
import com.hn.client.consignee.AppRunner;
import com.hn.client.consignee.AppTestCase;
import com.hn.client.consignee.R;
import com.hn.client.model.HandlingOrder;
import com.hn.client.model.OrderPage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

public class LoginFragmentTest extends AppTestCase
{
	private static final String PN = "13900139000";
	/**
	 * Built by a field initializer, so JUnit's new instance per test gives each test its own
	 * activity; by Java's rules it runs after AppTestCase's constructor.
	 */
	private AppActivity screen = AppRunner.open(LoginFragment.class, null);

	private TextView view(int id)
	{
		return screen.findViewById(id);
	}

	private void type(int id, String text)
	{
		view(id).setText(text);
	}

	private static String toast()
	{
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void getCodeChecksTheNumberAndCountsDown() throws Exception
	{
		TextView button = view(R.id.btn_getcode);
		// A ten-digit number is refused before any request: the toast appears, the button keeps
		// its idle text, and after 300 ms of idling the server still holds no code for it.
		type(R.id.et_pn, "1390013900");
		button.performClick();
		AppRunner.idleFor(300);
		assertEquals("手机号码不合法", toast());
		assertEquals("发送验证码", button.getText().toString());
		assertNull(server.smsCode("1390013900"));

		type(R.id.et_pn, PN);
		button.performClick();
		// One second of looper time shows the countdown has started at 60 and ticked once to 59,
		// with the button disabled.
		shadowOf(screen.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("再次发送59", button.getText().toString());
		assertFalse(button.isEnabled());
		AppRunner.idleUntil(() -> server.smsCode(PN) != null);
		String code = server.smsCode(PN);
		button.performClick(); // dropped while counting
		AppRunner.idleFor(300);
		// An unchanged code shows that the click during the countdown sent no second request.
		assertEquals(code, server.smsCode(PN));
		// Sixty more seconds carry past the end of the countdown, so the button is back to its
		// idle text and enabled again.
		shadowOf(screen.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertEquals("发送验证码", button.getText().toString());
		assertTrue(button.isEnabled());
	}

	@Test
	public void noNetworkSendsNothing() throws Exception
	{
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, both buttons stop before any request and before any progress
		// dialog.
		shadowOf(cm).setActiveNetworkInfo(null);
		type(R.id.et_pn, PN);
		type(R.id.et_code, "123456");
		view(R.id.btn_getcode).performClick();
		assertEquals("网络不可用,请检查网络设置", toast());
		assertEquals("发送验证码", view(R.id.btn_getcode).getText().toString());
		// Reset so the next assertion reads a toast from the login click, not the one left by the
		// code button.
		ShadowToast.reset();
		view(R.id.btn_login).performClick();
		assertEquals("网络不可用,请检查网络设置", toast());
		assertNull(ShadowDialog.getLatestDialog());
		// Idling afterwards proves no code request was left queued to go out later.
		AppRunner.idleFor(300);
		assertNull(server.smsCode(PN));
	}

	@Test
	public void logInWithTheSmsCode() throws Exception
	{
		type(R.id.et_pn, PN);
		view(R.id.btn_login).performClick();
		// The empty-code check runs before any request, so this click only toasts.
		assertEquals("验证码为空", toast());

		view(R.id.btn_getcode).performClick();
		AppRunner.idleUntil(() -> server.smsCode(PN) != null);
		String code = server.smsCode(PN);
		// Appending a digit makes a wrong code: the login fails, the dialog closes, and the screen
		// stays open.
		type(R.id.et_code, code + "0");
		view(R.id.btn_login).performClick();
		AppRunner.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals("登录失败!", toast());
		assertFalse(screen.isFinishing());

		type(R.id.et_code, code);
		view(R.id.btn_login).performClick();
		// The progress dialog is shown synchronously on the click, before the looper runs.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		AppRunner.idleUntil(() -> "登录成功".equals(toast()));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(screen.isFinishing());
		// On success the screen finishes and starts the next activity, which shows the logged-in
		// number. The new session is accepted by the server and has no handling orders.
		AppActivity home = (AppActivity) AppRunner.startNext();
		assertEquals(PN, ((TextView) home.findViewById(R.id.tv_pn)).getText().toString());
		assertEquals(0, handlingOrders());
	}

	/** The number of handling orders the server answers with, or minus its error code. */
	public static int handlingOrders() throws Exception
	{
		// 1 marks "no answer yet"; idleUntil keeps running the looper until a callback stores
		// something else.
		AtomicInteger result = new AtomicInteger(1);
		new OrderApi(null).getHandlingOrdersAsync(new ApiCallback<OrderPage<HandlingOrder>>()
		{
			public void onSuccess(ApiResponse<OrderPage<HandlingOrder>> r)
			{
				// Success with code 200000 gives the list size; any other code comes back negated
				// (401002 becomes -401002), and onError gives -1.
				result.set(r.code == 200000 ? r.data.getList().size() : -r.code);
			}

			public void onError(ApiError error)
			{
				result.set(-1);
			}
		});
		AppRunner.idleUntil(() -> result.get() != 1);
		return result.get();
	}

	@Test
	public void unreachableServerShowsTheErrorToast() throws Exception
	{
		// With the server stopped, the login request gets no answer, giving the request-failure
		// toast rather than the login-failure one.
		server.stop();
		type(R.id.et_pn, PN);
		type(R.id.et_code, "123456");
		view(R.id.btn_login).performClick();
		AppRunner.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals("请求失败,请检查网络后重试!", toast());
		assertFalse(screen.isFinishing());
	}

	@Test
	public void protocolOpensTheAgreementAndBackCloses()
	{
		view(R.id.btn_view_protocol).performClick();
		// The click starts an intent naming WebViewFragment and the local agreement page as
		// fragment arguments; the login screen stays open behind it.
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(WebViewFragment.class.getName(), next.getStringExtra("fragment_class"));
		assertEquals("file:///android_asset/html/more/service.html",
				next.getBundleExtra("fragment_args").getString("url"));
		assertFalse(screen.isFinishing());
		// A full down/up pair of back key events is sent, and only after both is the login screen
		// expected to finish.
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(screen.isFinishing());
	}
}
