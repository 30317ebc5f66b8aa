/*
 * Tests the handling-order page of the home screen against the stub server's orders. open logs a
 * user in, can point the proxy at a dead port for the first load, and keeps the lists of both
 * pager pages. It then waits until loading ends. row scrolls a row into view before returning it.
 * The chosen user decides what the server holds; the empty-list test uses a user with no orders.
 */
package com.hn.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.hn.client.api.ApiCallback;
import com.hn.client.api.ApiError;
import com.hn.client.api.ApiResponse;
import com.hn.client.api.login.OrderApi;
import com.hn.client.consignee.AppRunner;
import com.hn.client.consignee.AppTestCase;
import com.hn.client.consignee.R;
import com.hn.client.model.HandlingOrder;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

public class HandlingOrderFragmentTest extends AppTestCase
{
	private View page;
	private ListView list;
	private ListView history;

	/** Logs in, opens the home screen through the proxy port given (null: the server's), waits for the list. */
	private void open(String phone, String port) throws Exception
	{
		AppRunner.logIn(phone);
		// The server's port is saved so that it can be restored once the first load is over,
		// letting later requests in the test reach the server again.
		String serverPort = System.getProperty("http.proxyPort");
		if (port != null)
			System.setProperty("http.proxyPort", port);
		ViewPager pager = (ViewPager) AppRunner.open(HomeFragment.class, null).findViewById(R.id.viewpager);
		// The pager's adapter exposes HomeFragment, whose page 0 holds the current orders and page
		// 1 the history.
		HomeFragment home = ((HomePagerAdapter) pager.getAdapter()).home;
		page = home.getFragmentView(0);
		list = (ListView) page.findViewById(R.id.listview);
		history = (ListView) home.getFragmentView(1).findViewById(R.id.listview);
		// The loading layout hides once the first load ends, whether that load succeeded or
		// failed.
		AppRunner.idleUntil(() -> page.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
		System.setProperty("http.proxyPort", serverPort);
	}

	private static String text(View view, int id)
	{
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** Scrolls the list to the row and returns it. */
	private View row(int position) throws InterruptedException
	{
		list.setSelection(position);
		AppRunner.idleUntil(() -> list.getFirstVisiblePosition() <= position && position <= list.getLastVisiblePosition());
		// getChildAt takes an index among the visible children, so the list position is offset by
		// the first visible one; e.g. position 3 with first visible 2 is child 1.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	@Test
	public void rowsShowTheOrders() throws Exception
	{
		open("15000150000", null);
		assertEquals(4, list.getCount());
		View row = row(0);
		assertEquals("运单号:HN202406200004", text(row, R.id.tv_sn));
		assertEquals("发货人:周杰", text(row, R.id.tv_contatc_name));
		assertEquals("13700137012", text(row, R.id.tv_contatc_pn));
		assertEquals("深圳", text(row, R.id.tv_original));
		assertEquals("上海", text(row, R.id.tv_destination));
		// The expected text uses the JVM's default time zone on the same instant, so it holds in
		// whatever zone the test runs.
		String time = new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date(1718870000000L));
		assertEquals("下单时间:" + time, text(row, R.id.tv_time));
		// can_confirm_receive 2, 1, missing, 0: only the first two may be confirmed, also when one
		// recycled row shows them in turn
		for (int i = 0; i < 4; i++)
			assertEquals(i < 2 ? View.VISIBLE : View.GONE,
					(row = list.getAdapter().getView(i, row, list)).findViewById(R.id.btn_right).getVisibility());
	}

	@Test
	public void tappingTheNumberDialsIt() throws Exception
	{
		open("13800138000", null);
		row(1).findViewById(R.id.tv_contatc_pn).performClick();
		Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13700137003", dial.getDataString());
	}

	@Test
	public void noOrdersShowTheEmptyView() throws Exception
	{
		open("13900139000", null);
		assertEquals(View.VISIBLE, page.findViewById(R.id.layout_empty).getVisibility());
	}

	@Test
	public void aFailedLoadOffersAReloadAndPullingReloads() throws Exception
	{
		// The first load goes through port 1 and fails; open then restores the proxy, so the
		// reload the tap starts reaches the server.
		open("13800138000", "1"); // nothing listens on port 1
		assertEquals("请点击重新加载", text(page, R.id.unavailable_message));
		page.findViewById(R.id.unavailable_layout).performClick();
		AppRunner.idleUntil(() -> list.getCount() == 4);

		// Confirming an order outside the screen changes the server's list, so only a fresh load
		// can show three rows.
		AtomicBoolean done = new AtomicBoolean();
		new OrderApi(null).confirmReceiveOrderAsync("HN202406100001", new ApiCallback<Boolean>() // on another device
		{
			public void onSuccess(ApiResponse<Boolean> response)
			{
				done.set(true);
			}

			public void onError(ApiError error)
			{
			}
		});
		AppRunner.idleUntil(done::get);
		View swipe = page.findViewById(R.id.swipe);
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i <= 20; i++) // a pull down
			swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, i == 0 ? 0 : i == 20 ? 1 : 2, 100, 20 + i * 40, 0));
		AppRunner.idleUntil(() -> list.getCount() == 3);
	}

	@Test
	public void confirmingMovesTheOrderToTheHistory() throws Exception
	{
		open("13800138000", null);
		View button = row(1).findViewById(R.id.btn_right);
		button.performClick();
		// The first tap opens a question dialog; button2 closes it without confirming.
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("确定已收到该运单的货?", text(ask.getWindow().getDecorView(), R.id.content_text));
		ask.findViewById(R.id.button2).performClick();
		assertFalse(ask.isShowing());

		button.performClick();
		// A second tap followed by button1 confirms; a loading dialog then shows until the server
		// answers.
		ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
		Dialog loading = ShadowDialog.getLatestDialog();
		assertEquals("玩命确认中...", text(loading.getWindow().getDecorView(), R.id.message));
		AppRunner.idleUntil(() -> !loading.isShowing());
		assertEquals("确认成功!", ShadowToast.getTextOfLatestToast());
		// The confirmed order leaves the four-row list and joins the history, which grows to five.
		AppRunner.idleUntil(() -> list.getCount() == 3 && history.getCount() == 5);
		for (int i = 0; i < 3; i++)
			assertNotEquals("HN202406120003", ((HandlingOrder) list.getItemAtPosition(i)).getSn());
		// Rows exist only after layout, so the test waits for history's first child before reading
		// it.
		AppRunner.idleUntil(() -> history.getChildCount() > 0);
		assertEquals("运单号:HN202406120003", text(history.getChildAt(0), R.id.tv_sn));
	}

	@Test
	public void aRefusedOrFailedConfirmationSaysSo() throws Exception
	{
		open("13800138000", null);
		View button = row(1).findViewById(R.id.btn_right);
		button.performClick();
		Dialog first = ShadowDialog.getLatestDialog();
		// Both dialogs confirm the same order: the first succeeds and removes it, so the server
		// refuses the second.
		button.performClick(); // a second dialog for the same order
		Dialog second = ShadowDialog.getLatestDialog();
		first.findViewById(R.id.button1).performClick();
		AppRunner.idleUntil(() -> "确认成功!".equals(ShadowToast.getTextOfLatestToast()) && list.getCount() == 3);
		second.findViewById(R.id.button1).performClick();
		AppRunner.idleUntil(() -> "确认失败,请重试!".equals(ShadowToast.getTextOfLatestToast()));

		// From here requests go to port 1 and fail, giving the network-failure toast instead of
		// the refusal one.
		System.setProperty("http.proxyPort", "1");
		row(2).findViewById(R.id.btn_right).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
		Dialog loading = ShadowDialog.getLatestDialog();
		AppRunner.idleUntil(() -> !loading.isShowing());
		assertEquals("请求失败,请检查网络后重试!", ShadowToast.getTextOfLatestToast());
	}
}
