package com.lantemex.core;

import java.util.concurrent.Executor;

/**
 * Runs the loader's tasks on the configuration's executors; the task distributor that hands tasks
 * to them is the engine's own.
 */
class ImageLoaderEngine
{
	final ImageLoaderConfiguration configuration;

	private final Executor taskExecutor;
	private final Executor taskExecutorForCachedImages;
	private final Executor taskDistributor;

	ImageLoaderEngine( ImageLoaderConfiguration configuration )
	{
		this.configuration = configuration;

		taskExecutor = configuration.taskExecutor;
		taskExecutorForCachedImages = configuration.taskExecutorForCachedImages;

		taskDistributor = DefaultConfigFactory.createTaskDistributor();
	}
}
