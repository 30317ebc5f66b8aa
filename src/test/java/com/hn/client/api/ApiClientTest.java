package com.hn.client.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.hn.app.net.RequestParam;
import com.hn.client.consignee.AppTestCase;

import org.junit.Test;

public class ApiClientTest extends AppTestCase
{
	/** A client made without a token provider sends the logged-in user's token and id first. */
	@Test
	public void requestsCarryTheTokenAndUserId()
	{
		AuthToken.setCurrent(new AuthToken("tok"));
		ApiClient.putUserParam("user_id", "10001");
		StringBuilder sent = new StringBuilder();
		for (RequestParam p : new ApiClient(null) {}.withParams("phonenumber", "13800138000", "type", "8"))
			sent.append(p.getName()).append('=').append(p.getValue()).append('&');
		assertEquals("auth_token=tok&user_id=10001&phonenumber=13800138000&type=8&", sent.toString());
	}

	@Test
	public void answerCodes()
	{
		ApiResponse2 r = ApiResponse2.parseString(
				"{\"result_data\":{\"result_code\":{\"code\":400001},\"data\":{\"a\":1}}}");
		assertEquals(400001, r.getResultCode());
		assertEquals(1, r.getData().optInt("a"));
		assertNull(ApiResponse2.parseString("<html>"));
		assertNull(ApiResponse2.parseString(null));
	}
}
