/*
 * A Volley StringRequest fixed to POST. Volley calls getParams to build the form body, and this
 * class turns the param array into that map.
 */
package com.hn.app.net;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * POSTs the params as an application/x-www-form-urlencoded form and answers with the body as a
 * String, decoded with the charset the headers name.
 */
class FormRequest extends StringRequest {
	private final RequestParam[] params;

	FormRequest(String url, RequestParam[] params, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(Method.POST, url, listener, errorListener);
		this.params = params;
	}

	/**
	 * A null value is sent as empty, as MultipartRequest.encodeParams does.
	 */
	@Override
	protected Map<String, String> getParams() {
		// A LinkedHashMap keeps the array's order in the body. A repeated name keeps its first
		// position but takes the last value, so two params named a with x then y send only a=y.
		Map<String, String> map = new LinkedHashMap<String, String>();
		if (params != null) {
			for (RequestParam param : params) {
				map.put(param.getName(), param.getValue() == null ? "" : param.getValue());
			}
		}
		return map;
	}
}
