/*
 * Handles the result of the update check started by MoreFragment. Status 0 shows Umeng's update
 * dialog with the response; 1, 2 and 3 each show a toast message; any other status does nothing.
 */
package com.hn.client.ui;

import com.hn.client.util.MessageToaster;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class UpdateCheckListener implements UmengUpdateListener {

    /**
     * Kept so that every reaction can use the fragment's activity as its context.
     */
    final MoreFragment fragment;

    UpdateCheckListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
        switch (updateStatus) {
            case 0:
                UmengUpdateAgent.showUpdateDialog(this.fragment.getActivity(), updateInfo);
                break;

            case 1:
                MessageToaster.show(this.fragment.getActivity(), "暂时没有更新");
                break;

            case 2:
                MessageToaster.show(this.fragment.getActivity(), "没有wifi连接， 只在wifi下更新");
                break;

            case 3:
                MessageToaster.show(this.fragment.getActivity(), "检查超时");
                break;

            default:
                break;
        }
    }
}
