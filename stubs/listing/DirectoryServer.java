// Stands in for the directory site, which can't be reached here: serves a folder on 127.0.0.1,
// its root as a listing page (a header row, then a row per file: link, date, size), its files.
package listing;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Date;

public class DirectoryServer {

	public static HttpServer start(File folder, int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			File file = new File(folder, new File(exchange.getRequestURI().getPath()).getName());
			int status = 200;
			byte[] body = new byte[0];
			if (file.equals(folder)) {
				String page = "<table class=\"directory-listing-table\"><tr><th>Name</th><th>Date</th><th>Size</th></tr>";
				File[] files = folder.listFiles(File::isFile);
				Arrays.sort(files);
				for (File each : files) {
					page += "<tr><td><a href=\"" + URLEncoder.encode(each.getName(), "UTF-8").replace("+", "%20") + "\">"
							+ each.getName() + "</a></td><td>" + new Date(each.lastModified()) + "</td><td>" + each.length() + "</td></tr>";
				}
				body = (page + "</table>").getBytes("UTF-8");
				exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
			} else if (file.isFile()) {
				body = Files.readAllBytes(file.toPath());
			} else {
				status = 404;
			}
			exchange.sendResponseHeaders(status, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}
}
