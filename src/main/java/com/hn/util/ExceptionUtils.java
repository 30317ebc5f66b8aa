/*
 * Prints an exception's stack trace to standard error, ignoring null.
 */
package com.hn.util;

public class ExceptionUtils {
	
	public static final void printException( Exception e )
	{
		if( e != null )
		{
			e.printStackTrace();
		}
	}

}
