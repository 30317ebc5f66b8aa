/*
 * Handles the result of the update check started by HomeFragment.checkUpdate. Status 0 shows the
 * update dialog for the response, statuses 1 to 3 each show their own toast, and any other status
 * does nothing.
 */
package com.hn.client.ui;

import com.hn.client.util.MessageToaster;

class UpdateListener implements com.umeng.update.UmengUpdateListener {
	final HomeFragment home;

	UpdateListener(HomeFragment home) {
		this.home = home;
	}

	@Override
	public void onUpdateReturned(int status, com.umeng.update.UpdateResponse response) {

		switch (status) {
		case 0:
			com.umeng.update.UmengUpdateAgent.showUpdateDialog(home.getActivity(), response);
			break;
		case 1:
			MessageToaster.show(home.getActivity(), "暂时没有更新");
			break;
		case 2:
			MessageToaster.show(home.getActivity(), "没有wifi连接， 只在wifi下更新");
			break;
		case 3:
			MessageToaster.show(home.getActivity(), "检查超时");
			break;
		default:
			break;
		}
	}

}
