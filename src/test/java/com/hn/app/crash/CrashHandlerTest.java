/*
 * Tests CrashHandler's report writing by calling its private writeCrashReport through reflection,
 * so no process is ended. One test uses the handler installed as the default uncaught-exception
 * handler and checks the report's sections and CRLF line ends in the external crash directory. The
 * other wraps the context so that external files are unavailable and expects the report under
 * files/crash.
 */
package com.hn.app.crash;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.ContextWrapper;

import com.hn.client.consignee.AppTestCase;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class CrashHandlerTest extends AppTestCase
{
	private final Context app = RuntimeEnvironment.getApplication();

	/** Writes the report as handleException does, without ending the process; returns the file. */
	private static String report(Object handler, File dir) throws Exception
	{
		// The name and parameter types must match the private method exactly, or
		// NoSuchMethodException is thrown.
		Method write = CrashHandler.class.getDeclaredMethod("writeCrashReport", Thread.class, Throwable.class);
		write.setAccessible(true);
		write.invoke(handler, Thread.currentThread(), new IllegalStateException("boom"));
		File[] files = dir.listFiles();
		// The directory must hold exactly one file, so a report left over from an earlier run
		// would fail the test.
		assertEquals(1, files.length);
		// ISO-8859-1 maps each byte to one char, so the text can be matched whatever bytes were
		// written.
		return new String(Files.readAllBytes(files[0].toPath()), "ISO-8859-1");
	}

	@Test
	public void theAppsHandlerWritesAReport() throws Exception
	{
		// If the default handler is not a CrashHandler, invoke throws IllegalArgumentException.
		String text = report(Thread.getDefaultUncaughtExceptionHandler(), app.getExternalFilesDir("crash"));
		assertTrue(text, text.startsWith("==== Java Crash Report START ====\r\n"));
		assertTrue(text, text.contains("Stack Trace START ====\r\njava.lang.IllegalStateException: boom"));
		assertTrue(text, text.contains("\r\nPkg Name: com.hn.client.consignee\r\n"));
		assertTrue(text, text.contains("==== Device Info START ====\r\nModel: "));
		assertTrue(text, text.contains("==== Process Info START ====\r\nPname:com.hn.client.consignee\r\n"));
		assertTrue(text, text.endsWith("==== Java Crash Report END ====\r\n"));
	}

	@Test
	public void withoutExternalStorageItWritesToFiles() throws Exception
	{
		// Returning null from getExternalFilesDir mimics a device without external storage.
		CrashHandler handler = new CrashHandler(new ContextWrapper(app) {
			@Override
			public File getExternalFilesDir(String type) { return null; }
		});
		assertTrue(report(handler, new File(app.getFilesDir(), "crash")).contains("boom"));
	}
}
