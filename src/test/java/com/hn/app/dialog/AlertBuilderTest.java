/*
 * Tests AlertBuilder and LoadingDialog under Robolectric. Each dialog is built on a plain
 * Activity, shown, and fetched back through ShadowDialog.getLatestDialog, then its views are found
 * by id and clicked. The tests check which areas are hidden, that button listeners receive the
 * button constant, and that a flag decides whether a button closes the dialog. They also check
 * that a choice list replaces the message, and that touch-outside and back cancel only as the
 * builder was set.
 */
package com.hn.app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.hn.client.consignee.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AlertBuilderTest
{
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	/**
	 * Every listener lambda writes here, so assertions read the last button constant or item index
	 * passed.
	 */
	private int which = 0;

	private static Dialog show(AlertBuilder builder)
	{
		builder.create().show();
		// Takes the most recently shown dialog, which is the one just built because show runs
		// right before.
		return ShadowDialog.getLatestDialog();
	}

	private static int shown(Dialog dialog, int id)
	{
		return dialog.findViewById(id).getVisibility();
	}

	@Test
	public void buttonsCallTheirListenerAndCloseUnlessToldNot()
	{
		Dialog d = show(new AlertBuilder(activity).setMessage("m")
				.setPositiveButton("ok", (x, w) -> which = w, false)
				.setNegativeButton("no", (x, w) -> which = w, true));
		// No title was set, and the top area is GONE.
		assertEquals(View.GONE, shown(d, R.id.top));
		d.findViewById(R.id.button1).performClick();
		assertEquals(DialogInterface.BUTTON_POSITIVE, which);
		// The third argument false keeps the dialog open after the click; true on the negative
		// button closes it.
		assertTrue(d.isShowing());
		d.findViewById(R.id.button2).performClick();
		assertEquals(DialogInterface.BUTTON_NEGATIVE, which);
		assertFalse(d.isShowing());
	}

	@Test
	public void listTakesThePlaceOfTheMessage()
	{
		Dialog d = show(new AlertBuilder(activity).setTitle("t").setMessage("m")
				.setSingleChoiceItems(new String[] { "a", "b", "c" }, 0, (x, w) -> which = w));
		// Once items are set, the message text is hidden, and with no buttons the bottom area is
		// too.
		assertEquals(View.GONE, shown(d, R.id.content_text));
		assertEquals(View.GONE, shown(d, R.id.bottom));
		// The choice list is the first child of content_view.
		ListView list = (ListView) ((ViewGroup) d.findViewById(R.id.content_view)).getChildAt(0);
		// Position 2 reaches the listener as which = 2.
		list.performItemClick(null, 2, 2);
		assertEquals(2, which);
	}

	@Test
	public void tapOutsideAndBackCancelOnlyWhenSoBuilt()
	{
		// setCancelable(false) overrides touch-outside true: neither a tap on decor nor back
		// closes it.
		Dialog fixed = show(new AlertBuilder(activity).setCanceledOnTouchOutside(true).setCancelable(false).setMessage("m"));
		fixed.findViewById(R.id.decor).performClick();
		fixed.onBackPressed();
		assertTrue(fixed.isShowing());

		// With default settings an outside tap does nothing, while back cancels.
		Dialog plain = show(new AlertBuilder(activity).setMessage("m"));
		plain.findViewById(R.id.decor).performClick();
		assertTrue(plain.isShowing());
		plain.onBackPressed();
		assertFalse(plain.isShowing());
	}

	@Test
	public void loadingDialogShowsItsMessage()
	{
		LoadingDialog loading = new LoadingDialog(activity);
		loading.setMessage("请稍候");
		loading.show();
		Dialog d = ShadowDialog.getLatestDialog();
		// Text set before show appears in the message view.
		assertEquals("请稍候", ((TextView) d.findViewById(R.id.message)).getText().toString());
		assertEquals(View.VISIBLE, shown(d, R.id.content_layout));
		loading.dismiss();
		assertFalse(d.isShowing());
	}
}
