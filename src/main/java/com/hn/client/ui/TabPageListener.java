/*
 * Keeps the tab row in step with the pager. When page 0 or 1 is selected, the matching tab button
 * is checked exclusively and the head underline moves to that index. Other positions and all
 * scroll events are ignored.
 */
package com.hn.client.ui;

import android.support.v4.view.ViewPager;

class TabPageListener implements ViewPager.OnPageChangeListener {
	final HomeFragment home;

	TabPageListener(HomeFragment home) {
		this.home = home;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageSelected(int position) {
		switch (position) {
		case 0: {
			home.tabSelector.setExclusiveChecked(home.textButton1, true);
			home.headTab.setCurrentItem(0);
			break;
		}
		case 1: {
			home.tabSelector.setExclusiveChecked(home.textButton2, true);
			home.headTab.setCurrentItem(1);
			break;
		}
		default: {
			break;
		}
		}
	}

}
