package com.lantemex.core;

import com.lantemex.core.listener.ImageLoadingListener;
import com.lantemex.core.listener.SimpleImageLoadingListener;
import com.lantemex.util.Logger;

public class ImageLoader
{

	public static final String TAG = ImageLoader.class.getSimpleName();
	
	/**
	 * Must stay volatile for the double-checked locking in getInstance; without it another thread
	 * could see a non-null reference to a partly constructed loader.
	 */
	private volatile static ImageLoader instance;
	
	/** Returns singleton class instance */
	public static ImageLoader getInstance()
	{
		if( instance == null )
		{
			synchronized( ImageLoader.class )
			{
				// The second check inside the lock stops two threads that both saw null from
				// creating two instances.
				if( instance == null )
				{
					instance = new ImageLoader();
				}
			}
		}
		return instance;
	}
	private ImageLoaderConfiguration configuration;
	private ImageLoaderEngine engine;
	private final ImageLoadingListener defaultListener = new SimpleImageLoadingListener();
	protected ImageLoader()
	{
	}
	
	/**
	 * Initializes ImageLoader instance with configuration.<br />
	 * If configuration was set before ( {@link #init(ImageLoaderConfiguration)} method was called before) then this
	 * method only logs a warning.
	 * 
	 * @param configuration
	 *            {@linkplain ImageLoaderConfiguration ImageLoader configuration}
	 * @throws IllegalArgumentException
	 *             if <b>configuration</b> parameter is null
	 */
	public synchronized void init( ImageLoaderConfiguration configuration )
	{
		if( configuration == null )
		{
			throw new IllegalArgumentException( "ImageLoader configuration can not be initialized with null" );
		}
		// Only the first non-null configuration takes effect; later calls keep the existing engine
		// and only log.
		if( this.configuration == null )
		{
			Logger.logDebug( "Initialize ImageLoader with configuration" );
			// The engine is built before the configuration is stored, so if its construction
			// throws, configuration stays null and init can be called again.
			engine = new ImageLoaderEngine( configuration );
			this.configuration = configuration;
		}
		else
		{
			Logger.logWarning( "Try to initialize ImageLoader which had already been initialized before. "
					+ "To re-init ImageLoader with new configuration call ImageLoader.destroy() at first." );
		}
	}
}
