/*
 * Opens the COM3 and then COM4 serial ports, each through its own Serial.
 */
package serial;

public class Main {
	public static void main(String[] args) {

		try {
			
			new Serial().connect("COM3");	
			new Serial().connect("COM4");	

		// 포트 오픈끝
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	

}
