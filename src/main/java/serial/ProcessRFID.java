/*
 * Matches card IDs read from a serial port against the two IDs in RFIDs and sends a matched ID to
 * a WebSocket server. Each instance opens its own WebSocket connection to a local endpoint when it
 * is constructed, and that connection's listener gets the serial output stream.
 * SendReceivedDataToWebSocket then sends the ID as one text message and closes the connection.
 */
package serial;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.WebSocket;
import java.util.concurrent.CountDownLatch;

public class ProcessRFID {
	private InputStream in;
	private OutputStream out;
	private CountDownLatch latch;
	private WebSocket ws;
	public static String[] RFIDs = {"97A8B64E" , "C799FF32"};

	public ProcessRFID(InputStream in, OutputStream out) {
		this.in = in;
		this.out = out;
		latch = new CountDownLatch(10);
		URI uri = URI.create("ws://localhost:9090/websocket");
		WebsocketClientArduino listener = new WebsocketClientArduino(latch, this.out);
		// join blocks the constructor until the handshake finishes, so a failed connection throws
		// here instead of later.
		ws = HttpClient.newHttpClient().newWebSocketBuilder().buildAsync(uri, listener).join();
		
	}
	
	public static boolean IsMatchedBlueCard(String receivedData) {
		if(!RFIDs[1].equals(receivedData)) {
			return false;
		}
		return true;
	}
	
	public static boolean IsMatchedRFID(String receivedData) {
		boolean ret = false;
		for(String s : RFIDs) {
			if(s.equals(receivedData)) {
				ret = true;
				break;
			}
		}
		return ret;
	}
	
	private String GetCardInfo(String receivedData) {
		String ret = "";
		
		if(receivedData.equals(RFIDs[0])) {
			ret = "흰색카드";
		}else if(receivedData.equals(RFIDs[1])) {
			ret = "파란카드";
		}else {
			ret = "정의되지않음";
		}
		return ret;
	}
	// SendReceivedDataToWebSocket 메소드는 수신한 카드 데이터를 웹소켓으로 전송한다.
	public void SendReceivedDataToWebSocket(String receivedData){
		
		System.out.println("카드 유형 : "+GetCardInfo(receivedData));
	    // sendClose is chained after the text send, so the connection closes only once the ID has
	    // been sent, but this method returns without waiting for either.
	    ws.sendText(receivedData, true).thenCompose(w -> w.sendClose(WebSocket.NORMAL_CLOSURE, ""));
	}
	
}
