package com.hn.storage;

/**
 * Declares no methods. putString returns this type.
 */
public interface PreferenceSource {
	
}
