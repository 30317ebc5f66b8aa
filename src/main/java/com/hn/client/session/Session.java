package com.hn.client.session;

import android.content.Context;

import com.hn.client.api.AuthToken;
import com.hn.client.prefs.UserPrefs;

public class Session
{
	public static Session getInstance()
	{
		if (instance == null)
		{
			synchronized (Session.class)
			{
				if (instance == null)
				{
					instance = new Session();
				}
			}
		}
		return instance;
	}

	private Session()
	{

	}

	public static void initialize(Context context)
	{
		appContext = context.getApplicationContext();
	}

	public boolean isLoggedIn()
	{
		String token = UserPrefs.getInstance().getCurrentAccount();
		return token != null && token.trim().length() > 0;
	}

	public String getToken()
	{
		synchronized (this)
		{
			String token = UserPrefs.getInstance().getCurrentAccount();
			if (token != null && token.trim().length() == 0)
			{
				token = null;
			}
			return token;
		}
	}

	public void saveUser(String userId, String token)
	{
		synchronized (this)
		{
			UserPrefs.getInstance().saveAccount(userId, token).setToken(token);
			AuthToken.setCurrent(new AuthToken(token));
			UserPrefs.getInstance().setLastAccount(userId);
			UserPrefs.getInstance().setCurrentAccount(userId);
		}
	}

	public void clearSession()
	{
		UserPrefs.getInstance().setCurrentAccount((String) null);
		AuthToken.setCurrent(null);
	}

	private static Context appContext = null;
	private static Session instance = null;

}
