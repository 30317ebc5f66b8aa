package com.hn.client.image.loader;

/**
 * Adds nothing of its own beyond implementing the interface.
 */
public class ImageMemoryCache implements com.b.a.a.b.b.b {

}
