/*
 * Runnable queued by remarkOrderAsync. It keeps the order sn, the grade and the remark text, and
 * when the executor runs it, calls OrderApi.remarkOrder with them and the callback.
 */
package com.hn.client.api.login;

import com.hn.client.api.ApiCallback;

class RemarkTask implements Runnable {

    final OrderApi api;
    final String sn;
    final int grade;
    final String remark;
    final ApiCallback callback;

    RemarkTask(OrderApi api, String sn,int grade, String remark, ApiCallback callback) {
        this.api = api;
        this.sn = sn;
        this.grade = grade;
        this.remark = remark;
        this.callback = callback;
    }

    @Override
    public void run() {
        api.remarkOrder(sn, grade, remark, callback);
    }
}
