/*
 * Order operations for the logged-in user: confirming receipt, leaving a grade and remark, and
 * listing the handling and history orders. Each public Async method wraps its arguments in a task
 * class and queues it on the executor. The task then calls the matching package-private method,
 * which builds the parameters, sends the request and reports through the callback. The two list
 * calls put their parameters in the URL path through fetchResponse, while the others pass them
 * separately through sendRequest. Result code 200000 yields true or a parsed page, and any other
 * code still arrives through onSuccess as false or null.
 */
package com.hn.client.api.login;

import com.hn.app.net.RequestParam;
import com.hn.client.api.ApiCallback;
import com.hn.client.api.ApiClient;
import com.hn.client.api.ApiError;
import com.hn.client.api.ServerResponse;
import com.hn.client.api.InvalidDataException;
import com.hn.client.api.TokenProvider;
import com.hn.client.model.HandlingOrder;
import com.hn.client.model.OrderItem;
import com.hn.client.model.OrderPage;
import com.hn.util.ExceptionUtils;

public class OrderApi extends ApiClient {

    public OrderApi(final TokenProvider tokenProvider) {
        super(tokenProvider);
    }

    public void confirmReceiveOrderAsync(String sn, ApiCallback<Boolean> callback) {
        Runnable task = new ConfirmReceiveTask(this, sn, callback);
        runAsync(task);
    }

    /**
     * Reports true only for result code 200000 and false for any other code; a thrown exception
     * goes to onError instead.
     */
    void confirmReceiveOrder(String sn, ApiCallback<Boolean> callback) {
        try {
            RequestParam[] params = withParams("sn", sn);
            String url = ApiClient.resolveUrl("OrderApi.confirmReceiveOrder");
            ServerResponse response = sendRequest(url,params);
            if (response.getResultCode() == 200000){
                notifyResult(response.getResultCode(),true, callback);
            }else {

                notifyResult(response.getResultCode(),false, callback);
            }
        } catch (Exception ex) {
            ExceptionUtils.printException(ex);
            notifyError(new ApiError(ex), callback);
        }

    }

    public void remarkOrderAsync(String sn, int grade, String remark, ApiCallback<Boolean> callback) {
        Runnable task = new RemarkTask(this, sn, grade, remark, callback);
        runAsync(task);
    }

    final void remarkOrder(String sn, int grade, String remark, ApiCallback<Boolean> callback) {
        try {
            // The grade is sent as decimal text, so 5 becomes "5".
            RequestParam[] params = withParams("sn", sn, "grade", String.valueOf(grade), "remark", remark);
            String url = ApiClient.resolveUrl("OrderApi.remarkOrder");
            ServerResponse response = sendRequest(url,params);
            if (response.getResultCode() == 200000){
                notifyResult(response.getResultCode(),true, callback);
            }else {
                notifyResult(response.getResultCode(),false, callback);
            }
        } catch (Exception ex) {
            ExceptionUtils.printException(ex);
            notifyError(new ApiError(ex), callback);
        }

    }


    public void getHandlingOrdersAsync(ApiCallback<OrderPage<HandlingOrder>> callback) {
        Runnable task = new HandlingOrdersTask(this, callback);
        runAsync(task);
    }

    final void getHandlingOrders(ApiCallback<OrderPage<HandlingOrder>> callback) {
        try {
            // Passing null leaves only the common auth_token and user_id parameters.
            RequestParam[] params = withCommonParams(null);
            String url = ApiClient.resolveUrl("OrderApi.getHandlingOrders");
            // This goes through fetchResponse, so appendParams puts the parameters in the path and
            // leaves out any with an empty value, such as user_id before a login.
            ServerResponse response = fetchResponse(url, params);
            if (response.getResultCode() == 200000){
                OrderPage<HandlingOrder> page = OrderPage.fromJson(HandlingOrder.class, response.getData());
                // A data block that OrderPage cannot parse is turned into InvalidDataException, so
                // the caller sees onError rather than a null page with code 200000.
                if (page == null) {
                    throw new InvalidDataException();
                }
                notifyResult(response.getResultCode(),page, callback);

            }else {
                // Any other code reaches onSuccess with a null page.
                notifyResult(response.getResultCode(),null, callback);
            }
        } catch (Exception ex) {
            ExceptionUtils.printException(ex);
            notifyError(new ApiError(ex), callback);
        }

    }

    public void getHistoryOrdersAsync(ApiCallback<OrderPage<OrderItem>> callback) {
        Runnable task = new HistoryOrdersTask(this, callback);
        runAsync(task);
    }

    final void getHistoryOrders(ApiCallback<OrderPage<OrderItem>> callback) {
        try {
            RequestParam[] params = withCommonParams(null);
            String url = ApiClient.resolveUrl("OrderApi.getHistoryOrders");
            // Same flow as getHandlingOrders, with OrderItem as the element type of the page.
            ServerResponse response = fetchResponse(url,params);
            if (response.getResultCode() == 200000){
                OrderPage<OrderItem> page = OrderPage.fromJson(OrderItem.class, response.getData());
                if (page == null) {
                    throw new InvalidDataException();
                }
                notifyResult(response.getResultCode(),page, callback);
            }else {
                notifyResult(response.getResultCode(),null, callback);
            }
        } catch (Exception ex) {
            ExceptionUtils.printException(ex);
            notifyError(new ApiError(ex), callback);
        }

    }

}
