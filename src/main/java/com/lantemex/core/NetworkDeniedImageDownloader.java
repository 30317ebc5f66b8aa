/*
 * Keeps the downloader passed to its constructor in a final field, so a wrapper always refers to
 * the same inner downloader.
 */
package com.lantemex.core;

import com.lantemex.core.download.ImageDownloader;

/**
 * Wraps the configured downloader for use while network downloads are denied.
 */
public class NetworkDeniedImageDownloader implements ImageDownloader
{
	private final ImageDownloader wrappedDownloader;

	public NetworkDeniedImageDownloader( ImageDownloader wrappedDownloader )
	{
		this.wrappedDownloader = wrappedDownloader;
	}
}
