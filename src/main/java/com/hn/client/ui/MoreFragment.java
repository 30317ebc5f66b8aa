/*
 * Shows a screen with back, service-protocol, about-us and update-check entries, plus a label with
 * the app's version name. onCreateView inflates the layout, onViewCreated injects the annotated
 * fields and fills in the version text, and onClick routes clicks by comparing the clicked view
 * with those fields. Both info entries open a web view fragment on bundled HTML assets. The check
 * entry starts an Umeng update check whose result goes to UpdateCheckListener, and onStop clears
 * that listener.
 */
package com.hn.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hn.app.UIFragment;
import com.hn.app.dialog.UiAlertDialog;
import com.hn.app.util.PackageUtils;
import com.hn.client.activity.FragmentLauncher;
import com.hn.client.consignee.R;
import com.hn.view.inject.InjectView;
import com.hn.view.inject.ViewInjector;
import com.umeng.update.UmengUpdateAgent;

public class MoreFragment extends UIFragment implements View.OnClickListener {

    @InjectView(id = R.id.main_btn_back)
    private View backButton;

    @InjectView(id = R.id.li_protocol)
    private View protocolButton;

    @InjectView(id = R.id.li_about_us)
    private View aboutUsButton;

    @InjectView(id = R.id.li_check)
    private View checkButton;

    /**
     * Injected with clickable set to false, unlike the entries that onClick handles.
     */
    @InjectView(id = R.id.tv_check, clickable = false)
    private TextView checkText;

    private UiAlertDialog dialog = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so the root's layout parameters are not resolved against a
        // parent.
        return inflater.inflate(R.layout.activity_more, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Injection must run first, because checkText is null until it does.
        new ViewInjector(this).inject(this);

        String versionName = PackageUtils.getVersionName(this.getContext());
        this.checkText.setText("当前版本:" + versionName);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the injected fields, and a click on any other view
        // is ignored.
        if (v == this.backButton) {
            this.popSelf();
        } else if (v == this.protocolButton) {
            this.openServiceProtocol();
        } else if (v == this.aboutUsButton) {
            this.openAboutUs();
        } else if (v == this.checkButton) {
            this.checkUpdate();
        }
    }

    private void openServiceProtocol() {
        this.openWebView("服务协议", "file:///android_asset/html/more/service.html");
    }

    private void openAboutUs() {
        this.openWebView("关于我们", "file:///android_asset/html/more/aboutUs.html");
    }

    private void openWebView(String title, String url) {
        // The page URL and title travel to the launched fragment in a Bundle under the keys url
        // and title.
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", title);
        FragmentLauncher.startFragment(this.getContext(), WebViewFragment.class, args);
    }

    private void checkUpdate() {
        // Allows the check on any network and turns off the automatic popup, so the listener
        // chooses what to show. forceUpdate then starts the check with the activity as context.
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.setUpdateAutoPopup(false);
        UmengUpdateAgent.setUpdateListener(new UpdateCheckListener(this));
        UmengUpdateAgent.forceUpdate(this.getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing the listener when the screen stops keeps the check that the next screen runs as
        // it opens from reaching this one, and drops the reference to it (as HomeFragment does).
        UmengUpdateAgent.setUpdateListener(null);
    }
}
