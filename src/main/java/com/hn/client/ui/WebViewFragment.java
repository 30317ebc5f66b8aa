/*
 * Shows a page in a WebView under a title bar, taking the address and title from the "url" and
 * "title" arguments that HomeFragment and LoginFragment supply. Each argument is applied only when
 * present, so a missing one leaves the page unloaded or the title as the layout set it.
 */
package com.hn.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.hn.app.UIFragment;
import com.hn.client.consignee.R;
import com.hn.view.inject.InjectView;
import com.hn.view.inject.ViewInjector;

public class WebViewFragment extends UIFragment implements View.OnClickListener {
	@InjectView(id = R.id.webview, clickable = false)
	private WebView webView;

	@InjectView(id = R.id.main_title, clickable = false)
	private TextView titleView;

	@InjectView(id = R.id.main_btn_back)
	private View backButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_webview, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		ViewInjector injector = new ViewInjector(this);
		injector.inject(this);
		// Arguments are read after injection, because webView and titleView are null until inject
		// has run.
		Bundle bundle = getArguments();
		String url = bundle == null ? null : bundle.getString("url", null);
		if (url != null) {
			webView.loadUrl(url);
		}

		String title = bundle == null ? null : bundle.getString("title", null);
		if (title != null) {
			titleView.setText(title);
		}
	}

	@Override
	public void onClick(View v) {
		// Only the back button is handled here. The other injected views have clickable = false.
		if (v == backButton) {
			popSelf();
		}
	}

}
