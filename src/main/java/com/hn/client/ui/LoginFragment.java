/*
 * Login screen where the user enters a phone number and an SMS code. Requesting a code checks the
 * network and the number, starts the button countdown and sends the request with no callback.
 * Logging in checks the network and both inputs, shows a modal loading dialog and calls the login
 * API with a LoginCallback. onLoginResult and onLoginError both dismiss that dialog before
 * reporting the outcome. A response code of 200000 closes this screen and opens the home screen,
 * and any other code shows only a failure toast.
 */
package com.hn.client.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.hn.app.UIFragment;
import com.hn.app.dialog.LoadingDialog;
import com.hn.app.util.PhoneUtils;
import com.hn.app.widget.CountdownButton;
import com.hn.client.activity.FragmentLauncher;
import com.hn.client.api.ApiError;
import com.hn.client.api.ApiResponse;
import com.hn.client.api.login.LoginApi;
import com.hn.client.api.verification.SmsCodeApi;
import com.hn.client.consignee.R;
import com.hn.client.model.LoginResult;
import com.hn.client.util.ErrorToaster;
import com.hn.client.util.MessageToaster;
import com.hn.common.StringUtils;

public class LoginFragment extends UIFragment implements TextWatcher,
		View.OnClickListener {
	/**
	 * These views are looked up in onViewCreated and stay null until it runs.
	 */
	private EditText phoneEdit;
	private EditText codeEdit;
	private View loginButton;
	private CountdownButton getCodeButton;
	private View protocolButton;
	private View backButton;

	/**
	 * Created on first use by getProgressDialog and reused for later login attempts.
	 */
	private LoadingDialog progressDialog = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_login, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		backButton = findViewById(R.id.main_btn_back);
		// This fragment is the one click listener for all four buttons; onClick tells them apart
		// by identity.
		backButton.setOnClickListener(LoginFragment.this);

		phoneEdit = (EditText) findViewById(R.id.et_pn);
		phoneEdit.addTextChangedListener(LoginFragment.this);
		codeEdit = (EditText) findViewById(R.id.et_code);
		codeEdit.addTextChangedListener(LoginFragment.this);

		loginButton = findViewById(R.id.btn_login);
		loginButton.setOnClickListener(LoginFragment.this);

		getCodeButton = (CountdownButton) findViewById(R.id.btn_getcode);
		getCodeButton.setOnClickListener(LoginFragment.this);

		protocolButton = findViewById(R.id.btn_view_protocol);
		protocolButton.setOnClickListener(LoginFragment.this);
	}

	@Override
	public void onClick(View v) {
		if (v == loginButton) {
			// Each click is reported as an analytics event before it is handled.
			com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "btn_click_login");
			login();
		} else if (v == protocolButton) {
			com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "btn_click_viewprotocol");
			openProtocol();
		} else if (v == getCodeButton) {
			com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "btn_click_getcode");
			requestCode();
		} else if (v == backButton) {
			popSelf();
		}
	}

	private void requestCode() {
		Context ctx = getContext();
		boolean networkOk = ErrorToaster.checkNetwork(ctx);
		// When the network check fails, no code is requested.
		if (networkOk) {
			String pn = phoneEdit.getText().toString();
			if (PhoneUtils.isValidNumber(pn) == false) {
				MessageToaster.show(ctx, "手机号码不合法");
				return;
			}
			// The countdown starts only for a number that passed validation, so an invalid number
			// leaves the button usable.
			getCodeButton.startCountdown();
			sendCode(pn);
		}
	}

	private void sendCode(String pn) {
		SmsCodeApi api = new SmsCodeApi(null);
		// Sent with a null callback, so nothing on this screen handles the outcome of the send.
		api.sendVerificationCodeAsync(pn, 8, null);
	}

	private void openProtocol() {
		String title = "服务协议";
		openWebView(title, "file:///android_asset/html/more/service.html");
	}

	private void openWebView(String title, String url) {
		Bundle bundle = new Bundle();
		bundle.putString("url", url);
		bundle.putString("title", title);
		FragmentLauncher.startFragment(getContext(), WebViewFragment.class, bundle);
	}

	private LoadingDialog getProgressDialog() {
		if (progressDialog == null) {
			Context ctx = getContext();
			progressDialog = new LoadingDialog(ctx);
		}
		return progressDialog;
	}

	private void dismissProgress() {
		// Does nothing if no login has created the dialog yet.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	private void login() {
		boolean networkOk = ErrorToaster.checkNetwork(getContext());
		if (networkOk) {
			String pn = phoneEdit.getText().toString();
			String code = codeEdit.getText().toString();
			// validateInput shows its own toast for the first failing input, so login simply stops
			// when it returns false.
			boolean valid = validateInput(pn, code);
			if (valid) {
				doLogin(pn, code);
			}
		}
	}

	private void doLogin(String pn, String code) {
		// in progress
		LoadingDialog dialog = getProgressDialog();
		dialog.setMessage("玩命登录中...");
		// Not cancelable, so the user cannot dismiss it while the request runs; only onLoginResult
		// or onLoginError dismiss it.
		dialog.setCancelable(false);
		dialog.show();

		LoginApi api = new LoginApi(null);
		api.loginAsync(pn, code, new LoginCallback(this));

	}

	/**
	 * Handles the login response.
	 */
	void onLoginResult(ApiResponse<LoginResult> response) {
		dismissProgress();

		int code = response.code;
		// Only code 200000 counts as success. A delivered response with any other code shows the
		// failure toast and keeps this screen open.
		if (code == 200000) {
			popSelf();
			MessageToaster.show(getContext(), "登录成功");
			FragmentLauncher.startFragment(getContext(), HomeFragment.class);

		} else {
			MessageToaster.show(getContext(), "登录失败!");
		}
	}

	public void onLoginError(ApiError error) {
		dismissProgress();
		// Transport or API errors go to ErrorToaster, unlike a non-success code, which gets the
		// generic failure toast.
		ErrorToaster.show(getContext(), error);
	}

	/**
	 * Checks the phone first and the code second, so one toast at most is shown. For example, an
	 * invalid number with an empty code reports only the number. The code just needs to be
	 * non-empty.
	 */
	private boolean validateInput(String pn, String code) {
		boolean valid = false;
		Context ctx = getContext();
		if (PhoneUtils.isValidNumber(pn) == false) {
			MessageToaster.show(ctx, "手机号码不合法");
		} else if (StringUtils.isEmptyChars(code)) {
			MessageToaster.show(ctx, "验证码为空");
		} else {
			valid = true;
		}
		return valid;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
