package com.lantemex.core.display;

/**
 * Marker type with no members; holders of a BitmapDisplayer can only store it or pass it on.
 */
public interface BitmapDisplayer
{
}
