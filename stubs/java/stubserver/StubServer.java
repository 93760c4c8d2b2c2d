/*
 * Stands in for the app's servers, which can't be had, with one HTTP server on 127.0.0.1:80
 * (stubs/hosts points their names here):
 * - the download hosts (update.example: version file and update APK; media.example: the items of
 *   assets/ranking/benchinfor.xml): files from wwwDir/<host>/<path>, with Range so a download resumes;
 * - the statistics collector (collect.example/sj/data.gif): one line per beacon in beaconFile;
 * - the score server (scores.example): takes a score report, keeps its total and answers the
 *   address of a page showing where that total ranks among all reports taken.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {
	private static StubServer running;
	private static final byte[] GIF = hex("47494638396101000100800000ffffff00000021f90401000000002c00000000010001000002024401003b");

	private final HttpServer server;
	private final ExecutorService pool;
	private final Path www;
	private final Path beacons;
	// each report taken: { model, total }
	private final List<String[]> reports = new ArrayList<>();

	/** Binds 127.0.0.1:80; a second call in the same JVM returns the running server. */
	public static synchronized StubServer start(Path wwwDir, Path beaconFile) throws IOException {
		if (running == null) {
			running = new StubServer(wwwDir, beaconFile);
		}
		return running;
	}

	private StubServer(Path wwwDir, Path beaconFile) throws IOException {
		www = wwwDir.toAbsolutePath().normalize();
		beacons = beaconFile;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 80), 0);
		pool = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stubserver");
			t.setDaemon(true);
			return t;
		});
		server.setExecutor(pool);
		server.createContext("/", this::handle);
		server.start();
	}

	public void stop() {
		synchronized (StubServer.class) {
			if (running == this) {
				running = null;
			}
		}
		server.stop(0);
		pool.shutdownNow();
	}

	public static void main(String[] args) throws IOException {
		start(Path.of(args[0]), Path.of(args[1]));
		System.out.println("stub server on 127.0.0.1:80, files from " + args[0] + ", beacons to " + args[1]);
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
			String path = ex.getRequestURI().getPath();
			if (host.equals("collect.example") && path.equals("/sj/data.gif")) {
				Map<String, String> p = params(ex);
				StringBuilder line = new StringBuilder();
				p.forEach((k, v) -> line.append(line.length() == 0 ? "" : "&").append(k).append('=').append(v));
				synchronized (this) {
					Files.writeString(beacons, line + "\n", StandardCharsets.UTF_8, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
				}
				send(ex, 200, "image/gif", GIF);
			} else if (host.equals("scores.example") && path.equals("/")) {
				Map<String, String> p = params(ex);
				int id;
				synchronized (reports) {
					reports.add(new String[] { p.getOrDefault("mode", ""), String.valueOf(Integer.parseInt(p.get("tota").trim())) });
					id = reports.size();
				}
				send(ex, 200, "text/plain; charset=utf-8", ("http://scores.example/rank?id=" + id).getBytes(StandardCharsets.UTF_8));
			} else if (host.equals("scores.example") && path.equals("/rank")) {
				rankPage(ex, Integer.parseInt(params(ex).get("id").trim()));
			} else {
				file(ex, host, path);
			}
		} catch (RuntimeException e) {
			send(ex, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	private void rankPage(HttpExchange ex, int id) throws IOException {
		String model;
		int total, rank = 1, count;
		synchronized (reports) {
			count = reports.size();
			if (id < 1 || id > count) {
				send(ex, 404, "text/plain", "no such report".getBytes(StandardCharsets.UTF_8));
				return;
			}
			model = reports.get(id - 1)[0];
			total = Integer.parseInt(reports.get(id - 1)[1]);
			for (String[] r : reports) {
				if (Integer.parseInt(r[1]) > total) {
					rank++;
				}
			}
		}
		String html = "<html><head><meta charset=\"utf-8\"><title>成绩排名</title></head><body>"
				+ "<h3>" + model.replace("&", "&amp;").replace("<", "&lt;") + " 总分 " + total + "</h3>"
				+ "<p>第 " + rank + " 名 / 共 " + count + " 份</p></body></html>";
		send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
	}

	private void file(HttpExchange ex, String host, String path) throws IOException {
		Path root = www.resolve(host).normalize();
		Path f = root.resolve(path.replaceFirst("^/+", "")).normalize();
		if (!f.startsWith(root) || !Files.isRegularFile(f)) {
			send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			return;
		}
		long len = Files.size(f), from = 0, to = len - 1;
		int code = 200;
		String range = ex.getRequestHeaders().getFirst("Range");
		Matcher m = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range == null ? "" : range.trim());
		if (m.matches()) {
			from = Long.parseLong(m.group(1));
			if (!m.group(2).isEmpty()) {
				to = Math.min(to, Long.parseLong(m.group(2)));
			}
			if (from > to) {
				ex.getResponseHeaders().set("Content-Range", "bytes */" + len);
				send(ex, 416, "text/plain", new byte[0]);
				return;
			}
			code = 206;
			ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + len);
		}
		ex.getResponseHeaders().set("Accept-Ranges", "bytes");
		String type = Files.probeContentType(f);
		byte[] body = new byte[(int) (to - from + 1)];
		try (InputStream in = Files.newInputStream(f)) {
			in.skipNBytes(from);
			in.readNBytes(body, 0, body.length);
		}
		send(ex, code, type == null ? "application/octet-stream" : type, body);
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		boolean head = ex.getRequestMethod().equalsIgnoreCase("HEAD");
		ex.sendResponseHeaders(code, head || body.length == 0 ? -1 : body.length);
		if (!head) {
			ex.getResponseBody().write(body);
		}
	}

	/** Query and form-body parameters, in the order received, decoded. */
	private static Map<String, String> params(HttpExchange ex) throws IOException {
		Charset cs = StandardCharsets.UTF_8;
		Matcher m = Pattern.compile("charset=\"?([^;\"\\s]+)").matcher(String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")));
		if (m.find() && Charset.isSupported(m.group(1))) {
			cs = Charset.forName(m.group(1));
		}
		String raw = ex.getRequestURI().getRawQuery();
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1).trim();
		raw = (raw == null ? "" : raw) + "&" + body;
		Map<String, String> p = new LinkedHashMap<>();
		for (String kv : raw.split("&")) {
			if (!kv.isEmpty()) {
				int eq = kv.indexOf('=');
				p.put(decode(eq < 0 ? kv : kv.substring(0, eq), cs), eq < 0 ? "" : decode(kv.substring(eq + 1), cs));
			}
		}
		return p;
	}

	/**
	 * URL-decodes in the given charset. Each run of %XX bytes is decoded on its own, as URLEncoder
	 * makes it; a run opening with a byte-order mark (a "unicode" encoder's) is read as UTF-16.
	 */
	private static String decode(String s, Charset cs) {
		StringBuilder out = new StringBuilder();
		ByteArrayOutputStream run = new ByteArrayOutputStream();
		for (int i = 0; i <= s.length(); i++) {
			if (i < s.length() && s.charAt(i) == '%' && i + 2 < s.length()) {
				run.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
				i += 2;
				continue;
			}
			if (run.size() > 0) {
				byte[] b = run.toByteArray();
				boolean bom = b.length > 1 && ((b[0] & 0xff) == 0xfe && (b[1] & 0xff) == 0xff || (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xfe);
				out.append(new String(b, bom ? StandardCharsets.UTF_16 : cs));
				run.reset();
			}
			if (i < s.length()) {
				out.append(s.charAt(i) == '+' ? ' ' : s.charAt(i));
			}
		}
		return out.toString();
	}

	private static byte[] hex(String h) {
		byte[] b = new byte[h.length() / 2];
		for (int i = 0; i < b.length; i++) {
			b[i] = (byte) Integer.parseInt(h.substring(2 * i, 2 * i + 2), 16);
		}
		return b;
	}
}
