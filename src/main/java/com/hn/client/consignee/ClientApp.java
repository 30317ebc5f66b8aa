/*
 * Application entry point that stores itself in a static field in every process but sets up shared
 * services only in the main process, whose name equals the package name. Setup installs the crash
 * handler and initializes the request, session and city singletons with this context. It then
 * restores any saved auth token and user id into the API client and configures the image loader.
 */
package com.hn.client.consignee;

import android.app.Application;
import android.content.Context;

import com.lantemex.core.ConfigurationBuilder;
import com.lantemex.core.ImageLoader;
import com.hn.app.crash.CrashHandler;
import com.hn.app.net.RequestManager;
import com.hn.app.util.ProcessUtil;
import com.hn.client.session.AppContext;
import com.hn.client.session.Session;
import com.hn.client.api.ApiClient;
import com.hn.client.api.AuthToken;
import com.hn.client.city.CityManager;
import com.hn.client.image.loader.ImageDiskCache;
import com.hn.client.image.loader.ImageMemoryCache;
import com.hn.client.image.loader.ImageNameGenerator;
import com.hn.client.data.prefs.AuthTokenPreferences;
import com.hn.client.session2.SessionManager;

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
		// Installed first, so uncaught exceptions from any later step reach the crash handler.
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
		RequestManager.init(this);
		SessionManager.init(this);
		Session.initialize(this);
		AppContext.initialize(this);
		CityManager.initialize(this);

		// Needs SessionManager.init from above. A stored token becomes the current AuthToken, and
		// the uid, when present, is sent as the user_id parameter.
		AuthTokenPreferences tokenStore = SessionManager.getInstance().currentTokenStore();
		if (tokenStore != null)
		{
			AuthToken.setCurrent(new AuthToken(tokenStore.getAuthToken()));
			String loginUid = SessionManager.getInstance().getLoginUid();
			if (loginUid != null)
				ApiClient.putUserParam("user_id", loginUid);
		}

		initImageLoader(this);
	}

	public static void initImageLoader(Context context)
	{
		// Uses three loader threads and a 100 MiB disk cache (1024*1024*100 = 104,857,600 bytes).
		// LIFO ordering loads the most recently requested images first.
		ConfigurationBuilder config = new ConfigurationBuilder(context)
				.threadPoolSize(3).diskCache(new ImageDiskCache(context))
				.writeLogs().memoryCache(new ImageMemoryCache())
				.diskCacheFileNameGenerator(new ImageNameGenerator()).diskCacheSize(1024 * 1024 * 100)
				.tasksProcessingType(com.lantemex.core.assist.QueueProcessingType.LIFO).writeDebugLogs(false);

		ImageLoader.getInstance().init(config.build());
	}

	public static Application instance = null;
}
