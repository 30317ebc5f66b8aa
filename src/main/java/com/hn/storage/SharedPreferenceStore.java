/*
 * Reads and writes string values through the Android SharedPreferences instance passed in at
 * construction.
 */
package com.hn.storage;

import android.content.SharedPreferences;

public class SharedPreferenceStore implements Preferences {

	private SharedPreferences preferences = null;
	
	public SharedPreferenceStore(SharedPreferences preferences) {
		this.preferences = preferences;
	}

	public String getString(String key, String defaultValue) {
		return this.preferences.getString(key, defaultValue);
	}

	public PreferenceSource putString(String key, String value) {
		// commit writes synchronously and blocks the calling thread until the value is stored.
		this.preferences.edit().putString(key, value).commit();
		return this;
	}

}
