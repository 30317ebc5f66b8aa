/*
 * Tests the history page of the home screen and the grading screen it leads to. historyPage logs
 * in and takes page 1 of the home ViewPager, and row builds a list row straight from its adapter.
 * The tests wait on the looper for the page's content, empty or error layout to appear. The
 * grading tests then submit a choice and a comment, and read the stored grade back from the
 * reloaded history as text and star drawable. The error tests check that a refused or failed
 * submission keeps the screen open and the input intact.
 */
package com.hn.client.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hn.client.consignee.AppRunner;
import com.hn.client.consignee.AppTestCase;
import com.hn.client.consignee.R;
import com.hn.client.session.Session;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

public class OrderHistoryTest extends AppTestCase
{
	private static final String PHONE = "13800138000";

	/** Opens the home screen and gives the history page (pager page 1). */
	private static View historyPage(String phone) throws Exception
	{
		AppRunner.logIn(phone);
		Activity home = AppRunner.open(HomeFragment.class, null);
		return ((ViewPager) home.findViewById(R.id.viewpager)).getChildAt(1);
	}

	private static View row(View page, int position)
	{
		ListView list = page.findViewById(R.id.listview);
		// Passing no convertView makes the adapter build a fresh row from its current data,
		// whether or not the ListView has laid it out.
		return list.getAdapter().getView(position, null, list);
	}

	private static String text(View view, int id)
	{
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/**
	 * A graded row hides the grade button and shows both the grade text and the image. The image
	 * must have been created from the given drawable resource, as the Robolectric drawable shadow
	 * records.
	 */
	private static void assertGrade(View row, String text, int stars)
	{
		assertEquals(View.GONE, row.findViewById(R.id.btn_right).getVisibility());
		assertEquals(text, text(row, R.id.tv_grade));
		ImageView image = row.findViewById(R.id.iv_grade);
		assertEquals(View.VISIBLE, image.getVisibility());
		assertEquals(stars, shadowOf(image.getDrawable()).getCreatedFromResId());
	}

	private static boolean shown(View page, int id)
	{
		return page.findViewById(id).getVisibility() == View.VISIBLE;
	}

	@Test
	public void historyShowsGradesAndTheReviewButton() throws Exception
	{
		View page = historyPage(PHONE);
		ListView list = page.findViewById(R.id.listview);
		// Waits for this number's four history orders: row 0 is ungraded, and rows 1 to 3 carry
		// three, two and one stars.
		AppRunner.idleUntil(() -> list.getCount() == 4);
		View ungraded = row(page, 0);
		assertEquals("运单号:HN202405220004", text(ungraded, R.id.tv_sn));
		assertEquals("发货人:黄勇", text(ungraded, R.id.tv_contatc_name));
		assertEquals("13700137008", text(ungraded, R.id.tv_contatc_pn));
		assertEquals("广州", text(ungraded, R.id.tv_original));
		assertEquals("深圳", text(ungraded, R.id.tv_destination));
		assertEquals(View.VISIBLE, ungraded.findViewById(R.id.btn_right).getVisibility());
		assertEquals(View.GONE, ungraded.findViewById(R.id.tv_grade).getVisibility());
		assertEquals(View.GONE, ungraded.findViewById(R.id.iv_grade).getVisibility());
		assertGrade(row(page, 1), "评价:满意", R.drawable.three_stars);
		assertGrade(row(page, 2), "评价:一般", R.drawable.two_stars);
		assertGrade(row(page, 3), "评价:不满意", R.drawable.one_star);
	}

	@Test
	public void noHistoryShowsTheEmptyView() throws Exception
	{
		View page = historyPage("13900139000");
		// For a number with no history, the content layout appears and the empty view inside it
		// shows the empty text.
		AppRunner.idleUntil(() -> shown(page, R.id.content_layout));
		assertTrue(shown(page, R.id.layout_empty));
		assertEquals("暂无历史订单", text(page, R.id.layout_empty));
	}

	@Test
	public void failedPullDownShowsTheErrorAndATapReloads() throws Exception
	{
		View page = historyPage(PHONE);
		SwipeRefreshLayout swipe = page.findViewById(R.id.swipe);
		AppRunner.idleUntil(swipe::isEnabled);
		// The refresh listener is read from SwipeRefreshLayout's private mListener field so the
		// test can fire it as a pull-down would, after setRefreshing(true) shows the spinner.
		Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
		listener.setAccessible(true);
		server.stop();
		swipe.setRefreshing(true);
		((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
		// The page disables the swipe synchronously as the refresh starts, before any answer.
		assertFalse(swipe.isEnabled());
		AppRunner.idleUntil(() -> shown(page, R.id.unavailable_layout));
		assertEquals("请点击重新加载", text(page, R.id.unavailable_message));
		assertFalse(shown(page, R.id.content_layout));
		// After the failure, both the swipe and the spinner are off, and only the tap-to-reload
		// layout remains.
		assertFalse(swipe.isEnabled() || swipe.isRefreshing());

		// A new login follows the restart, so the reload carries a token from the restarted
		// server.
		AppRunner.startServer();
		Session.getInstance().clearSession();
		AppRunner.logIn(PHONE);
		page.findViewById(R.id.unavailable_layout).performClick();
		// The tap shows the loading layout at once, before any answer arrives.
		assertTrue(shown(page, R.id.loading_layout));
		AppRunner.idleUntil(() -> shown(page, R.id.content_layout));
		assertTrue(swipe.isEnabled());
		assertEquals(4, ((ListView) page.findViewById(R.id.listview)).getCount());
	}

	@Test
	public void gradingAnOrderReloadsTheHistoryWithTheGrade() throws Exception
	{
		View page = historyPage(PHONE);
		AppRunner.idleUntil(() -> shown(page, R.id.content_layout));
		row(page, 0).findViewById(R.id.btn_right).performClick();
		// The grade button starts the remark screen as the next activity. Choosing the second
		// option with a comment should leave row 0 with two stars.
		Activity remark = AppRunner.startNext();
		remark.findViewById(R.id.rb_2).performClick();
		((EditText) remark.findViewById(R.id.et_remark)).setText("还行");
		remark.findViewById(R.id.btn_confirm).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("玩命提交中...", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.message));
		// The remark screen finishing marks the server's acceptance; the history then reloads by
		// itself, with no tap.
		AppRunner.idleUntil(remark::isFinishing);
		assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		AppRunner.idleUntil(() -> shown(page, R.id.content_layout));
		assertGrade(row(page, 0), "评价:一般", R.drawable.two_stars);
	}

	/**
	 * Opens the grading screen directly for an order number under a logged-in session, bypassing
	 * the history list.
	 */
	private static Activity openRemark(String sn) throws Exception
	{
		AppRunner.logIn(PHONE);
		Bundle args = new Bundle();
		args.putString("sn", sn);
		return AppRunner.open(RemarkOrderFragment.class, args);
	}

	@Test
	public void choicesExcludeEachOtherAndTheLastOneIsSent() throws Exception
	{
		Activity remark = openRemark("HN202405220004");
		// Confirming with no choice only toasts; the absence of a progress dialog shows no request
		// was made.
		remark.findViewById(R.id.btn_confirm).performClick();
		assertEquals("请选择满意度!", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());
		CompoundButton[] radios = { remark.findViewById(R.id.rb_1), remark.findViewById(R.id.rb_2),
				remark.findViewById(R.id.rb_3) };
		radios[0].performClick();
		// Clicking the third choice twice checks that a second click leaves it checked and that
		// choosing it cleared the first.
		radios[2].performClick();
		radios[2].performClick();
		assertFalse(radios[0].isChecked() || radios[1].isChecked());
		assertTrue(radios[2].isChecked());
		remark.findViewById(R.id.btn_confirm).performClick();
		AppRunner.idleUntil(remark::isFinishing);

		// A new home screen shows the stored grade: the last choice, the third, gives one star.
		View page = ((ViewPager) AppRunner.open(HomeFragment.class, null).findViewById(R.id.viewpager)).getChildAt(1);
		AppRunner.idleUntil(() -> shown(page, R.id.content_layout));
		assertGrade(row(page, 0), "评价:不满意", R.drawable.one_star);
	}

	@Test
	public void refusalAndErrorKeepTheInputAndBackCloses() throws Exception
	{
		// The test expects the server to refuse this order number; the screen then keeps the
		// chosen option and the text for another try.
		Activity remark = openRemark("HN000");
		CompoundButton satisfied = remark.findViewById(R.id.rb_1);
		satisfied.performClick();
		EditText input = remark.findViewById(R.id.et_remark);
		input.setText("很快");
		remark.findViewById(R.id.btn_confirm).performClick();
		AppRunner.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("提交失败,请重试!", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(remark.isFinishing());
		assertTrue(satisfied.isChecked());
		assertEquals("很快", input.getText().toString());

		// A second attempt with the server stopped gives the request-failure toast instead, and
		// still leaves the screen open.
		server.stop();
		remark.findViewById(R.id.btn_confirm).performClick();
		AppRunner.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals("请求失败,请检查网络后重试!", ShadowToast.getTextOfLatestToast());
		assertFalse(remark.isFinishing());

		remark.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		remark.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(remark.isFinishing());
	}
}
