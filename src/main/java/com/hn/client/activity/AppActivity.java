/*
 * Hosts one UIFragment per launch. The fragment's class name and arguments arrive as intent
 * extras, which FragmentLauncher writes; they are instantiated here and handed to the window
 * dispatcher for display. It also listens on the event bus for type 8, which ErrorChecker posts on
 * auth failures, and answers with a non-cancelable expiry dialog that is built once and reused.
 */
package com.hn.client.activity;

import android.content.Intent;
import android.os.Bundle;

import com.hn.app.UIFragment;
import com.hn.app.UIWindowActivity;
import com.hn.app.dialog.AlertBuilder;
import com.hn.app.dialog.UiAlertDialog;
import com.hn.app.event.BusManager;
import com.hn.client.session.Session;
import com.hn.client.consignee.R;
import com.hn.client.ui.LoginFragment;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class AppActivity extends UIWindowActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_app);
		handleIntent(getIntent());

		UmengUpdateAgent.update(this);
		MobclickAgent.updateOnlineConfig(this);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
		BusManager.getInstance().register(this);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		BusManager.getInstance().unregister(this);
	}

	/**
	 * Type 8 matches the post in ErrorChecker.isAuthError. The event string and code are ignored,
	 * so any matching event shows the dialog.
	 */
	@Subscribe(threadMode = ThreadMode.MainThread, types = 8)
	public void onEvent(String event, int errorCode)
	{
		showExpiredDialog();
	}

	private UiAlertDialog createExpiredDialog()
	{
		// The dialog is built lazily on the first call, and later calls reuse it instead of
		// creating another one.
		if (dialog == null)
		{
			dialog = new AlertBuilder(this).setTitle("提醒").setMessage(
					"登录信息已超过有限期,请重新登录!").setPositiveButton("确定", new LogoutClickListener(this)).setCancelable(false).create();
		}
		return dialog;
	}

	private void showExpiredDialog()
	{
		createExpiredDialog().show();
	}

	final void logout()
	{
		// Clears the uid and current token first, then finishes this screen and opens the login
		// fragment in a new AppActivity.
		Session.getInstance().clearSession();
		finish();
		FragmentLauncher.startFragment(this, LoginFragment.class);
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
		handleIntent(getIntent());
	}

	private void handleIntent(Intent intent)
	{
		if (intent == null)
			return;
		// Clearing the stored intent means the extras are consumed once, and a later getIntent()
		// returns null.
		setIntent(null);
		Bundle args = intent.getExtras();
		if (args == null)
			return;
		String fragmentClass = args.getString("fragment_class");
		Bundle fragmentArgs = args.getParcelable("fragment_args");
		UIFragment fragment = null;

		// A missing or unknown class name, or a failing constructor, is caught here and nothing is
		// displayed.
		try
		{
			fragment = UIFragment.instantiate(this, fragmentClass,
					fragmentArgs);
		} catch (Exception e)
		{
			e.printStackTrace();
			fragment = null;
		}

		if (fragment != null)
			getDispatcher().display(fragment.getDisplayMode(), fragment);
	}

	private UiAlertDialog dialog = null;
}
