/*
 * Stand-in for the media house's content server, which can't be had here: serves the files of a
 * data folder over HTTP (the feeds, images and impressum page the app's url_* strings name) and
 * stores each report POSTed to /reporter in the folder's reports/ subfolder, answering 200.
 *
 * Run: java stubs/server/ContentServer.java stubs/server/data [port]   (port 8089 by default)
 */
package stubs.server;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class ContentServer {

	public static final int PORT = 8089;

	private final File data;
	private final HttpServer server;

	public ContentServer(File data, int port) throws IOException {
		this.data = data;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	/** The stored reports, oldest first: each the body of one POST as it came. */
	public List<byte[]> reports() throws IOException {
		File[] files = new File(data, "reports").listFiles();
		List<byte[]> reports = new ArrayList<>();
		if (files != null) {
			Arrays.sort(files);
			for (File file : files) {
				reports.add(Files.readAllBytes(file.toPath()));
			}
		}
		return reports;
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		if ("POST".equals(exchange.getRequestMethod()) && path.equals("/reporter")) {
			File reports = new File(data, "reports");
			reports.mkdirs();
			byte[] body = readAll(exchange.getRequestBody());
			File report = new File(reports, String.format("report-%d-%03d.txt", System.currentTimeMillis(),
					reports.list().length));
			Files.write(report.toPath(), body);
			send(exchange, 200, "text/plain", "stored".getBytes("UTF-8"));
			return;
		}
		File file = new File(data, path).getCanonicalFile();
		if (!"GET".equals(exchange.getRequestMethod()) || !file.isFile()
				|| !file.getPath().startsWith(data.getCanonicalPath() + File.separator)) {
			send(exchange, 404, "text/plain", "not found".getBytes("UTF-8"));
			return;
		}
		send(exchange, 200, type(file.getName()), Files.readAllBytes(file.toPath()));
	}

	private static String type(String name) {
		if (name.endsWith(".json")) return "application/json; charset=utf-8";
		if (name.endsWith(".html")) return "text/html; charset=utf-8";
		if (name.endsWith(".png")) return "image/png";
		if (name.endsWith(".jpg")) return "image/jpeg";
		return "application/octet-stream";
	}

	private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		in.transferTo(out);
		return out.toByteArray();
	}

	public static void main(String[] args) throws IOException {
		File data = new File(args.length > 0 ? args[0] : "stubs/server/data");
		int port = args.length > 1 ? Integer.parseInt(args[1]) : PORT;
		new ContentServer(data.getAbsoluteFile(), port).start();
		System.out.println("Content server on http://127.0.0.1:" + port + "/ serving " + data.getAbsolutePath());
	}
}
