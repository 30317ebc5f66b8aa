/*
 * Holds one logging flag fixed at construction; subclasses can read it because the field is
 * protected.
 */
package com.lantemex.core.decode;

/**
 * Default ImageDecoder; loggingEnabled tells whether it writes decoding logs.
 */
public class BaseImageDecoder implements ImageDecoder
{
	protected final boolean loggingEnabled;

	public BaseImageDecoder( boolean loggingEnabled )
	{
		this.loggingEnabled = loggingEnabled;
	}
}
