/*
 * Hosts the main screen: a side drawer with logout, update check, agreement and about entries, and
 * a two-page pager whose pages are the views of child fragments it creates and drives by hand.
 * onViewCreated injects the views, then initData fills the drawer and wires the pager and the two
 * tab buttons, so a tab check moves the pager and a page swipe checks the tab. The child fragments
 * live in a two-slot array that getFragmentView fills on first use when the pager adapter asks for
 * a page. Each lifecycle callback of this fragment is then passed on to the filled slots. Drawer
 * open and close go through tasks posted 1 ms later, which also restore the left and close
 * buttons.
 */
package com.hn.client.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hn.app.UIFragment;
import com.hn.app.dialog.AlertBuilder;
import com.hn.app.event.BusManager;
import com.hn.app.group.CheckableGroup;
import com.hn.app.util.PackageUtils;
import com.hn.app.widget.CheckableTextView;
import com.hn.app.widget.UnderLineLinearLayout;
import com.hn.client.session2.SessionManager;
import com.hn.client.activity.FragmentLauncher;
import com.hn.client.api.login.LogoutApi;
import com.hn.client.consignee.R;
import com.hn.client.session.Session;
import com.hn.client.util.MessageToaster;
import com.hn.common.StringUtils;
import com.hn.view.inject.InjectView;
import com.hn.view.inject.ViewInjector;

public class HomeFragment extends UIFragment implements View.OnClickListener {
	/**
	 * Package-visible, like the other non-private views, because the drawer, tab, pager and logout
	 * helper classes read these fields directly.
	 */
	@InjectView(id = R.id.id_drawerLayout, clickable = false)
	DrawerLayout drawerLayout;

	@InjectView(id = R.id.main_title_bar_left)
	View leftButton;
	@InjectView(id = R.id.btn_close)
	View closeButton;
	@InjectView(id = R.id.tv_pn, clickable = false)
	private TextView phoneText;
	@InjectView(id = R.id.li_logout)
	private View logoutView;
	@InjectView(id = R.id.tv_check, clickable = false)
	private TextView versionText;
	@InjectView(id = R.id.li_check)
	private View checkView;
	@InjectView(id = R.id.li_about)
	private View aboutView;
	@InjectView(id = R.id.li_protocol)
	private View protocolView;

	@InjectView(id = R.id.head_tab)
	UnderLineLinearLayout headTab;

	@InjectView(id = R.id.viewpager)
	ViewPager viewPager;

	@InjectView(id = R.id.btn_text1)
	CheckableTextView textButton1;
	@InjectView(id = R.id.btn_text2)
	CheckableTextView textButton2;

	/**
	 * Used to check one tab button exclusively; both buttons are registered with it in initData
	 * before the start tab is chosen.
	 */
	CheckableGroup tabSelector = new CheckableGroup();

	/**
	 * Page fragments by pager position: slot 0 holds a HandlingOrderFragment and slot 1 an
	 * OrderHistoryFragment, each null until its page is first requested.
	 */
	private BaseFragment[] fragments = new BaseFragment[2];

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_home, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		ViewInjector injector = new ViewInjector(this);
		injector.inject(this);

		initData();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onStart() {
		super.onStart();
		// The page fragments are driven only by hand from this class, so each lifecycle step must
		// be forwarded to them here.
		startFragments();
		// Unregistered from the bus in onDestroy.
		BusManager.getInstance().register(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		resumeFragments();
	}

	@Override
	public void onPause() {
		super.onPause();
		pauseFragments();
	}

	@Override
	public void onStop() {
		super.onStop();
		stopFragments();
		// Clears the listener set by checkUpdate, so update results no longer reach this fragment
		// after it stops.
		com.umeng.update.UmengUpdateAgent.setUpdateListener(null);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		destroyFragments();
		BusManager.getInstance().unregister(this);
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		lowMemoryFragments();
	}

	/**
	 * Reads the logged-in phone number from the login uid's store and fills the drawer header
	 * and version text. It then sets up the pager and tabs and selects the start tab.
	 */
	private void initData() {
		Session session = Session.getInstance();
		String uid = session.getLoginUid();

		String phone = SessionManager.getInstance().userStore(uid).getPhone();
		String version = PackageUtils.getVersionName(getContext());
		this.phoneText.setText(phone);
		this.versionText.setText(StringUtils.concat("检查更新", "(版本", version, ")"));

		initPager();

		tabSelector.idFor(textButton1);
		tabSelector.idFor(textButton2);

		TabCheckListener l = new TabCheckListener(this);
		textButton1.setOnCheckedChangeListener(l);
		textButton2.setOnCheckedChangeListener(l);

		Bundle bundle = getArguments();
		// The optional "to_index" argument picks the start tab: 1 selects the second tab, while
		// any other value or no arguments selects the first.
		int toIndex = bundle == null ? 0 : bundle.getInt("to_index", 0);

		CheckableTextView view = toIndex == 1 ? textButton2 : textButton1;

		tabSelector.setExclusiveChecked(view, true);
	}

	private void initPager() {
		TabPageListener pagelistener = new TabPageListener(this);
		// The page listener keeps the tabs and head underline in step with swipes, and the adapter
		// builds each page through getFragmentView.
		viewPager.setOnPageChangeListener(pagelistener);
		HomePagerAdapter adapter = new HomePagerAdapter(this);
		viewPager.setAdapter(adapter);
	}

	@Override
	public void onClick(View view) {
		// The left button hides itself and the drawer opens from a task posted 1 ms later, which
		// makes the button visible again.
		if (view == leftButton) {
			leftButton.setVisibility(View.GONE);
			getHandler().postDelayed(new OpenDrawerTask(this), 1);
		} else if (view == closeButton) {
			hideCloseButton();
		} else if (view == logoutView) {
			confirmLogout();
		} else if (view == checkView) {
			checkUpdate();
		} else if (view == protocolView) {
			showServiceAgreement();
		} else if (view == aboutView) {
			showAboutUs();
		}
	}

	private void showServiceAgreement() {
		String title = "服务协议";
		openWebView(title, "file:///android_asset/html/more/service.html");
	}

	private void confirmLogout() {

		new AlertBuilder(getActivity()).setMessage("确认退出本程序吗?")
				.setPositiveButton("确定", new LogoutConfirmListener(this))
				.setNegativeButton("取消").setCancelable(true).create().show();
	}

	/**
	 * Reached from the logout dialog's positive button. It fires the logout request with no
	 * callback and clears the local session at once, then finishes the host activity and launches
	 * the login screen.
	 */
	final void logout() {
		LogoutApi api = new LogoutApi(null);
		api.logoutAsync(null);
		Session session = Session.getInstance();
		session.clearSession();

		MessageToaster.show(getActivity(), "已退出登录");

		getActivity().finish();
		FragmentLauncher.startFragment(getActivity(), LoginFragment.class);
	}

	/**
	 * Wi-Fi-only and automatic popup are turned off, so each outcome of the forced check goes to
	 * UpdateListener, which decides what to show.
	 */
	private void checkUpdate() {
		com.umeng.update.UmengUpdateAgent.setUpdateOnlyWifi(false);
		com.umeng.update.UmengUpdateAgent.setUpdateAutoPopup(false);
		com.umeng.update.UmengUpdateAgent.setUpdateListener(new UpdateListener(this));
		com.umeng.update.UmengUpdateAgent.forceUpdate(this.getContext());

	}

	private void hideCloseButton() {
		closeButton.setVisibility(View.GONE);
		getHandler().postDelayed(new CloseDrawerTask(this), 1);
	}

	private void showAboutUs() {
		String title = "关于我们";
		openWebView(title, "file:///android_asset/html/more/aboutUs.html");
	}

	/**
	 * The "url" and "title" keys are the ones WebViewFragment reads in onViewCreated.
	 */
	private void openWebView(String title, String url) {
		Bundle bundle = new Bundle();
		bundle.putString("url", url);
		bundle.putString("title", title);
		FragmentLauncher.startFragment(getContext(), WebViewFragment.class, bundle);
	}

	private void startFragments() {
		// Each forwarding loop skips empty slots, because a page's fragment exists only after the
		// pager has asked for it.
		for (int i = 0; i < 2; i += 1) {
			if (fragments[i] != null) {
				fragments[i].onStart();
			}
		}
	}

	private void resumeFragments() {
		for (int i = 0; i < 2; i += 1) {
			if (fragments[i] != null) {
				fragments[i].onResume();
			}
		}
	}

	private void pauseFragments() {
		for (int i = 0; i < 2; i += 1) {
			if (fragments[i] != null) {
				fragments[i].onPause();
			}
		}
	}

	private void stopFragments() {
		for (int i = 0; i < 2; i += 1) {
			if (fragments[i] != null) {
				fragments[i].onStop();
			}
		}
	}

	private void destroyFragments() {
		for (int i = 0; i < 2; i += 1) {
			if (fragments[i] != null) {
				fragments[i].onDestroy();
			}
		}
	}

	private void lowMemoryFragments() {
		for (int i = 0; i < 2; i += 1) {
			if (fragments[i] != null) {
				fragments[i].onLowMemory();
			}
		}
	}

	/**
	 * Builds the fragment for a position once and replays the attach, create, view and start steps
	 * on it, so its view exists before the adapter adds it. A call for a slot that is already
	 * filled does nothing.
	 */
	private void createFragment(int position) {
		if (fragments[position] == null) {
			BaseFragment fragment = null;
			if (position == 0) {
				fragment = new HandlingOrderFragment();
			} else if (position == 1) {
				fragment = new OrderHistoryFragment();
			}

			fragments[position] = fragment;

			// drive the page fragment through its lifecycle by hand
			fragments[position].onAttach(getActivity());
			fragments[position].onCreate(null);
			fragments[position].onCreateView(LayoutInflater.from(getActivity()), null, null);
			fragments[position].onViewCreated(fragments[position].getView(), null);
			fragments[position].onActivityCreated(null);
			fragments[position].onViewStateRestored();
			// onStart is called here because startFragments only reaches slots already filled, so
			// a page created while this fragment is started would otherwise never be started.
			fragments[position].onStart();
		}
	}

	/**
	 * Called by HomePagerAdapter.instantiateItem; it creates the page on first use and returns
	 * that page fragment's root view.
	 */
	View getFragmentView(int position) {
		createFragment(position);
		return position < 0 || position >= 2 ? null : fragments[position].getView();
	}

}
