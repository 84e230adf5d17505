// Stand-in for the app's backend: a small HTTP server on the JDK's com.sun.net.httpserver that
// answers every uri the app's IHttpService callers post to (form-encoded POSTs, JSON replies with
// numeric "opcode" and "reason"), and serves the images (/img/<name>.png, a solid colour) and the
// files (/download/<gameRowId>_<basisSourceId>.apk and the app update, with Range support) that
// those replies point to. State lives in Store, seeded from data.json (system property stub.data,
// else stubs/server/data.json relative to the working directory).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class StubServer {
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Store store;
    private final Map<String, byte[]> images = new ConcurrentHashMap<String, byte[]>();

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in backend on " + s.getBaseUrl());
    }

    /** Starts a server on 127.0.0.1 and the given port (0 = any free port). */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private StubServer(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        String file = System.getProperty("stub.data", "stubs/server/data.json");
        Map<String, Object> data = (Map<String, Object>) Json.parse(
                new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        store = new Store("http://127.0.0.1:" + http.getAddress().getPort(), data);
        http.setExecutor(pool);
        http.createContext("/", ex -> {
            try {
                serve(ex);
            } catch (Exception e) {
                e.printStackTrace();
                send(ex, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
            } finally {
                ex.close();
            }
        });
        http.start();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code sent to the phone (what the log printed), or null. */
    public String lastSmsCode(String phone) {
        return store.lastSmsCode(phone);
    }

    /** The game row id that the app reported for an installed package name, or null. */
    public String gameOfPackage(String pkg) {
        return store.gameOfPackage(pkg);
    }

    /** Publishes a new app version (the backend's admin side), so that the version check offers it. */
    public void publishAppVersion(String version) {
        store.publishApp(version);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/img/") && path.endsWith(".png")) {
            send(ex, 200, "image/png", image(path.substring(5)));
            return;
        }
        if (path.startsWith("/download/")) {
            download(ex, path.substring(10));
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        form(ex.getRequestURI().getRawQuery(), params);
        form(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), params);
        Map<String, Object> reply = store.handle(path, params);
        if (reply == null) {
            System.out.println("[stub] " + path + " -> 404");
            send(ex, 404, "text/plain", ("No such uri: " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        System.out.println("[stub] " + path + " -> " + reply.get("opcode") + " " + reply.get("reason"));
        send(ex, 200, "application/json; charset=UTF-8", Json.write(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void form(String body, Map<String, String> into) throws IOException {
        if (body == null || body.isEmpty()) return;
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) throws IOException {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    /** A solid-colour PNG whose colour follows from the name; pictures and banners are 16:9. */
    private byte[] image(String name) throws IOException {
        byte[] b = images.get(name);
        if (b != null) return b;
        boolean wide = name.startsWith("p") || name.startsWith("banner") || name.startsWith("share");
        BufferedImage img = new BufferedImage(wide ? 480 : 96, wide ? 270 : 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.55f, 0.9f));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        images.put(name, out.toByteArray());
        return out.toByteArray();
    }

    /**
     * A deterministic body (bytes derived from the name) with Content-Length; honours
     * "Range: bytes=a-b" (also "a-" and "-n") with 206 and Content-Range. The query is ignored.
     */
    private void download(HttpExchange ex, String name) throws IOException {
        long size = store.downloadSize(name);
        if (size < 0) {
            send(ex, 404, "text/plain", ("No such file: " + name).getBytes(StandardCharsets.UTF_8));
            return;
        }
        long from = 0, to = size - 1;
        int code = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.trim().startsWith("bytes=") && !range.contains(",")) {
            String[] ab = range.trim().substring(6).split("-", 2);
            try {
                if (ab[0].trim().isEmpty()) {
                    from = Math.max(0, size - Long.parseLong(ab[1].trim()));
                } else {
                    from = Long.parseLong(ab[0].trim());
                    if (ab.length > 1 && !ab[1].trim().isEmpty()) to = Math.min(to, Long.parseLong(ab[1].trim()));
                }
                code = 206;
            } catch (NumberFormatException e) {
                from = 0;
            }
            if (code == 206 && (from >= size || from > to)) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + size);
                send(ex, 416, "text/plain", new byte[0]);
                return;
            }
        }
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (code == 206) ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + size);
        ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        ex.sendResponseHeaders(code, to - from + 1);
        int seed = name.hashCode();
        byte[] buf = new byte[8192];
        try (OutputStream out = ex.getResponseBody()) {
            for (long pos = from; pos <= to; ) {
                int n = (int) Math.min(buf.length, to - pos + 1);
                for (int i = 0; i < n; i++) buf[i] = byteAt(seed, pos + i);
                out.write(buf, 0, n);
                pos += n;
            }
        } catch (IOException e) {
            // the client paused or went away: nothing to do
        }
    }

    static byte byteAt(int seed, long i) {
        long x = (i + 1) * 0x9E3779B97F4A7C15L ^ seed;
        x ^= x >>> 29;
        x *= 0xBF58476D1CE4E5B9L;
        return (byte) (x >>> 56);
    }
}
