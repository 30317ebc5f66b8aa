/*
 * Pager adapter for the two home pages. It gets each page's view from HomeFragment, adds it to the
 * pager and returns the view as its page key.
 */
package com.hn.client.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class HomePagerAdapter extends PagerAdapter {
	final HomeFragment home;

	HomePagerAdapter(HomeFragment home) {
		super();
		this.home = home;
	}

	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Holds because instantiateItem returns the page view itself as the key.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View v = home.getFragmentView(position);
		container.addView(v);
		return v;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		View view = (View) object;
		// Only the view leaves the pager; the fragment stays in HomeFragment's slot and its view
		// is reused on the next instantiate.
		container.removeView(view);
	}

}
