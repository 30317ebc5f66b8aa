/*
 * Shows the user's finished orders in a pull-to-refresh list and opens the remark screen for an
 * order. It loads through OrderHistoryCallback, whose tasks call onOrdersLoaded or onLoadError.
 * Like the handling-order list, it switches among the loading, error and content layouts. It
 * reloads on a pull, on a tap of the error view, and on bus events 9 (a remark submitted by
 * RemarkOrderFragment) and 10 (a receipt confirmed by HandlingOrderFragment). openDetail passes
 * the order's sn to RemarkOrderFragment under the key "sn".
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

import com.hn.client.activity.FragmentLauncher;
import com.hn.client.api.ApiError;
import com.hn.client.api.ApiResponse;
import com.hn.client.error.ErrorChecker;
import com.hn.client.api.login.OrderApi;
import com.hn.client.consignee.R;
import com.hn.client.model.OrderItem;
import com.hn.client.model.OrderPage;
import com.hn.app.event.BusManager;
import com.hn.view.inject.ViewId;
import com.hn.view.inject.ViewInjector;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class OrderHistoryFragment extends BaseFragment implements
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
     * Created in onViewCreated; each successful page replaces its data through setPage.
     */
    private OrderHistoryAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_order_history, null);
        this.injectViews(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Resolves the @ViewId fields under the root view, which getView() returns only after
        // onCreateView has finished.
        new ViewInjector(this, new ViewFinder(this.getView())).inject(this);
        adapter = new OrderHistoryAdapter(this, this.getContext());
        listView.setEmptyView(emptyLayout);
        listView.setDividerHeight(0);
        // Zero-alpha ColorDrawables keep the divider and the pressed selector transparent.
        listView.setDivider(new ColorDrawable(0xffffff));
        listView.setSelector(new ColorDrawable(0xffffff));
        listView.setAdapter(adapter);
        // Registered here and unregistered in onDestroy; while registered, events 9 and 10 trigger
        // a reload.
        BusManager.getInstance().register(this);
        showLoading();
        loadOrderHistory();
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorScheme(R.color.main_orange, R.color.main_orange,
                R.color.main_white, R.color.main_white);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh stays off during the request. showOrders enables it again; showError
        // keeps it off, so the retry tap is the way back.
        disableRefresh();
        loadOrderHistory();
    }

    private void disableRefresh() {
        this.swipeRefresh.setEnabled(false);
    }

    @Override
    public void onClick(View view) {
        if (view == unavailableLayout) {
            reload();
        }
    }

    private void reload() {
        showLoading();
        loadOrderHistory();
    }

    private void loadOrderHistory() {
        OrderApi api = new OrderApi(null);
        // Each load builds a new OrderApi and a new OrderHistoryCallback bound to this fragment.
        api.getHistoryOrdersAsync(new OrderHistoryCallback(this));
    }

    /**
     * Success needs code 200000 and non-null data. Any other code goes to
     * ErrorChecker.isAuthError, and every failing case, even 200000 with null data, shows the
     * retry view.
     */
    void onOrdersLoaded(ApiResponse<OrderPage<OrderItem>> response) {
        OrderPage<OrderItem> page = null;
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

    void onLoadError(ApiError error) {
        showError();
    }

    private void showOrders(OrderPage<OrderItem> page) {
        this.swipeRefresh.setRefreshing(false);
        this.swipeRefresh.setEnabled(true);
        this.contentLayout.setVisibility(View.VISIBLE);
        this.unavailableLayout.setVisibility(View.GONE);
        this.loadingLayout.setVisibility(View.GONE);
        // setPage notifies the list, so the rows, or the empty view for an empty page, update at
        // once.
        this.adapter.setPage(page);
    }

    private void showError() {
        this.swipeRefresh.setRefreshing(false);
        this.swipeRefresh.setEnabled(false);
        this.contentLayout.setVisibility(View.GONE);
        this.unavailableLayout.setVisibility(View.VISIBLE);
        this.loadingLayout.setVisibility(View.GONE);
        this.unavailableMessage.setText("请点击重新加载");
    }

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
     * Runs on the main thread because both branches change views. Type 9 follows a submitted
     * remark and type 10 a confirmed receipt.
     */
    @Subscribe(threadMode = ThreadMode.MainThread, types = { 9, 10 })
    public void onEvent(String event, int type) {
        switch (type) {
        case 9:
        case 10:
            showLoading();
            loadOrderHistory();
            break;
        default:
            break;
        }
    }

    void openDetail(OrderItem item) {
        // Ignored while a pull-to-refresh is in progress. The key "sn" is the one
        // RemarkOrderFragment reads from its arguments.
        if (!swipeRefresh.isRefreshing()) {
            Bundle bundle = new Bundle();
            bundle.putString("sn", item.getSn());
            FragmentLauncher.startFragment(this.getContext(),
                    RemarkOrderFragment.class, bundle);
        }
    }

}
