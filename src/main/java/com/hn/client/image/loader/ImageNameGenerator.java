/*
 * An app-side FileNameGenerator that adds no members of its own.
 */
package com.hn.client.image.loader;

/**
 * FileNameGenerator declares no members, so the empty body is enough.
 */
public class ImageNameGenerator implements com.lantemex.cache.disk.naming.FileNameGenerator {

}
