/*
 * Shows the orders still being handled and lets the user confirm receipt of one. A load starts in
 * onViewCreated, on pull-to-refresh, on a tap on the unavailable view, or on bus event 10. Its
 * outcome is handled by onOrdersLoaded or onLoadError, which switch among three exclusive states
 * (loading, error and content) by toggling the three layouts and the swipe control. Confirming
 * goes from showConfirmDialog to confirmReceipt, which shows a shared progress dialog. On success
 * it posts event 10, so this list and the order history list both reload.
 */
package com.hn.client.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.hn.app.dialog.AlertBuilder;
import com.hn.app.dialog.LoadingDialog;
import com.hn.app.event.BusManager;
import com.hn.client.api.ApiError;
import com.hn.client.api.ApiResponse;
import com.hn.client.error.ErrorChecker;
import com.hn.client.api.login.OrderApi;
import com.hn.client.consignee.R;
import com.hn.client.model.HandlingOrder;
import com.hn.client.model.OrderPage;
import com.hn.client.util.ErrorToaster;
import com.hn.client.util.MessageToaster;
import com.hn.view.inject.ViewId;
import com.hn.view.inject.ViewInjector;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class HandlingOrderFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, android.view.View.OnClickListener {

    @ViewId(id = R.id.content_layout, isClick = false)
    private View contentLayout;

    @ViewId(id = R.id.loading_layout, isClick = false)
    private View loadingLayout;

    @ViewId(id = R.id.loading_message, isClick = false)
    private TextView loadingMessage;

    @ViewId(id = R.id.unavailable_layout)
    private View unavailableLayout;

    @ViewId(id = R.id.unavailable_message, isClick = false)
    private TextView unavailableMessage;

    @ViewId(id = R.id.swipe, isClick = false)
    private SwipeRefreshLayout swipeRefresh;

    @ViewId(id = R.id.listview, isClick = false)
    private ListView listView;

    @ViewId(id = R.id.layout_empty, isClick = false)
    private View emptyLayout;

    /**
     * Created in onViewCreated; each successful page is handed to it through setData.
     */
    private OrderListAdapter adapter;

    /**
     * Created lazily by getProgressDialog and reused for every confirmation; null until the first
     * confirmReceipt.
     */
    private LoadingDialog progressDialog = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_handling_order, null);
        this.injectViews(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Fills the @ViewId fields by looking up ids under the root view, which getView() returns
        // only after onCreateView has finished.
        new ViewInjector(this, new ViewFinder(this.getView())).inject(this);
        adapter = new OrderListAdapter(this, this.getContext());
        listView.setEmptyView(emptyLayout);
        listView.setDividerHeight(0);
        // A ColorDrawable built from 0xffffff has zero alpha, so both the divider and the pressed
        // selector are transparent.
        listView.setDivider(new ColorDrawable(0xffffff));
        listView.setSelector(new ColorDrawable(0xffffff));
        listView.setAdapter(adapter);
        // Pairs with the unregister in onDestroy; while registered, events of type 10 reach
        // onEvent.
        BusManager.getInstance().register(this);
        showLoading();
        loadHandlingOrders();
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorScheme(R.color.main_orange, R.color.main_orange,
                R.color.main_white, R.color.main_white);
    }

    @Override
    public void onRefresh() {
        // Swipe stays disabled while the request is in flight, so a second pull cannot start
        // another load. showOrders turns it back on; showError leaves it off, and the retry tap
        // takes over.
        disableRefresh();
        loadHandlingOrders();
    }

    private void disableRefresh() {
        this.swipeRefresh.setEnabled(false);
    }

    @Override
    public void onClick(View view) {
        // Only the unavailable layout is handled here; it is the one view field not marked isClick
        // = false.
        if (view == unavailableLayout) {
            reload();
        }
    }

    private void reload() {
        showLoading();
        loadHandlingOrders();
    }

    private void loadHandlingOrders() {
        // Each load builds a new OrderApi and hands the result to an OrderListCallback bound to
        // this fragment.
        OrderApi api = new OrderApi(null);
        api.getHandlingOrdersAsync(new OrderListCallback(this));
    }

    /**
     * Success needs code 200000 and non-null data. Any other code is passed to
     * ErrorChecker.isAuthError, and every failing case, even 200000 with null data, ends in the
     * retry view.
     */
    void onOrdersLoaded(ApiResponse<OrderPage<HandlingOrder>> response) {
        OrderPage<HandlingOrder> page = null;
        if (response.code == 200000) {
            page = response.data;
        } else {
            ErrorChecker.isAuthError(response.code);
        }
        if (page != null) {
            showOrders(page);
        } else {
            this.onLoadError(null);
        }
    }

    /**
     * Every load failure, whatever the error, shows the same retry view.
     */
    void onLoadError(ApiError error) {
        showError();
    }

    private void showOrders(OrderPage<HandlingOrder> page) {
        this.swipeRefresh.setRefreshing(false);
        this.swipeRefresh.setEnabled(true);
        this.contentLayout.setVisibility(View.VISIBLE);
        this.unavailableLayout.setVisibility(View.GONE);
        this.loadingLayout.setVisibility(View.GONE);
        this.adapter.setData(page);
    }

    /**
     * Error state: the tappable unavailable layout is the only way to retry, since swipe stays
     * disabled.
     */
    private void showError() {
        this.swipeRefresh.setRefreshing(false);
        this.swipeRefresh.setEnabled(false);
        this.contentLayout.setVisibility(View.GONE);
        this.unavailableLayout.setVisibility(View.VISIBLE);
        this.loadingLayout.setVisibility(View.GONE);
        this.unavailableMessage.setText("请点击重新加载");
    }

    /**
     * Loading state, used on the first load, on reload and on event 10.
     */
    private void showLoading() {
        this.swipeRefresh.setRefreshing(false);
        this.swipeRefresh.setEnabled(false);
        this.contentLayout.setVisibility(View.GONE);
        this.unavailableLayout.setVisibility(View.GONE);
        this.loadingLayout.setVisibility(View.VISIBLE);
        this.loadingMessage.setText("玩命加载中...");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusManager.getInstance().unregister(this);
    }

    /**
     * The positive button hands the order to ConfirmReceiptListener; cancel only closes the
     * dialog.
     */
    void showConfirmDialog(HandlingOrder order) {
        AlertBuilder builder = new AlertBuilder(this.getContext());
        builder.setTitle("温馨提示")
                .setMessage("确定已收到该运单的货?")
                .setPositiveButton("确定", new ConfirmReceiptListener(this, order))
                .setNegativeButton("取消").setCancelable(true).create().show();
    }

    /**
     * The dialog is non-cancelable, so it stays up until onConfirmResult or onConfirmError
     * dismisses it. The server identifies the order by its sn.
     */
    void confirmReceipt(HandlingOrder order) {
        LoadingDialog dialog = this.getProgressDialog();
        dialog.setMessage("玩命确认中...");
        dialog.setCancelable(false);
        dialog.show();
        OrderApi api = new OrderApi(null);
        api.confirmReceiveOrderAsync(order.getSn(), new BooleanCallback(this));
    }

    /**
     * Runs on the main thread because it changes views. Type 10 is posted by onConfirmResult and
     * is also handled by OrderHistoryFragment.
     */
    @Subscribe(threadMode = ThreadMode.MainThread, types = { 10 })
    public void onEvent(String event, int type) {
        switch (type) {
        case 10:
            showLoading();
            loadHandlingOrders();
            break;
        default:
            break;
        }
    }

    /**
     * Dismisses the dialog first in both branches. On code 200000 it posts event 10 so both order
     * lists reload; otherwise it asks the user to retry and passes the code to
     * ErrorChecker.isAuthError.
     */
    void onConfirmResult(ApiResponse<Boolean> response) {
        this.dismissProgressDialog();
        if (response.code == 200000) {
            MessageToaster.show(this.getContext(), "确认成功!");
            BusManager.getInstance().post("", 10);
        } else {
            MessageToaster.show(this.getContext(), "确认失败,请重试!");
            ErrorChecker.isAuthError(response.code);
        }
    }

    void onConfirmError(ApiError error) {
        this.dismissProgressDialog();
        ErrorToaster.show(this.getContext(), error);
    }

    private LoadingDialog getProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this.getContext());
        }
        return progressDialog;
    }

    /**
     * Does nothing when no dialog has been created yet.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

}
