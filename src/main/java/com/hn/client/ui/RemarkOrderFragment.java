/*
 * Lets the user rate one order as 1, 2 or 3 with three radio buttons, add a text remark, and
 * submit both. The order's sn comes from the "sn" argument set by OrderHistoryFragment.openDetail.
 * submitRemark checks that a rating is chosen; sendRemark then shows a non-cancelable progress
 * dialog and calls remarkOrderAsync. RemarkCallback routes the outcome to onSubmitResult or
 * onSubmitError, and both dismiss the dialog. On success the fragment posts bus event 9, which
 * makes the history list reload, and closes itself.
 */
package com.hn.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.hn.app.UIFragment;
import com.hn.app.dialog.LoadingDialog;
import com.hn.app.event.BusManager;
import com.hn.client.api.ApiError;
import com.hn.client.api.ApiResponse;
import com.hn.client.error.ErrorChecker;
import com.hn.client.api.login.OrderApi;
import com.hn.client.consignee.R;
import com.hn.client.util.ErrorToaster;
import com.hn.client.util.MessageToaster;

public class RemarkOrderFragment extends UIFragment implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    private View backButton;
    private TextView confirmButton;
    private RadioButton radio1;
    private RadioButton radio2;
    private RadioButton radio3;
    /**
     * Holds the same three buttons as radio1 to radio3 so onCheckedChanged can loop over them;
     * filled in onViewCreated.
     */
    private RadioButton[] radios = new RadioButton[3];
    private EditText remarkInput;
    private LoadingDialog progressDialog = null;
    private String orderSn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_remark_order, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        backButton = this.findViewById(R.id.main_btn_back);
        backButton.setOnClickListener(this);
        remarkInput = (EditText) this.findViewById(R.id.et_remark);
        confirmButton = (TextView) this.findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(this);
        radio1 = (RadioButton) this.findViewById(R.id.rb_1);
        radio2 = (RadioButton) this.findViewById(R.id.rb_2);
        radio3 = (RadioButton) this.findViewById(R.id.rb_3);
        radios[0] = radio1;
        radios[1] = radio2;
        radios[2] = radio3;
        for (RadioButton rb : radios) {
            rb.setOnCheckedChangeListener(this);
        }
        // Without arguments the sn is an empty string; if the arguments lack "sn",
        // Bundle.getString gives null.
        orderSn = this.getArguments() == null ? "" : this.getArguments()
                .getString("sn");
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            this.popSelf();
        } else if (v == confirmButton) {
            submitRemark();
        }
    }

    private void submitRemark() {
        boolean is1 = radio1.isChecked();
        boolean is2 = radio2.isChecked();
        boolean is3 = radio3.isChecked();
        // A rating is required; without one only a prompt is shown and nothing is sent.
        if (!is1 && !is2 && !is3) {
            MessageToaster.show(this.getActivity(), "请选择满意度!");
        } else {
            // radio1 wins if checked, then radio2, then radio3; for example, only radio2 checked
            // gives grade 2. These are the grades OrderHistoryAdapter shows as satisfied, ordinary
            // and unsatisfied.
            int grade = 1;
            if (!is1) {
                if (is2) {
                    grade = 2;
                } else if (is3) {
                    grade = 3;
                }
            }
            String remark = remarkInput.getEditableText().toString();
            this.sendRemark(orderSn, grade, remark);
        }
    }

    private void sendRemark(String sn, int grade, String remark) {
        LoadingDialog dialog = this.getProgressDialog();
        dialog.setMessage("玩命提交中...");
        dialog.setCancelable(false);
        dialog.show();
        OrderApi api = new OrderApi(null);
        api.remarkOrderAsync(sn, grade, remark, new RemarkCallback(this));
    }

    void onSubmitResult(ApiResponse<Boolean> response) {
        this.dismissProgressDialog();
        if (response.code == 200000) {
            MessageToaster.show(this.getContext(), "提交成功!");
            // Event 9 makes OrderHistoryFragment reload so the new grade appears; this screen then
            // closes.
            BusManager.getInstance().post("REMARK_ORDER", 9);
            this.popSelf();
        } else {
            // On failure the screen stays open with its inputs, so the user can submit again.
            MessageToaster.show(this.getContext(), "提交失败,请重试!");
            ErrorChecker.isAuthError(response.code);
        }
    }

    void onSubmitError(ApiError error) {
        this.dismissProgressDialog();
        ErrorToaster.show(this.getContext(), error);
    }

    private LoadingDialog getProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this.getContext());
        }
        return progressDialog;
    }

    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Makes the three buttons act as one group. The checked button stops being clickable, so
        // tapping it again cannot uncheck it, and the others are unchecked and made clickable.
        // Their own callbacks then arrive with isChecked false and do nothing.
        if (isChecked) {
            buttonView.setClickable(false);
            for (RadioButton rb : radios) {
                if (rb != buttonView) {
                    rb.setClickable(true);
                    rb.setChecked(false);
                }
            }
        }
    }

}
