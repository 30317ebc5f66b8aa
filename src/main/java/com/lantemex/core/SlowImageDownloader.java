/*
 * Holds, in a final field, the downloader passed at construction, so one wrapper never switches
 * its inner downloader.
 */
package com.lantemex.core;

import com.lantemex.core.download.ImageDownloader;

/**
 * Wraps the configured downloader for use on a slow network.
 */
public class SlowImageDownloader implements ImageDownloader
{
	private final ImageDownloader wrappedDownloader;

	public SlowImageDownloader( ImageDownloader wrappedDownloader )
	{
		this.wrappedDownloader = wrappedDownloader;
	}
}
