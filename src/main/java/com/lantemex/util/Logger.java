/*
 * Static logging helpers that write to Android's log under ImageLoader's tag. Debug messages
 * appear only after setDebugEnabled(true).
 */
package com.lantemex.util;

import android.util.Log;

import com.lantemex.core.ImageLoader;

public final class Logger
{


	private static volatile boolean debugEnabled = false;
	private static volatile boolean loggingEnabled = true;

	public static void setDebugEnabled( boolean debugEnabled )
	{
		Logger.debugEnabled = debugEnabled;
	}

	public static void logDebug( String message, Object... args )
	{
		if (debugEnabled)
		{
			writeLog( Log.DEBUG, null, message, args );
		}
	}

	public static void logInfo( String message, Object... args )
	{
		writeLog( Log.INFO, null, message, args );
	}

	public static void logWarning( String message, Object... args )
	{
		writeLog( Log.WARN, null, message, args );
	}

	public static void logException( Throwable ex )
	{
		writeLog( Log.ERROR, ex, null );
	}

	/**
	 * Formats only when args are given, so a message with % signs and no args prints verbatim.
	 * "Loaded %d of %d" with 3 and 5 gives "Loaded 3 of 5".
	 */
	private static void writeLog( int priority, Throwable e, String message, Object... args )
	{
		if (loggingEnabled)
		{
			String log;
			if( args.length > 0)
			{
				log = String.format( message, args );
			}
			else
			{
				log = message;
			}
			
			if( e != null )
			{
				// logException passes no message, so the throwable's own message is used before
				// the stack trace is appended.
				if( log == null )
				{
					log = e.getMessage();
				}
				log = String.format( "%1$s\n%2$s", log, Log.getStackTraceString( e ) );
			}
			Log.println( priority, ImageLoader.TAG, log );
		}
	}
}
