/*
 * Tests the app's custom widgets under Robolectric. These are home tabs that toggle and change
 * color, a CheckableGroup in multiple-choice mode, and the underline UnderLineLinearLayout draws
 * under its current item. The rest are the countdown of the login screen's get-code button and the
 * self-advancing angle of SimpleRotateView. Screen tests open a fragment through AppRunner, others
 * inflate the home layout on a bare Activity, and idle advances the main looper's clock so delayed
 * work runs.
 */
package com.hn.app.widget;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.hn.app.group.CheckableGroup;
import com.hn.client.consignee.AppRunner;
import com.hn.client.consignee.AppTestCase;
import com.hn.client.consignee.R;
import com.hn.client.ui.HomeFragment;
import com.hn.client.ui.LoginFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WidgetsTest extends AppTestCase
{
	/**
	 * Text color a checked tab is expected to show, compared as an ARGB int.
	 */
	private static final int ORANGE = 0xFFC84B00;

	@Test
	public void homeTabsKeepOneCheckedAndMoveTheUnderline() throws Exception
	{
		AppRunner.logIn("13900139000");
		Activity home = AppRunner.open(HomeFragment.class, null);
		CheckableTextView tab1 = home.findViewById(R.id.btn_text1), tab2 = home.findViewById(R.id.btn_text2);
		UnderLineLinearLayout line = home.findViewById(R.id.head_tab);
		tab2.performClick();
		// A second click on the checked tab leaves it checked, so one tab always stays checked.
		tab2.performClick();
		assertFalse(tab1.isChecked());
		assertTrue(tab2.isChecked());
		assertEquals(ORANGE, tab2.getCurrentTextColor());
		// Color of the unchecked tab.
		assertEquals(0xFF333333, tab1.getCurrentTextColor());
		// The underline follows tab2 to index 1.
		assertEquals(1, line.getCurrentItem());
	}

	@Test
	public void checkableTextViewReportsEachRealChangeOnce()
	{
		CheckableTextView tab = inflateHome().findViewById(R.id.btn_text1);
		List<Boolean> changes = new ArrayList<>();
		tab.setOnCheckedChangeListener((view, checked) -> changes.add(checked));
		// The click checks the tab and logs true; setChecked(true) on an already checked tab logs
		// nothing.
		tab.performClick();
		tab.setChecked(true);
		// While checked, the tab keeps showing ORANGE; the color set here shows once the next
		// click unchecks it.
		tab.setTextColor(0xFF000000);
		assertEquals(ORANGE, tab.getCurrentTextColor());
		tab.performClick();
		assertEquals(0xFF000000, tab.getCurrentTextColor());
		// With toggle-on-click off, a click changes nothing, so only two changes are logged.
		tab.setToggleOnClick(false);
		tab.performClick();
		assertEquals(Arrays.asList(true, false), changes);
	}

	@Test
	public void aMultipleChoiceGroupChecksEachViewAskedFor()
	{
		View home = inflateHome();
		CheckableTextView tab1 = home.findViewById(R.id.btn_text1), tab2 = home.findViewById(R.id.btn_text2);
		// With false, checking one view leaves the others checked.
		CheckableGroup group = new CheckableGroup(false);
		group.idFor(tab1);
		group.idFor(tab2);
		group.setExclusiveChecked(tab1, true);
		group.setExclusiveChecked(tab2, true);
		assertTrue(tab1.isChecked());
		assertTrue(tab2.isChecked());
	}

	@Test
	public void underlineSitsUnderTheCurrentItemWithinItsInsets()
	{
		UnderLineLinearLayout layout = inflateHome().findViewById(R.id.head_tab);
		layout.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
		layout.layout(0, 0, 400, 40);
		ColorDrawable line = new ColorDrawable(ORANGE);
		layout.setLineDrawable(line);
		layout.setCurrentItem(1);
		layout.draw(new Canvas(Bitmap.createBitmap(400, 40, Bitmap.Config.ARGB_8888)));
		// With two items of 200 pixels in the 400-pixel width, item 1 spans 200 to 400, the insets
		// leave 216 to 384, and the line fills the bottom 3 pixels, 37 to 40.
		assertEquals(new Rect(216, 37, 384, 40), line.getBounds());
		layout.setCurrentItem(2);
		// 2 is out of range for two items, so the current item falls back to 0.
		assertEquals(0, layout.getCurrentItem());
		layout.setCurrentItem(1);
		// Shrinking the count to 1 also resets current item 1 to 0.
		layout.setItemCount(1);
		assertEquals(0, layout.getCurrentItem());
	}

	@Test
	public void getCodeButtonCountsDownSixtySecondsIgnoringTaps() throws Exception
	{
		Activity login = AppRunner.open(LoginFragment.class, null);
		EditText phone = login.findViewById(R.id.et_pn);
		CountdownButton button = login.findViewById(R.id.btn_getcode);
		phone.setText("13800138000");
		button.performClick();
		// After 59 of the 60 seconds the label shows 1 left and the button is disabled.
		idle(Duration.ofSeconds(59));
		assertEquals("再次发送1", button.getText().toString());
		assertFalse(button.isEnabled());
		phone.setText("");
		// A tap during the countdown is ignored: no toast appears, even though the phone field is
		// empty.
		button.performClick();
		assertNull(ShadowToast.getTextOfLatestToast());
		idle(Duration.ofSeconds(1));
		assertEquals("发送验证码", button.getText().toString());
		assertTrue(button.isEnabled());
		button.performClick();
		// Once re-enabled, a tap with the empty field shows the invalid-number toast.
		assertEquals("手机号码不合法", ShadowToast.getTextOfLatestToast());
		// The SMS request started by the first tap reaches the server from a worker, so the test
		// waits for its code.
		AppRunner.idleUntil(() -> server.smsCode("13800138000") != null);
	}

	@Test
	public void rotateViewStepsOnItsOwnAndWrapsAt360() throws Exception
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		SimpleRotateView view = new SimpleRotateView(activity);
		activity.setContentView(view);
		// The angle is read by reflection because the view has no getter for it.
		Field angle = SimpleRotateView.class.getDeclaredField("angle");
		angle.setAccessible(true);
		Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
		view.draw(canvas);
		view.draw(canvas);
		idle(Duration.ofMillis(250));
		assertEquals(30, angle.get(view));
		// From 30, rotating by 300 gives 330, and one advance reaches 360, which wraps to 0.
		view.rotateBy(300);
		view.advance();
		assertEquals(0, angle.get(view));
	}

	private static View inflateHome()
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Inflated without a parent, so no root layout params are applied.
		return LayoutInflater.from(activity).inflate(R.layout.activity_home, null);
	}

	private static void idle(Duration time)
	{
		shadowOf(Looper.getMainLooper()).idleFor(time);
	}
}
