package com.lantemex.core.listener;

/**
 * Adds no members of its own; it serves only as the default ImageLoadingListener value.
 */
public class SimpleImageLoadingListener implements ImageLoadingListener
{
}
