/*
 * Reads bytes from a serial port and joins non-empty chunks into one card ID until an empty read
 * marks its end. It then checks the ID against the known IDs and sends a match to the WebSocket
 * server. dataReceiveOk means some data has arrived, and dataReceiveComplete means the ID is
 * finished.
 */
package serial;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SerialRead implements Runnable{
	InputStream in;
	private OutputStream out;
	boolean dataReceiveOk = false;
	boolean dataReceiveComplete = false;
	String receivedData = "";
	
	 public SerialRead(InputStream in,OutputStream out) {
		this.in = in;
		this.out = out;
	}
	  
	 public void run() {
		 
		 
		byte[] buffer = new byte[1024];
		int len = -1;
		try {
			String temp = "";
			while ((len = this.in.read(buffer)) > -1) {
				
				temp = new String(buffer,0,len);
				
				// An empty read ends an ID only after data has arrived, so the chunks "97A8" and
				// "B64E" followed by a 0-byte read give "97A8B64E".
				if(temp.length()==0 && dataReceiveOk) {
					dataReceiveComplete = true;					
				}
				
				if(temp.length()>0 && !dataReceiveComplete ) {				
					receivedData += temp;
					dataReceiveOk = true;
					continue;
				}			
				
				if(dataReceiveComplete)
				{
					System.out.println("receivedData : " + receivedData);
					if(ProcessRFID.IsMatchedRFID(receivedData))
					{
						System.out.println("카드 정보 입니다.");
						try {
							// Each matched ID opens a new WebSocket connection through a new
							// ProcessRFID.
							new ProcessRFID(in, this.out).SendReceivedDataToWebSocket(receivedData);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					
					// The reset lets the next non-empty read start a new ID.
					receivedData = "";
					dataReceiveComplete = false;
					dataReceiveOk = false;
				}
					
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	 }	  
  
}
