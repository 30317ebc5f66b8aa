package com.hn.client.image.loader;

/**
 * Adds nothing of its own beyond implementing the interface.
 */
public class ImageDiskCache implements com.b.a.a.a.b.a_2 {

}
