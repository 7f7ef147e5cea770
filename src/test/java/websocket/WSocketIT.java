/*
 * Integration tests against a server on localhost port 9090. The page at /websocketcomm must load
 * and refer to the /websocket endpoint. Text sent by one WebSocket client must reach a second
 * client, and the sender must stay open to send again.
 */
package websocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.net.http.WebSocket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import serial.WebsocketClientArduino;

public class WSocketIT {
	static final URI uri = URI.create("ws://localhost:9090/websocket");

	@Test
	public void pageIsServed() throws Exception {
		HttpResponse<String> response = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://localhost:9090/websocketcomm")).build(), HttpResponse.BodyHandlers.ofString());
		assertEquals(200, response.statusCode());
		// Looks for the path followed by a double quote, which is how the endpoint appears quoted
		// in the page.
		assertTrue(response.body().contains("/websocket\""));
	}

	@Test
	public void messagesReachOtherClientAndSenderStaysOpen() throws Exception {
		// The count of 2 matches the two messages; each onText call counts down once.
		CountDownLatch latch = new CountDownLatch(2);
		ByteArrayOutputStream received = new ByteArrayOutputStream();
		HttpClient client = HttpClient.newHttpClient();
		client.newWebSocketBuilder().buildAsync(uri, new WebsocketClientArduino(latch, received)).join();
		WebSocket sender = client.newWebSocketBuilder().buildAsync(uri, new WebSocket.Listener() {}).join();
		sender.sendText("LED_ON", true).join();
		Thread.sleep(500);
		// This second send succeeds only if the sender was not closed after its first message.
		sender.sendText("LED_OFF", true).join();
		assertTrue(latch.await(5, TimeUnit.SECONDS));
		// Frames are written with no separator, so the expected text also fixes the order: LED_ON,
		// then LED_OFF.
		assertEquals("LED_ONLED_OFF", received.toString("UTF-8"));
	}
}
