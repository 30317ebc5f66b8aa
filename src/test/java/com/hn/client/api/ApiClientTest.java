/*
 * Exercises ApiClient against the stub server: the order of the parameters it sends, how
 * ServerResponse reads a result code and data, and fetching handling orders with and without a
 * login. handlingOrders drives OrderApi's async call and waits on the main looper until the
 * callback fills its reference. Probe calls fetchResponse and resolveUrl from inside a subclass so
 * hand-made parameters can be sent.
 */
package com.hn.client.api;

import static org.junit.Assert.*;

import com.hn.app.net.RequestParam;
import com.hn.client.api.login.OrderApi;
import com.hn.client.consignee.AppRunner;
import com.hn.client.consignee.AppTestCase;
import com.hn.client.model.HandlingOrder;
import com.hn.client.model.OrderPage;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

public class ApiClientTest extends AppTestCase
{
	/** A client made without a token provider sends the logged-in user's token and id first. */
	@Test
	public void requestsCarryTheTokenAndUserId()
	{
		AuthToken.setCurrent(new AuthToken("tok"));
		ApiClient.putUserParam("user_id", "10001");
		StringBuilder sent = new StringBuilder();
		// The empty anonymous subclass makes a client with a null token provider; withParams must
		// put auth_token, then the user params, ahead of the given pairs.
		for (RequestParam p : new ApiClient(null) {}.withParams("phonenumber", "13800138000", "type", "8"))
			sent.append(p.getName()).append('=').append(p.getValue()).append('&');
		assertEquals("auth_token=tok&user_id=10001&phonenumber=13800138000&type=8&", sent.toString());
	}

	@Test
	public void answerCodes()
	{
		ServerResponse r = ServerResponse.parseString(
				"{\"result_data\":{\"result_code\":{\"code\":400001},\"data\":{\"a\":1}}}");
		assertEquals(400001, r.getResultCode());
		assertEquals(1, r.getData().optInt("a"));
		// Text that is not JSON, and null, both parse to null rather than throwing.
		assertNull(ServerResponse.parseString("<html>"));
		assertNull(ServerResponse.parseString(null));
	}

	@Test
	public void handlingOrdersAreFetchedWithTheTokenInThePath() throws Exception
	{
		// Before any login the server answers 401001, one of the codes ErrorCheckerTest expects
		// isAuthError to accept.
		assertEquals(401001, handlingOrders().code);
		AppRunner.logIn("13800138000");
		ApiResponse<OrderPage<HandlingOrder>> page = handlingOrders();
		assertEquals(200000, page.code);
		assertEquals(4, page.data.getList().size());
	}

	@Test
	public void pathValuesAreUrlEncoded() throws Exception
	{
		AppRunner.logIn("13800138000");
		String token = TokenProvider.getDefault().getAuthToken();
		// A slash in user_id keeps the request on the same route only if it is URL-encoded into
		// the path.
		assertEquals(200000, Probe.handlingOrders("user_id", "a/b", "auth_token", token));
	}

	private static ApiResponse<OrderPage<HandlingOrder>> handlingOrders() throws Exception
	{
		AtomicReference<ApiResponse<OrderPage<HandlingOrder>>> answer = new AtomicReference<>();
		new OrderApi(null).getHandlingOrdersAsync(new ApiCallback<OrderPage<HandlingOrder>>()
		{
			public void onSuccess(ApiResponse<OrderPage<HandlingOrder>> response)
			{
				answer.set(response);
			}

			public void onError(ApiError error)
			{
				throw new AssertionError(error);
			}
		});
		AppRunner.idleUntil(() -> answer.get() != null);
		return answer.get();
	}

	private static final class Probe extends ApiClient
	{
		Probe()
		{
			super(null);
		}

		static int handlingOrders(String... pairs) throws Exception
		{
			AtomicReference<ServerResponse> answer = new AtomicReference<>();
			// The request runs on its own thread while idleUntil steps the main looper and polls
			// until the thread ends; if nothing was set, getResultCode fails with a
			// NullPointerException.
			Thread worker = new Thread(() -> answer.set(fetchResponse(resolveUrl("OrderApi.getHandlingOrders"), RequestParam.fromPairs(pairs))));
			worker.start();
			AppRunner.idleUntil(() -> !worker.isAlive());
			return answer.get().getResultCode();
		}
	}
}
