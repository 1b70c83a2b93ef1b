/*
 * Runs downloadTask against a local HttpServer on a loopback port and collects the messages it
 * posts to a Handler. As asserted, 0 comes first, 1 reports progress under "pross", 2 marks
 * completion and -1 marks failure. Every message carries the flag given to the task, here 42.
 */
package org.torrerio.fm.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloadTaskTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * 100 KiB. downloadsWithProgress sets one byte, so the saved file must match real content and
	 * not just zeros.
	 */
	private final byte[] content = new byte[100 * 1024];
	private HttpServer server;

	@Before
	public void serve() throws Exception {
		// Port 0 lets the system pick a free port, which download reads back through getAddress.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/map.zip", exchange -> {
			// Sends the exact length, so the task knows the total and can report percentages.
			exchange.sendResponseHeaders(200, content.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(content);
			}
		});
		server.createContext("/nolength", exchange -> {
			// With HttpServer, a length of 0 means a chunked response with no Content-Length. The
			// test expects the task to answer that with -1.
			exchange.sendResponseHeaders(200, 0);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(content);
			}
		});
		server.start();
	}

	@After
	public void stop() {
		server.stop(0);
	}

	/** Starts a download and drives the main looper until it ends; returns the messages. */
	private List<Message> download(String path, String savePath) throws Exception {
		final List<Message> messages = new ArrayList<Message>();
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				messages.add(Message.obtain(msg));
			}
		};
		// The object is neither kept nor started; constructing it is enough to begin the download.
		new downloadTask("http://127.0.0.1:" + server.getAddress().getPort() + path, savePath, "", handler, 42);
		// A 10-second limit ends the wait if the task never posts a final message.
		long end = System.currentTimeMillis() + 10000;
		int last = 0;
		// Keeps waiting while nothing or only codes 0 and 1 have arrived. Any other code ends the
		// loop.
		while ((last == 0 || last == 1) && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			// Delivers messages posted from the download thread to the handler on the main looper.
			shadowOf(Looper.getMainLooper()).idle();
			last = messages.isEmpty() ? 0 : messages.get(messages.size() - 1).what;
		}
		return messages;
	}

	@Test
	public void downloadsWithProgress() throws Exception {
		content[5] = 7;
		// The maps folder does not exist yet, so the test also requires the task to create it.
		String savePath = folder.getRoot() + "/maps/";
		List<Message> messages = download("/map.zip", savePath);
		assertEquals(0, messages.get(0).what);
		assertEquals(2, messages.get(messages.size() - 1).what);
		int last = 0;
		// Progress must rise strictly between the first and last messages and end at 100.
		for (Message message : messages.subList(1, messages.size() - 1)) {
			assertEquals(1, message.what);
			assertTrue(message.getData().getInt("pross") > last);
			last = message.getData().getInt("pross");
		}
		assertEquals(100, last);
		for (Message message : messages) {
			assertEquals(42, message.getData().getInt("flag"));
		}
		// The saved file takes the name map.zip from the URL path.
		assertArrayEquals(content, Files.readAllBytes(new File(savePath, "map.zip").toPath()));
	}

	@Test
	public void failsWithoutLengthOrFile() throws Exception {
		assertEquals(-1, download("/nolength", folder.getRoot() + "/").get(0).what);
		// The server has no "/missing" context, so it answers 404, which must also give -1.
		assertEquals(-1, download("/missing", folder.getRoot() + "/").get(0).what);
	}
}
