/*
 * Opens a named serial port at 9600 baud, 8 data bits, 1 stop bit and no parity. It then starts
 * two threads on the port's streams: one reads card data, and the other keeps a WebSocket
 * connection whose listener gets the port's output stream.
 */
package serial;

import gnu.io.CommPort;
import gnu.io.CommPortIdentifier;
import gnu.io.SerialPort;

import java.io.InputStream;
import java.io.OutputStream;

//시리얼 통신
public class Serial {
    void connect ( String portName ) {
			SerialPort serialPort = null;
			CommPort commPort = null;
			
			try {			
				CommPortIdentifier com=CommPortIdentifier.getPortIdentifier(portName);
				// An owned port is only reported, and no threads are started for it.
				if (com.isCurrentlyOwned()) {					
					System.out.println("Error : " + portName + "포트를 사용중입니다.");
				} else {
					
					  commPort = com.open(this.getClass().getName(),1000);
					  
					  if ( commPort instanceof SerialPort )
					  {
						  serialPort = (SerialPort) commPort;
						  serialPort.setSerialPortParams(9600,SerialPort.DATABITS_8,SerialPort.STOPBITS_1, SerialPort.PARITY_NONE);
						  // Reads return after at most 100 ms even with no data, and SerialRead
						  // uses those empty reads to find the end of a card ID.
						  serialPort.enableReceiveTimeout(100);
					  }
					  System.out.println("comport성공");
					    InputStream in = serialPort.getInputStream();
					    OutputStream out = serialPort.getOutputStream();
			
					    (new Thread(new SerialRead(in,out))).start();
					    (new Thread(new SerialWebsocket(out))).start();
				}
			}catch ( Exception e){
				e.printStackTrace();
			}			
		}	
    
}
