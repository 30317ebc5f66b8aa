/*
 * Moves progress reports onto the Handler's thread by posting each one. The call swaps the order
 * of the two numbers from totalBytes, bytesRead to bytesRead, totalBytes.
 */
package com.hn.app.net;

import android.os.Handler;

/**
 * Reports upload progress on the handler's thread.
 */
class HandlerProgressNotifier implements ProgressNotifier {
	private final Handler handler;

	HandlerProgressNotifier(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void notifyProgress(final MultipartRequest request, final String fieldName, final long totalBytes, final long bytesRead) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				request.onProgress(fieldName, bytesRead, totalBytes);
			}
		});
	}
}
