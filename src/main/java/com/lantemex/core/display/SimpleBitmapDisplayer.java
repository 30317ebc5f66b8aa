package com.lantemex.core.display;

/**
 * Adds no members of its own; it serves only as the default BitmapDisplayer value.
 */
public final class SimpleBitmapDisplayer implements BitmapDisplayer
{
}
