/*
 * Screen of button handlers that open fragments through FragmentLauncher, each in a new
 * AppActivity, some with a Bundle of arguments. Three handlers open WebViewFragment on the same
 * bundled HTML asset with different titles. Another handler shows two sample alert dialogs.
 */
package com.hn.client.consignee;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.hn.app.UIFragment;
import com.hn.app.dialog.AlertBuilder;
import com.hn.app.dialog.UiAlertDialog;
import com.hn.client.activity.FragmentLauncher;
import com.hn.client.ui.HomeFragment;
import com.hn.client.ui.LoginFragment;
import com.hn.client.ui.MoreFragment;
import com.hn.client.ui.WebViewFragment;

public class MainActivity extends Activity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
	}

	public void onLoginButtonClick(View v)
	{
		openFragment(LoginFragment.class);
	}

	public void onHomeButtonClick(View v)
	{
		openFragment(HomeFragment.class);
	}

	public void onNewOrderButtonClick(View v)
	{

	}

	public void onOrderHistoryButtonClick(View v)
	{

	}

	public void onHomePageButtonClick(View v)
	{

	}

	public void onProfileButtonClick(View v)
	{

	}

	public void onCompanyChoiceButtonClick(View v)
	{

	}

	public void onDocumentButtonClick(View v)
	{

	}

	public void onMoreButtonClick(View v)
	{
		openFragment(MoreFragment.class);
	}

	public void onProtocolButtonClick(View v)
	{
		Bundle args = new Bundle();
		args.putString("url",
				"file:///android_asset/html/protocol/index.html");
		args.putString("title", "服务协议");
		openFragment(WebViewFragment.class, args);
	}

	public void onUserGuideButtonClick(View v)
	{
		Bundle args = new Bundle();
		args.putString("url",
				"file:///android_asset/html/protocol/index.html");
		args.putString("title", "使用指南");
		openFragment(WebViewFragment.class, args);
	}

	public void onAboutUsButtonClick(View v)
	{
		Bundle args = new Bundle();
		args.putString("url",
				"file:///android_asset/html/protocol/index.html");
		args.putString("title", "关于我们");
		openFragment(WebViewFragment.class, args);
	}

	public void onDialogButtonClick(View v)
	{
		AlertBuilder builder = new AlertBuilder(this);
		// Single-choice list with the second item (index 1) preselected and no selection listener
		// attached; a touch outside closes it.
		UiAlertDialog dialog = builder
				.setCanceledOnTouchOutside(true)
				.setTitle("请选择")
				.setSingleChoiceItems(new String[]
				{ "纸", "泡", "木", "桶", "纤", "其他", "木", "桶", "纤", "其他" },
						1, null)
				.create();
		dialog.show();

		// Shown right after the first dialog, so it appears on top of it.
		new AlertBuilder(this).setCanceledOnTouchOutside(true).setTitle("setTitle").setMessage("set \r\n Message")
				.setPositiveButton("btn1").create().show();

	}

	/**
	 * The boolean returned by startFragment is ignored, so a failed start goes unnoticed here.
	 */
	private void openFragment(Class<? extends UIFragment> fragmentClass)
	{
		FragmentLauncher.startFragment(this, fragmentClass);
	}

	private void openFragment(Class<? extends UIFragment> fragmentClass,
			Bundle args)
	{
		FragmentLauncher.startFragment(this, fragmentClass, args);
	}

}
