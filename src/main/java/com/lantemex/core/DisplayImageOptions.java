/*
 * Holds one set of display settings, copied field by field from a DisplayOptionsBuilder when the
 * options are made. Later assignments to the builder's fields don't reach options already built.
 * The options and the builder still refer to the same drawables, processors, displayer, handler
 * and downloader extra, so changes made inside those objects show through both. Code in this
 * package reads the fields directly, since they have no getters.
 */
package com.lantemex.core;

import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.lantemex.core.assist.ImageScaleType;
import com.lantemex.core.display.BitmapDisplayer;
import com.lantemex.core.process.BitmapProcessor;

/**
 * Immutable snapshot of a DisplayOptionsBuilder; every field is final and package-private for use
 * within core.
 */
public final class DisplayImageOptions
{
	/**
	 * Each stub is kept both as a resource id and as a Drawable, taken exactly as the builder
	 * holds them.
	 */
	final int stubResIdLoading;
	final int stubResIdEmpty;
	final int stubResIdFail;
	final Drawable imageOnLoading;
	final Drawable imageOnFail;
	final Drawable imageOnEmpty;
	final boolean cacheInMemory;
	final boolean cacheOnDisk;
	final boolean considerExifParams;
	final ImageScaleType imageScaleType;
	final BitmapFactory.Options decodingOptions;
	final int displayDelay;
	final boolean resetViewBeforeLoading;
	final Object extraForDownloader;
	final BitmapProcessor preProcessor;
	final BitmapProcessor postProcessor;
	final BitmapDisplayer displayer;
	final Handler handler;
	final boolean syncLoading;

	/**
	 * Package-private, so only code in com.lantemex.core, such as the builder, can make options.
	 */
	DisplayImageOptions(DisplayOptionsBuilder builder)
	{
		stubResIdLoading = builder.stubResIdLoading;
		stubResIdEmpty = builder.stubResIdEmpty;
		stubResIdFail = builder.stubResIdFail;
		imageOnLoading = builder.imageOnLoading;
		imageOnFail = builder.imageOnFail;
		imageOnEmpty = builder.imageOnEmpty;
		cacheInMemory = builder.cacheInMemory;
		cacheOnDisk = builder.cacheOnDisk;
		considerExifParams = builder.considerExifParams;
		imageScaleType = builder.imageScaleType;
		// The builder's Options object is shared, not copied.
		decodingOptions = builder.decodingOptions;
		displayDelay = builder.displayDelay;
		resetViewBeforeLoading = builder.resetViewBeforeLoading;
		extraForDownloader = builder.extraForDownloader;
		preProcessor = builder.preProcessor;
		postProcessor = builder.postProcessor;
		displayer = builder.displayer;
		handler = builder.handler;
		syncLoading = builder.syncLoading;
	}
}
