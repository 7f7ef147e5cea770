/*
 * Serves as a java.net.http WebSocket listener that writes each received text frame to a given
 * output stream as UTF-8 bytes, then counts down a shared latch once for that frame.
 */
package serial;

import java.io.OutputStream;
import java.net.http.WebSocket;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.CountDownLatch;

//웹소켓으로 받은 메세지를 아두이노로 보낸다
public class WebsocketClientArduino implements WebSocket.Listener {
	private CountDownLatch latch;
	private OutputStream out;

	public WebsocketClientArduino(CountDownLatch latch, OutputStream out) {
		this.latch = latch;
		this.out = out;
	}

	public CompletionStage<?> onText(WebSocket webSocket, CharSequence data, boolean last) {
		try {
			out.write(data.toString().getBytes("UTF-8"));
			out.flush();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The count-down runs even when the write failed, so a waiter on the latch is still
		// released.
		latch.countDown();
		// Asks for the next message, since the WebSocket delivers no further frames until it is
		// requested.
		webSocket.request(1);
		return null;
	}
}
