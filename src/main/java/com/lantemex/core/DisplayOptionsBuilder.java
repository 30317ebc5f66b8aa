/*
 * Mutable holder of image display settings with defaults, turned into DisplayImageOptions by
 * build, whose constructor receives the builder itself.
 */
package com.lantemex.core;

import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.lantemex.core.assist.ImageScaleType;
import com.lantemex.core.display.BitmapDisplayer;
import com.lantemex.core.process.BitmapProcessor;

public class DisplayOptionsBuilder 
{
	int stubResIdLoading = 0;
	int stubResIdEmpty = 0;
	int stubResIdFail = 0;
	Drawable imageOnLoading = null;
	Drawable imageOnFail = null;
	Drawable imageOnEmpty = null;
	boolean cacheInMemory = false;
	boolean cacheOnDisk = false;
	boolean considerExifParams = false;
	ImageScaleType imageScaleType = ImageScaleType.IN_SAMPLE_POWER_OF_2;
	BitmapFactory.Options decodingOptions = new BitmapFactory.Options();
	int displayDelay = 0;
	boolean resetViewBeforeLoading = false;
	Object extraForDownloader = null;
	BitmapProcessor preProcessor = null;
	BitmapProcessor postProcessor = null;
	/**
	 * Each builder gets its own displayer from the factory.
	 */
	BitmapDisplayer displayer = DefaultConfigFactory.createBitmapDisplayer();
	Handler handler = null;
	boolean syncLoading = false;
	
	
	public DisplayOptionsBuilder() 
	{
		// Decoding defaults mark bitmaps purgeable and their input shareable, letting the system
		// reclaim pixel memory.
		decodingOptions.inPurgeable = true;
		decodingOptions.inInputShareable = true;
	}
	
	public DisplayImageOptions build()
	{
		// The fields are package-private, so DisplayImageOptions reads them straight from this
		// builder.
		return new DisplayImageOptions(this);
	}
}
