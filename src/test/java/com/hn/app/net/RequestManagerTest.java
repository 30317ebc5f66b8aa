/*
 * Tests RequestManager and MultipartRequest. A form post to the SMS endpoint goes through the test
 * server from AppTestCase. Requests to a port with nothing listening must return null. A multipart
 * body written into an in-memory connection must end with a single closing boundary. onWorker runs
 * each call off the main thread while the main looper is driven.
 */
package com.hn.app.net;

import static org.junit.Assert.*;

import com.hn.client.consignee.AppRunner;
import com.hn.client.consignee.AppTestCase;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

public class RequestManagerTest extends AppTestCase
{
	@Test
	public void formPostSendsNullAsEmptyAndFailedRequestsAnswerNull() throws Exception
	{
		RequestManager http = RequestManager.getInstance();
		String sms = "http://service.example/Receiver/login/sendSMSVerificationCode/";
		// The null value for "type" is sent as an empty field, and the server still answers with a
		// body containing 200000.
		String answer = onWorker(() -> http.sendRequest(sms, RequestParam.fromPairs("type", null, "phonenumber", "13800138000"), null));
		assertTrue(answer, answer.contains("200000"));
		// The server holds a code for that number, which shows the request reached it.
		assertNotNull(server.smsCode("13800138000"));

		int port;
		// Binding port 0 gets a free port; closing the socket leaves nothing listening, so
		// connections to it are refused.
		try (ServerSocket socket = new ServerSocket(0))
		{
			port = socket.getLocalPort();
		}
		String closed = "http://127.0.0.1:" + port + "/";
		assertNull(onWorker(() -> http.sendStringRequest(closed)));
		assertNull(onWorker(() -> http.sendRequest(closed, RequestParam.fromPairs("a", "b"), null)));
	}

	@Test
	public void multipartBodyEndsWithOneClosingBoundaryAfterTheLastPart() throws Exception
	{
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		// getOutputStream captures the body in memory, and connect and disconnect do nothing, so
		// no network is used.
		HttpURLConnection connection = new HttpURLConnection(new URL("http://service.example/"))
		{
			public OutputStream getOutputStream() { return body; }
			public void connect() { }
			public void disconnect() { }
			public boolean usingProxy() { return false; }
		};
		new MultipartRequest("http://service.example/", RequestParam.fromPairs("a", "1", "b", "2"), null, null).writeParams(connection);
		String text = body.toString("UTF-8");
		// The value 2 of the last part is followed by exactly one closing boundary line.
		assertTrue(text, text.endsWith("\r\n\r\n2\r\n--hn-httpclient-boundary--\r\n\r\n"));
	}

	/** Runs the call on a worker thread, as the API classes do, while the main looper delivers. */
	private static String onWorker(Supplier<String> call) throws Exception
	{
		// Starts as "pending" so a call that never finished is visible; a null result overwrites
		// it.
		AtomicReference<String> result = new AtomicReference<>("pending");
		Thread worker = new Thread(() -> result.set(call.get()));
		worker.start();
		// The main looper keeps running while waiting, since the worker may post work to it.
		AppRunner.idleUntil(() -> !worker.isAlive());
		return result.get();
	}
}
