package com.lantemex.core.listener;

/**
 * Marker type with no members; holders of an ImageLoadingListener can only store it or pass it on.
 */
public interface ImageLoadingListener
{
}
