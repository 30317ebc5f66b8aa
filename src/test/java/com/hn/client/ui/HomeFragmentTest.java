/*
 * Checks the home screen after a login. The drawer shows the phone number and the version text,
 * and it opens and closes from its buttons. The pager, the tab strip and the two checkable tabs
 * must always show the same page. open stores the activity in home, which the other helpers read.
 */
package com.hn.client.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

import com.hn.app.widget.CheckableTextView;
import com.hn.app.widget.UnderLineLinearLayout;
import com.hn.client.consignee.AppRunner;
import com.hn.client.consignee.AppTestCase;
import com.hn.client.consignee.R;

import org.junit.Test;

public class HomeFragmentTest extends AppTestCase
{
	private Activity home;

	private Activity open() throws Exception
	{
		AppRunner.logIn("13800138000");
		return home = AppRunner.open(HomeFragment.class, null);
	}

	@Test
	public void drawerOpensClosesAndShowsTheUser() throws Exception
	{
		open();
		assertEquals("13800138000", ((TextView) home.findViewById(R.id.tv_pn)).getText().toString());
		assertEquals("检查更新(版本1.0)", ((TextView) home.findViewById(R.id.tv_check)).getText().toString());
		home.findViewById(R.id.main_title_bar_left).performClick();
		slideUntil(true);
		home.findViewById(R.id.btn_close).performClick();
		slideUntil(false);
	}

	/** Runs the drawer's slide frame by frame, as drawing does, until it is open or closed. */
	private void slideUntil(boolean open) throws InterruptedException
	{
		DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.id_drawerLayout);
		// computeScroll is called by hand on each poll because nothing draws in the test, and the
		// drawer's slide only advances through it.
		AppRunner.idleUntil(() -> {
			drawer.computeScroll();
			return drawer.isDrawerOpen(Gravity.LEFT) == open;
		});
	}

	@Test
	public void tabsAndPagesMoveTogether() throws Exception
	{
		open();
		assertPage(0);
		CheckableTextView history = (CheckableTextView) home.findViewById(R.id.btn_text2);
		history.performClick();
		assertPage(1);
		history.performClick(); // the checked tab stays checked
		assertPage(1);
		ViewPager pager = (ViewPager) home.findViewById(R.id.viewpager);
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i <= 10; i++) // a swipe to the right
			pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, i == 0 ? 0 : i == 10 ? 1 : 2, 20 + i * 28, 200, 0));
		// This gives the pager's settle after the drag time to run on the looper before the page
		// is read.
		AppRunner.idleFor(100);
		assertPage(0);
	}

	private void assertPage(int page)
	{
		assertEquals(page, ((ViewPager) home.findViewById(R.id.viewpager)).getCurrentItem());
		assertEquals(page, ((UnderLineLinearLayout) home.findViewById(R.id.head_tab)).getCurrentItem());
		assertEquals(page == 0, ((CheckableTextView) home.findViewById(R.id.btn_text1)).isChecked());
		assertEquals(page == 1, ((CheckableTextView) home.findViewById(R.id.btn_text2)).isChecked());
	}
}
