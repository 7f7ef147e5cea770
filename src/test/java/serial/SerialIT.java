/*
 * Integration tests that need a server on localhost port 9090. One test checks the card-id rules.
 * The other uses socat as the serial board: a card id typed into it must reach a WebSocket
 * listener, and text sent over the WebSocket must come back out on the board side.
 */
package serial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.WebSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;

public class SerialIT {
	static final URI uri = URI.create("ws://localhost:9090/websocket");

	@Test
	public void cardRules() {
		// The two listed ids match exactly, and the trailing CR LF case fails, so the match is on
		// the whole string.
		assertTrue(ProcessRFID.IsMatchedRFID("97A8B64E"));
		assertTrue(ProcessRFID.IsMatchedRFID("C799FF32"));
		assertFalse(ProcessRFID.IsMatchedRFID("12345678"));
		assertFalse(ProcessRFID.IsMatchedRFID("97A8B64E\r\n"));
		assertTrue(ProcessRFID.IsMatchedBlueCard("C799FF32"));
		assertFalse(ProcessRFID.IsMatchedBlueCard("97A8B64E"));
	}

	//socat이 아두이노 쪽 끝을 맡는다
	@Test
	public void cardReachesWebSocketAndMessageReachesArduino() throws Exception {
		String link = System.getProperty("gnu.io.rxtx.SerialPorts");
		// socat makes a pseudo-terminal linked at the path named by the system property and joins
		// it to its own stdin and stdout, so the process streams act as the board.
		Process arduino = new ProcessBuilder("socat", "PTY,link=" + link + ",raw,echo=0", "-").start();
		try {
			// Waits up to 50 × 100 ms = 5 s for socat to create the link before connecting to it.
			for (int i = 0; i < 50 && !Files.exists(Paths.get(link)); i++) {
				Thread.sleep(100);
			}
			new Serial().connect(link);

			ByteArrayOutputStream page = new ByteArrayOutputStream();
			HttpClient client = HttpClient.newHttpClient();
			// The latch of 10 is never awaited here; this listener only gathers text into page.
			client.newWebSocketBuilder().buildAsync(uri, new WebsocketClientArduino(new CountDownLatch(10), page)).join();
			WebSocket sender = client.newWebSocketBuilder().buildAsync(uri, new WebSocket.Listener() {}).join();
			OutputStream card = arduino.getOutputStream();
			// An unmatched id goes first; the later assertion shows that only the matched id
			// reaches the page.
			card.write("12345678".getBytes());
			card.flush();
			Thread.sleep(1000);
			card.write("97A8B64E".getBytes());
			card.flush();
			// Polls up to 100 × 100 ms = 10 s for the matched id to appear.
			for (int i = 0; i < 100 && !page.toString("UTF-8").contains("97A8B64E"); i++) {
				Thread.sleep(100);
			}
			assertEquals("97A8B64E", page.toString("UTF-8").replace("java app sendmessage", ""));

			//카드를 보낸 웹소켓은 닫혀서 보드에 한 번만 쓴다
			Thread.sleep(500);
			sender.sendText("LED_ON", true);
			Thread.sleep(1000);
			InputStream port = arduino.getInputStream();
			// Sizes the buffer from available(), so the read takes only what socat has already
			// forwarded and does not block.
			byte[] written = new byte[port.available()];
			port.read(written);
			assertEquals("97A8B64ELED_ON", new String(written));
		} finally {
			arduino.destroy();
		}
	}
}
