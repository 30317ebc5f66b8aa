package com.lantemex.core.decode;

/**
 * Marker type with no members; holders of an ImageDecoder can only store it or pass it on.
 */
public interface ImageDecoder
{
}
