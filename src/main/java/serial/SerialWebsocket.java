/*
 * Keeps a WebSocket connection to the local server open on its own thread and hands the serial
 * output stream to the listener. After connecting, it sends one greeting text and then waits until
 * a latch of ten, shared with the listener, reaches zero.
 */
package serial;

import java.io.OutputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.WebSocket;
import java.util.concurrent.CountDownLatch;

public class SerialWebsocket implements Runnable{
	
	OutputStream out;
	
	public SerialWebsocket(OutputStream out) {
		 this.out = out;
	 }

	 public void run() {
	
		try {

			CountDownLatch latch = new CountDownLatch(10);
			
			//uri 연결
			URI uri = URI.create("ws://localhost:9090/websocket");
			 
			WebsocketClientArduino listener = new WebsocketClientArduino(latch, out);
			
			//웹소켓 연결
	    	WebSocket ws = HttpClient.newHttpClient().
					  newWebSocketBuilder().
					  buildAsync(uri, listener).join();

			//연결 후 메세지 보냄
	    	ws.sendText("java app sendmessage", true);
		 	latch.await();   		

		} catch (Exception e) {
			e.printStackTrace();
		}	
	}
	
}
