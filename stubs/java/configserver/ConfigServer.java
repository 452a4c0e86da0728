// Stand-in for the game's event-config server (a game server, not rebuilt), on port 80 of this machine:
// /app/ answers the check, /app/?...&configversion=<v> names the newest of the <version>.xml files it holds
// (url "" when <v> is the newest), /app/config/<version>.xml serves one of them.
package configserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class ConfigServer {
	public static HttpServer start(File folder) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/app/", exchange -> answer(exchange, folder));
		server.start();
		return server;
	}

	private static void answer(HttpExchange exchange, File folder) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String query = exchange.getRequestURI().getRawQuery();
		byte[] body = "ok".getBytes(StandardCharsets.UTF_8);
		int status = 200;
		if (path.startsWith("/app/config/")) {
			File file = new File(folder, new File(path).getName());
			if (file.isFile()) {
				body = Files.readAllBytes(file.toPath());
			} else {
				status = 404;
			}
		} else if (query != null && query.contains("configversion=")) {
			String asked = query.substring(query.lastIndexOf("configversion=") + "configversion=".length());
			int newest = 0;
			for (String name : folder.list()) {
				newest = Math.max(newest, Integer.parseInt(name.replace(".xml", "")));
			}
			String url = asked.equals(String.valueOf(newest)) ? "" : "http://config.example/app/config/" + newest + ".xml";
			body = ("{\"url\": \"" + url + "\", \"newconfig\": \"" + newest + "\"}").getBytes(StandardCharsets.UTF_8);
		}
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
