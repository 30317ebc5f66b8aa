/*
 * Holds the application context and the fixed connect and read timeouts of 5000 and 20000 that
 * image downloads use.
 */
package com.hn.client.image.loader;

import android.content.Context;

public class NetworkImageDownloader implements com.lantemex.core.download.ImageDownloader {
    protected final Context context;

    protected final int connectTimeout;

    protected final int readTimeout;

    public NetworkImageDownloader(Context context) {
        // Keeps the application context rather than the one passed in, so an activity is not held.
        this.context = context.getApplicationContext();
        this.connectTimeout = 5000;
        this.readTimeout = 20000;
    }
}
