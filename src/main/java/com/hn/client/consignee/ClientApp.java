package com.hn.client.consignee;

import android.app.Application;
import android.content.Context;

import com.lantemex.core.f_2;
import com.lantemex.core.i;
import com.hn.app.crash.CrashHandler;
import com.hn.app.net.RequestManager;
import com.hn.app.util.ProcessUtil;
import com.hn.client.session.AppContext;
import com.hn.client.session.Session;
import com.hn.client.api.ApiClient;
import com.hn.client.api.AuthToken;
import com.hn.client.city.CityManager;
import com.hn.client.image.cache.ImageDiskCache;
import com.hn.client.image.cache.ImageMemoryCache;
import com.hn.client.image.cache.ImageNameGenerator;
import com.hn.client.model.user.LoginUser;
import com.hn.client.model.user.UserInfo;
import com.hn.client.prefs.UserPrefs;

public class ClientApp extends Application
{
	@Override
	public void onCreate()
	{
		super.onCreate();
		instance = this;

		String currentProcessName = ProcessUtil.getCurrentProcessName(this);
		String packageName = getPackageName();
		if (packageName.equals(currentProcessName))
			initServices();
	}

	private void initServices()
	{
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
		RequestManager.init(this);
		UserPrefs.initialize(this);
		Session.initialize(this);
		AppContext.initialize(this);
		CityManager.initialize(this);

		UserInfo userInfo = UserPrefs.getInstance().getUserInfo();
		if (userInfo != null)
		{
			AuthToken.setCurrent(userInfo.getAuthToken());
			LoginUser loginUser = UserPrefs.getInstance().getLoginUser();
			if (loginUser != null)
				ApiClient.putUserParam("user_id", loginUser.getUserId());
		}

		initImageLoader(this);
	}

	public static void initImageLoader(Context context)
	{
		i config = new i(context)
				.a(3).a(new ImageDiskCache(context))
				.a().a(new ImageMemoryCache())
				.a(new ImageNameGenerator()).b(1024 * 1024 * 100)
				.a(com.b.a.b.a.b.LIFO).a(false);

		f_2.a().a(config.b());
	}

	public static Application instance = null;
}
