/*
 * Unit tests that need no server. SerialRead must keep reading through both matched and empty
 * chunks while no WebSocket server is up. Serial.connect must report NoSuchPortException for a
 * port that does not exist.
 */
package serial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

import org.junit.Test;

//웹소켓 서버가 뜨기 전(mvn verify의 test 단계)에 돈다
public class SerialTest {
	@Test
	public void readerGoesOnWhenServerIsDown() {
		String[] chunks = {"97A8B64E", "", "C799FF32", ""};
		// A one-element array lets the anonymous stream advance a counter that the test reads
		// afterwards.
		int[] next = {0};
		InputStream in = new InputStream() {
			public int read() {
				return -1;
			}

			public int read(byte[] b, int off, int len) {
				// Returning -1 after the last chunk ends the reader. The later assertion proves
				// that all four chunks were read.
				if (next[0] == chunks.length) {
					return -1;
				}
				byte[] chunk = chunks[next[0]++].getBytes();
				System.arraycopy(chunk, 0, b, off, chunk.length);
				return chunk.length;
			}
		};
		new SerialRead(in, new ByteArrayOutputStream()).run();
		assertEquals(chunks.length, next[0]);
	}

	@Test
	public void missingPortIsReported() {
		PrintStream err = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// Captures System.err so the logged exception can be searched; the finally block restores
		// the real stream.
		System.setErr(new PrintStream(log, true));
		try {
			new Serial().connect("COM9");
		} finally {
			System.setErr(err);
		}
		assertTrue(log.toString().contains("NoSuchPortException"));
	}
}
