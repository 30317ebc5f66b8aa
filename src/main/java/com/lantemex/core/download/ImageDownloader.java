package com.lantemex.core.download;

/**
 * Marker type with no members; holders of an ImageDownloader can only store it or pass it on.
 */
public interface ImageDownloader
{
}
