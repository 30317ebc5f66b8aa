/*
 * Reacts to a tab button's check change. It keeps the check exclusive within the group and moves
 * the pager to that tab's page with animation. It turns toggle-on-click off while the tab is
 * checked and back on once it is unchecked.
 */
package com.hn.client.ui;

import com.hn.app.widget.CheckableTextView;
import com.hn.app.widget.OnCheckedChangeListener;

class TabCheckListener implements OnCheckedChangeListener {
	final HomeFragment home;

	TabCheckListener(HomeFragment home) {
		this.home = home;
	}

	@Override
	public void onCheckedChanged(CheckableTextView view, boolean isChecked) {
		home.tabSelector.setExclusiveChecked(view, isChecked);
		if (view == home.textButton1) {
			home.viewPager.setCurrentItem(0, true);
		} else if (view == home.textButton2) {
			home.viewPager.setCurrentItem(1, true);
		}
		if (isChecked) {
			view.setToggleOnClick(false);
		} else {
			view.setToggleOnClick(true);
		}
	}

}
