/*
 * Builds a Volley POST request whose parameters can go out two ways: URL-encoded from getBody, or
 * streamed as multipart/form-data straight to an HttpURLConnection through writeTo and
 * writeParams. Text values become text/plain parts. Files are copied in 24 KiB chunks, and
 * progress is reported through the notifier after each chunk. The reply is decoded to a String in
 * parseNetworkResponse and handed to the listener by deliverResponse. Both sending paths use the
 * same params array and the same fixed boundary.
 */
package com.hn.app.net;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.hn.util.IoUtils;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;

public class MultipartRequest extends Request {
	private final Response.Listener<String> responseListener;
	private final RequestParam[] params;
	/**
	 * Set after construction through setProgressListener; onProgress skips the call while it is
	 * null.
	 */
	private ProgressListener progressListener;
	/**
	 * Built around a Handler on the main looper; file writes report progress to it rather than to
	 * the listener directly.
	 */
	private ProgressNotifier progressNotifier;
	/**
	 * Every request uses this same boundary, both in the Content-Type header and before each part.
	 */
	private String boundary = "hn-httpclient-boundary";
	
	public MultipartRequest(String url, RequestParam[] params,Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
		super(Method.POST, url, errorListener);
		this.responseListener = responseListener;
		this.params = params;
		this.progressNotifier = new HandlerProgressNotifier(new Handler(Looper.getMainLooper()));
	}
	
	protected void deliverResponse(String response) {
		responseListener.onResponse(response);
	}
	
	public void setProgressListener(ProgressListener progressListener) {
		this.progressListener = progressListener;
	}

	protected void onProgress(String fieldName, long bytesRead, long totalBytes) {
		if(progressListener != null) {
			progressListener.onProgress(fieldName, bytesRead, totalBytes);
		}
	}
	
	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		String result = null;
		try {
			// Uses the charset named in the response headers; if that name is unsupported, the
			// body is decoded with the platform default instead.
			result = new String(response.data,HttpHeaderParser.parseCharset(response.headers));
		} catch (UnsupportedEncodingException e) {
			result = new String(response.data);
		}
		return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
	}
	
	@Override
	public String getBodyContentType() {
		return "multipart/form-data; boundary=" + getBoundary();
	}
	
	@Override
	public byte[] getBody() {
		// Each pair is written as encoded name=value followed by '&', so a=1 and b=null give
		// "a=1&b=&".
		return encodeParams(params, getParamsEncoding());
	}
	
	/**
	 * The body is written only to an HttpURLConnection; any other object is ignored without error.
	 */
	public void writeTo(Object connection) throws IOException {
		if(connection instanceof HttpURLConnection) {
			HttpURLConnection urlConnection = (HttpURLConnection)connection;
			writeParams(urlConnection);
		}
	}
	
	
	
	@Override
	protected void deliverResponse(Object response) {
		// The raw Request type calls this with Object, so the cast routes the call to the String
		// overload.
		deliverResponse((String)response);
	}
	
	public String getBoundary() {
		return this.boundary;
	}
	
	public void writeParams(HttpURLConnection connection) throws IOException{
		// With null or empty params nothing is written and output is never enabled, so no body is
		// sent.
		if(params != null && params.length > 0) {
			connection.setDoOutput(true);
			connection.addRequestProperty("Connection","Keep-Alive");
			connection.addRequestProperty("Content-Type",getBodyContentType());
			// The headers are added before getOutputStream because they can no longer be changed
			// once the body stream is open.
			DataOutputStream outputStream = new DataOutputStream(connection.getOutputStream());
			try {
				for (RequestParam param : params) {
					if(param.isFile()) {
						writeFilePart(param.name, param.getFile(), outputStream);
					}else {
						writeTextPart(param.name, param.value, outputStream);
					}
				}
				// The closing --boundary-- line and a blank line follow the last part.
				outputStream.writeBytes("--" + getBoundary() + "--\r\n\r\n");
			} finally {
				// Closed in finally so that the body stream is released even when writing a part
				// throws.
				outputStream.close();
			}
		}
	}
	
	private void writeTextPart(String fieldName,String value, DataOutputStream outputStream) throws IOException {
		String boundary = getBoundary();
		StringBuilder builder = new StringBuilder(128);
		// Each part is "--boundary" on its own line, then its headers, a blank line, the value and
		// a CRLF.
		builder.append("--").append(boundary).append("\r\n");
		builder.append("Content-Disposition: form-data;name=").append("\"").append(fieldName).append("\"").append("\r\n");
		builder.append("Content-Type: text/plain; charset=UTF-8\r\n");
		builder.append("\r\n");
		builder.append(value).append("\r\n");
		outputStream.writeBytes(builder.toString());
		outputStream.flush();
	}
	
	private void writeFilePart(String fieldName, File file, DataOutputStream outputStream) throws IOException {
		long totalBytes = file.length();
		if(progressNotifier != null) {
			// Reports zero bytes read before anything is written, so a listener sees the start
			// even for an empty file.
			progressNotifier.notifyProgress(this,fieldName,totalBytes, 0);
		}
		String boundary = getBoundary();
		StringBuilder builder = new StringBuilder(128);
		builder.append("--").append(boundary).append("\r\n");
		builder.append("Content-Disposition: form-data;name=").append("\"").append(fieldName).append("\"").append(";");
		builder.append("filename=").append("\"").append(file.getName()).append("\"").append("\r\n");
		builder.append("Content-Type: application/octet-stream\r\n");
		builder.append("Content-Transfer-Encoding: binary\r\n");
		builder.append("\r\n");
		outputStream.writeBytes(builder.toString());
		FileInputStream inputStream = null;
		try {
			inputStream = new FileInputStream(file);
			// Each chunk is written and flushed at once, so progress follows the bytes actually
			// handed to the connection.
			byte[] buffer = new byte[24 * 1024];
			int length = 0;
			int byteSum = 0;
			while((length = inputStream.read(buffer)) != -1) {
				outputStream.write(buffer, 0, length);
				outputStream.flush();
				if(progressNotifier != null) {
					// The running total grows by each chunk's length: chunks of 24, 24 and 12 KiB
					// report 24, 48 and 60 KiB.
					byteSum += length;
					progressNotifier.notifyProgress(this, fieldName, totalBytes, byteSum);
				}
			}
			// Ends this file part with CRLF.
			outputStream.writeBytes("\r\n");
			outputStream.flush();
		} catch (IOException e) {
			throw e;
		}finally {
			// Runs whether or not the copy succeeds, while any IOException still propagates to
			// writeParams.
			IoUtils.closeQuietly(inputStream);
		}
	}
	private byte[] encodeParams(RequestParam[] params, String paramsEncoding) {
        if (params == null) {
            return null;
        }
        StringBuilder encodedParams = new StringBuilder();
        try {
            for (RequestParam param : params) {
            	String key = param.getName();
            	String value = param.getValue();
            	// A null value is sent as an empty string, so its key is still present.
            	if(value == null) {
            		value = "";
            	}
                encodedParams.append(URLEncoder.encode(key, paramsEncoding));
                encodedParams.append('=');
                encodedParams.append(URLEncoder.encode(value, paramsEncoding));
                encodedParams.append('&');
            }
            return encodedParams.toString().getBytes(paramsEncoding);
        } catch (UnsupportedEncodingException uee) {
            // An unknown encoding name becomes an unchecked exception, since getBody here declares
            // no checked one.
            throw new RuntimeException("Encoding not supported: " + paramsEncoding, uee);
        }
    }
}
