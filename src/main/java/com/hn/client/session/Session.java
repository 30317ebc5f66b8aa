/*
 * Wraps SessionManager for login state. The uid kept there decides whether the user is logged in,
 * and saving or clearing a user also sets the current AuthToken. A blank uid counts the same as
 * none.
 */
package com.hn.client.session;

import android.content.Context;

import com.hn.client.api.AuthToken;
import com.hn.client.session2.SessionManager;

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
		String uid = SessionManager.getInstance().getLoginUid();
		// Whitespace-only uids count as logged out. For example, " " trims to length 0, so this
		// returns false.
		return uid != null && uid.trim().length() > 0;
	}

	public String getLoginUid()
	{
		synchronized (this)
		{
			String uid = SessionManager.getInstance().getLoginUid();
			if (uid != null && uid.trim().length() == 0)
			{
				uid = null;
			}
			return uid;
		}
	}

	public void saveUser(String userId, String token)
	{
		synchronized (this)
		{
			// The uid is written last, after the token store and current token exist.
			SessionManager.getInstance().createTokenStore(userId, token);
			AuthToken.setCurrent(new AuthToken(token));
			SessionManager.getInstance().setLoginUid(userId);
		}
	}

	public void clearSession()
	{
		// Only the uid and the current token are cleared here.
		SessionManager.getInstance().setLoginUid(null);
		AuthToken.setCurrent(null);
	}

	private static Context appContext = null;
	private static volatile Session instance = null;

}
