/*
 * Stores a context for this downloader and its subclasses; a null context throws
 * NullPointerException in the constructor.
 */
package com.lantemex.core.download;

import android.content.Context;

/**
 * Default ImageDownloader.
 */
public class BaseImageDownloader implements ImageDownloader
{
	protected final Context context;

	public BaseImageDownloader( Context context )
	{
		// Keeps only the application context, so no activity is held.
		this.context = context.getApplicationContext();
	}
}
