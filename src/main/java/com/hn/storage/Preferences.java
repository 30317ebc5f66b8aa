/*
 * Marker interface that adds nothing to PreferenceSource; SharedPreferenceStore implements it.
 */
package com.hn.storage;

public interface Preferences extends PreferenceSource {
}
