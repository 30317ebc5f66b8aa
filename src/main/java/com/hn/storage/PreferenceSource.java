package com.hn.storage;

/**
 * Declares no methods. putString2 returns this type.
 */
public interface PreferenceSource {
	
}
