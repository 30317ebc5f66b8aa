/*
 * Declares the image memory cache type; it adds no fields or methods of its own.
 */
package com.hn.client.image.loader;

public class ImageMemoryCache implements com.lantemex.cache.memory.impl.MemoryCache {

}
