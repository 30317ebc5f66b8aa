/*
 * Transparent relay screen. It starts the intent carried in REQUEST_INTENT for a result and, when
 * that returns, either posts the result on the event bus or passes it back to its own caller. The
 * RESPONSE_DATA intent sent with the request is kept in a sparse array under the request code
 * until the result arrives. Tapping the empty full-screen frame finishes it.
 */
package com.hn.client.consignee;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.hn.app.event.BusManager;

import java.util.Random;

public class DispatchActivity extends Activity implements View.OnClickListener
{
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		FrameLayout content = new FrameLayout(this);
		content.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		ViewGroup.LayoutParams lp = 
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
		setContentView(content, lp);
		content.setOnClickListener(this);

		// Both the decor view and the window backgrounds are cleared, so the screen below shows
		// through.
		getWindow().getDecorView().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		handleRequest(getIntent());
	}

	private void handleRequest(Intent intent)
	{
		if (intent == null)
			return;
		// Consumes the intent so it is handled only once.
		setIntent(null);

		// REQUEST_INTENT must be present, because its hashCode is read below without a null check.
		Intent requestIntent = intent
				.getParcelableExtra("com.hn.app.intent.extra.REQUEST_INTENT");
		Random random = new Random();
		// Kept non-negative: a negative code starts the activity with no result to wait for.
		int requestCode = (requestIntent.hashCode() + random.nextInt(100)) & Integer.MAX_VALUE;
		Intent responseData = intent
				.getParcelableExtra("com.hn.app.intent.extra.RESPONSE_DATA");
		Intent realIntent = null;
		if (responseData != null)
			realIntent = new Intent(responseData);
		else
			realIntent = new Intent();
		realIntent.getBundleExtra("data");
		realIntent.getIntExtra("response_code", -1);
		// A null RESPONSE_DATA is stored as well, and it later selects the setResult branch.
		pendingIntents.put(requestCode, responseData);
		startActivityForResult(requestIntent, requestCode);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		setIntent(intent);
		handleRequest(getIntent());
	}

	@Override
	public void onClick(View v)
	{
		finish();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Each entry is removed once read, so a repeated or unknown code yields null.
		Intent realIntent = pendingIntents.get(requestCode, null);
		pendingIntents.remove(requestCode);
		Bundle args = realIntent != null ? realIntent
				.getBundleExtra("data") : null;
		boolean hasResponseCode = realIntent != null ? realIntent
				.hasExtra("response_code") : false;
		int responseCode = realIntent != null ? realIntent.getIntExtra(
				"response_code", -1) : -1;
		// With a response_code, the result and the stored "data" bundle are posted on the bus,
		// using that code as the event type. Otherwise the result is handed back to the caller
		// unchanged.
		if (realIntent != null && hasResponseCode)
		{
			Intent result = new Intent();
			result.putExtra("result_data", data);
			result.putExtra("callback_data", args);
			BusManager.getInstance().post(result, responseCode);
		} else
		{
			setResult(resultCode, data);
		}
		finish();
	}

	private SparseArray<Intent> pendingIntents = new SparseArray<Intent>();
}
