/*
 * A JUnit rule that gives each test a fresh temporary folder and serves it on the port the app
 * uses. before creates the folder and starts the server, and after stops it. Tests write files
 * with put, build matching addresses with url, and wait for the app's background loads with await.
 */
package hr.selnotia.android.ekipamk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;

import android.os.Looper;

import stubs.server.ContentServer;

/** Runs the content server stand-in on the app's port over a data folder that the test writes. */
public class ContentServerRule extends ExternalResource {

	public File data;
	/**
	 * Public, so a test can stop it early, as the gallery error test does.
	 */
	public ContentServer server;

	@Override
	protected void before() throws IOException {
		data = Files.createTempDirectory("content").toFile();
		server = new ContentServer(data, ContentServer.PORT);
		server.start();
	}

	@Override
	protected void after() {
		server.stop();
	}

	public void put(String path, String body) throws IOException {
		put(path, body.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Creates any missing parent folders, so a path such as a/b.png works. Files.write overwrites
	 * an existing file.
	 */
	public void put(String path, byte[] body) throws IOException {
		File file = new File(data, path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), body);
	}

	/**
	 * Uses the loopback address and the server's port, so URLs in test feeds resolve to this
	 * server.
	 */
	public static String url(String path) {
		return "http://127.0.0.1:" + ContentServer.PORT + "/" + path;
	}

	/** Runs the main looper until condition holds, letting background work finish; fails after 10 s. */
	public static void await(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Runs the queued main-thread tasks first, so results posted back from background work
			// are applied before the check.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			// Checked after the condition, so a condition that holds at the deadline still passes.
			if (System.currentTimeMillis() > end) {
				fail("condition not reached in 10 s");
			}
			try {
				// A short real sleep gives background threads time to run between looper passes.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
