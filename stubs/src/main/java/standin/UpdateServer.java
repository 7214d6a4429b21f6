// Part of the stand-in for the update server that MoreArmour's update check reads: it answers every request with
// one version text, on the loopback address only.
package standin;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import com.sun.net.httpserver.HttpServer;

public class UpdateServer implements AutoCloseable {
	private final HttpServer http;

	/** Serves the version on the port (0 picks a free one). */
	public UpdateServer(String version, int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/", exchange -> {
			byte[] body = version.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		http.start();
	}

	/** The address to give as update_url. */
	public String url() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/version";
	}

	@Override
	public void close() {
		http.stop(0);
	}

	/** java -cp bukkit-standin-1.0-server.jar standin.UpdateServer VERSION [PORT] serves until stopped. */
	public static void main(String[] args) throws IOException {
		System.out.println(new UpdateServer(args[0], args.length > 1 ? Integer.parseInt(args[1]) : 0).url());
	}
}
