/*
 * Sends one progress report for a request's field toward its listener.
 */
package com.hn.app.net;

public interface ProgressNotifier {

	void notifyProgress(MultipartRequest request, String fieldName, long totalBytes, long bytesRead);
}
