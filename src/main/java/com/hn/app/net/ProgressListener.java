/*
 * Receives upload progress for one named field as a byte count out of a total.
 */
package com.hn.app.net;

public interface ProgressListener {

	void onProgress(String fieldName, long bytesRead, long totalBytes);
}
