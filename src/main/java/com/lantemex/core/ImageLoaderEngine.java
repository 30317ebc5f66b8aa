/*
 * Holds the configuration it was built with, fixed for the engine's life, for code in this package
 * to read.
 */
package com.lantemex.core;

/**
 * Runs the loader's tasks with the configuration it is given.
 */
class ImageLoaderEngine
{
	final ImageLoaderConfiguration configuration;

	ImageLoaderEngine( ImageLoaderConfiguration configuration )
	{
		this.configuration = configuration;
	}
}
