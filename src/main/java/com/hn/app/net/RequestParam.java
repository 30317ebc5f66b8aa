/*
 * An immutable name and value pair, with static helpers to build an array from strings and to
 * check an array for file params.
 */
package com.hn.app.net;

import java.io.File;

/**
 * One request param: a text value, or a file sent as a multipart part.
 */
public class RequestParam {
	public final String name;
	public final String value;
	private final File file;

	public RequestParam(String name, String value) {
		this.name = name;
		this.value = value;
		// The only constructor here leaves file null, so isFile gives false for params made this
		// way.
		this.file = null;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	public boolean isFile() {
		return file != null;
	}

	public File getFile() {
		return file;
	}

	/**
	 * Pairs are given as name, value, name, value, ...
	 */
	public static RequestParam[] fromPairs(String... pairs) {
		// Integer division drops a trailing unpaired name, so five strings give two params and the
		// fifth is ignored.
		RequestParam[] params = new RequestParam[pairs.length / 2];
		for (int i = 0; i < params.length; i++) {
			params[i] = new RequestParam(pairs[2 * i], pairs[2 * i + 1]);
		}
		return params;
	}

	public static boolean hasFile(RequestParam[] params) {
		// A null array counts as having no file.
		if (params != null) {
			for (RequestParam param : params) {
				if (param.isFile()) {
					return true;
				}
			}
		}
		return false;
	}
}
