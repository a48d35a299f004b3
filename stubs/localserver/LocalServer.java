// Stands in for the remote weather, toolbox-config and download servers: a loopback HTTP server
// answering from the data files under stubs/data (tests and runs point the app's addresses at it);
// {server} in a JSON file stands for this server's own address.
package localserver;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class LocalServer implements HttpHandler {
	private static String sBaseUrl;
	private final File root;

	private LocalServer(File root) {
		this.root = root;
	}

	/** Starts the server once, on a free loopback port, and returns its base address. */
	public static synchronized String start() {
		if (sBaseUrl == null) {
			try {
				HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
				server.createContext("/", new LocalServer(new File(System.getProperty("localserver.root", "stubs/data"))));
				server.start();
				sBaseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		return sBaseUrl;
	}

	/** A path names a file; a directory is answered by the file named after the first query value. */
	static File resolve(File root, String path, String query) throws IOException {
		File file = new File(root, path);
		if (file.isDirectory() && query != null) {
			String first = query.split("&")[0];
			file = new File(file, URLDecoder.decode(first.substring(first.indexOf('=') + 1), "UTF-8") + ".json");
		}
		boolean inside = file.getCanonicalPath().startsWith(root.getCanonicalPath() + File.separator);
		return inside && file.isFile() ? file : null;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		File file = resolve(root, exchange.getRequestURI().getPath(), exchange.getRequestURI().getRawQuery());
		if (file == null) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		String name = file.getName();
		String type = name.endsWith(".json") ? "application/json; charset=utf-8" : name.endsWith(".png") ? "image/png"
				: name.endsWith(".gif") ? "image/gif" : name.endsWith(".apk") ? "application/vnd.android.package-archive"
						: "application/octet-stream";
		exchange.getResponseHeaders().set("Content-Type", type);
		if (name.endsWith(".apk")) {
			exchange.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + name + "\"");
		}
		byte[] body = Files.readAllBytes(file.toPath());
		if (name.endsWith(".json")) {
			// Addresses in the data name this server as {server}.
			body = new String(body, "UTF-8").replace("{server}", sBaseUrl).getBytes("UTF-8");
		}
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
