/*
 * Lazily creates one Volley request queue for the application and offers blocking calls on it. One
 * is a GET that returns the body as a String, the other a POST that picks a multipart or a form
 * request depending on whether any parameter carries a file. init must run before getInstance.
 * Both send methods wait on a RequestFuture, so callers get null on any failure.
 */
package com.hn.app.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.concurrent.ExecutionException;

public class RequestManager {
	private RequestQueue requestQueue;
	/**
	 * Set by init; until then getInstance throws, and the first instance builds its queue from
	 * this context.
	 */
	private static Context appContext;
	private static volatile RequestManager instance = null;
	private Context context;
	
	public static void init(Context context) {
		appContext = context.getApplicationContext();
	}
	
	public static RequestManager getInstance() {
		if(appContext == null) {
			throw new RuntimeException("has not set context");
		}
		if(instance == null) {
			synchronized (RequestManager.class) {
				if(instance == null) {
					instance = new RequestManager(appContext);
				}
			}
		}
		return instance;
	}
	
	private RequestManager(Context context) {
		requestQueue = Volley.newRequestQueue(context);
		this.context = context.getApplicationContext();
	}
	
	/**
	 * Blocks the calling thread until the future completes. Every failure is printed and the caller
	 * gets null; an interruption stays set on the thread.
	 */
	public String sendStringRequest(String url) {
		RequestFuture<String> future = RequestFuture.newFuture();
		StringRequest request = new StringRequest(Request.Method.GET,url,future,future);
		requestQueue.add(request);
		String result = null;
		try {
			result = future.get();
		} catch (InterruptedException e) {
			e.printStackTrace();
			Thread.currentThread().interrupt();
		} catch (ExecutionException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public String sendRequest(String url,RequestParam[] params, ProgressListener listener) {
		RequestFuture<String> future = RequestFuture.newFuture();
		Request request;
		// Any file among the params needs the multipart body; otherwise a FormRequest is used.
		if(RequestParam.hasFile(params)) {
			MultipartRequest multipartRequest = new MultipartRequest(url, params, future, future);
			multipartRequest.setProgressListener(listener);
			request = multipartRequest;
		}else {
			request = new FormRequest(url,params,future,future);
		}
		// Caching is off so that each POST goes to the server.
		request.setShouldCache(false);
		requestQueue.add(request);
		String result = null;
		try {
			// Blocks the same way as sendStringRequest: a failure is printed and null is returned.
			result = future.get();
		} catch (InterruptedException e) {
			e.printStackTrace();
			Thread.currentThread().interrupt();
		} catch (ExecutionException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

}
