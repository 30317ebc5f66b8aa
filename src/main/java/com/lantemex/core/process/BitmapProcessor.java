package com.lantemex.core.process;

/**
 * Marker type with no members; holders of a BitmapProcessor can only store it or pass it on.
 */
public interface BitmapProcessor
{
}
