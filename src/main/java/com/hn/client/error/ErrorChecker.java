/*
 * Classifies four codes as auth errors and, for those, posts an empty string with type 8 on the
 * event bus, which AppActivity handles by showing the expiry dialog. For example, 401003 returns
 * true and posts, while 500 returns false and posts nothing.
 */
package com.hn.client.error;

import com.hn.app.event.BusManager;

public class ErrorChecker
{
	public static boolean isAuthError(int errorCode)
	{
		boolean isAuthError = false;
		switch (errorCode)
		{
			case NO_TOKEN_ERROR:
			case INVALID_TOKEN_ERROR:
			case TOKEN_EXPIRED_ERROR:
			case SERVER_ERROR:
				isAuthError = true;
				break;
		}
		if (isAuthError)
			BusManager.getInstance().post("", 8);
		return isAuthError;
	}

	private static final int NO_TOKEN_ERROR = 401001;
	private static final int INVALID_TOKEN_ERROR = 401002;
	private static final int TOKEN_EXPIRED_ERROR = 401003;
	private static final int SERVER_ERROR = 401004;
}
