/*
 * Stand-in for the club app's backend (the PHP service at
 * http://203.0.113.x/shetuantest/index.php/interface4/<endpoint>), which can't be had here.
 * A small working replacement on the JDK's com.sun.net.httpserver, on loopback only: it keeps
 * users, clubs, posts, activities, sign-ups, notices, albums and the rest in memory and builds
 * every reply from that state (Backend.java). Read-only reference data (regions, schools,
 * colleges, types, tags, posters, banners, ...) comes from reference.json on the class path.
 * Uploaded images are kept in memory and served back from /shetuantest/Uploads/...; help and
 * share pages (H5/..., share/...) get a plain page naming what they are. With no review desk,
 * certification requests (user_identify, shetuan_identify) count as approved 30 s after they were sent.
 * With no WeChat, the sign-in stand-in answers WeChat's web API (/sns/oauth2/access_token, /sns/userinfo),
 * which AbHttpUtils sends here; a red-packet campaign runs only once a run or test offers one (offerRedPacket).
 * Start: java -cp <classes>:<gson.jar> clubserver.ClubServer [port]   (default 8080)
 */
package clubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ClubServer {
    private final HttpServer http;
    private final ExecutorService pool;
    private final Backend backend;

    private ClubServer(HttpServer http) {
        this.http = http;
        this.pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "clubserver");
            t.setDaemon(true);
            return t;
        });
        this.backend = new Backend(this::getBaseUrl);
        http.setExecutor(pool);
        http.createContext("/", this::handle);
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static ClubServer start(int port) throws IOException {
        HttpServer h = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        ClubServer s = new ClubServer(h);
        h.start();
        return s;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    /** For runs and tests: a red-packet campaign starts now; get_hongbao_info reports it and its page is at url. */
    public void offerRedPacket(String url) {
        backend.offerRedPacket(url);
    }

    /** For runs and tests: the last SMS code sent to the phone, as its owner reads it. */
    public String smsCode(String phone) {
        return backend.smsCode(phone);
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ClubServer s = start(port);
        System.out.println(s.getBaseUrl());
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = host != null && !host.isEmpty() ? "http://" + host : getBaseUrl();
            byte[] body = readAll(ex.getRequestBody());
            int at = path.indexOf("/interface4/");
            if (at >= 0) {
                String ep = path.substring(at + "/interface4/".length());
                int slash = ep.indexOf('/');
                String rest = slash >= 0 ? ep.substring(slash + 1) : "";
                if (slash >= 0) ep = ep.substring(0, slash);
                Backend.Req req = new Backend.Req(base);
                parseQuery(ex.getRequestURI().getRawQuery(), req.params);
                parsePathParams(rest, req.params);
                String ct = ex.getRequestHeaders().getFirst("Content-Type");
                if (ct != null && ct.toLowerCase().startsWith("multipart/form-data")) {
                    parseMultipart(body, ct, req, ep);
                } else if (body.length > 0) {
                    parseQuery(new String(body, StandardCharsets.UTF_8), req.params);
                }
                Backend.Page page = backend.call(ep, req);
                if (page != null) {
                    send(ex, 200, page.type, page.body);
                } else {
                    send(ex, 404, "text/plain; charset=utf-8", ("no endpoint " + ep).getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            if (path.startsWith("/sns/")) { // WeChat's web API, sent here by AbHttpUtils (sign-in stand-in)
                Map<String, String> q = new java.util.LinkedHashMap<>();
                parseQuery(ex.getRequestURI().getRawQuery(), q);
                Backend.Page wx = backend.weChat(path, q);
                if (wx != null) {
                    send(ex, 200, wx.type, wx.body);
                    return;
                }
            }
            Backend.Page page = backend.file(path, base);
            if (page == null) page = Backend.html(pageTitle(path), "这是一个网页：" + path);
            send(ex, 200, page.type, page.body);
        } catch (Throwable t) {
            t.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(t).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static String pageTitle(String path) {
        if (path.contains("/H5/")) return "帮助页面";
        if (path.contains("/share/")) return "分享页面";
        return "页面";
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static void parseQuery(String q, Map<String, String> into) {
        if (q == null || q.isEmpty()) return;
        for (String pair : q.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq >= 0 ? pair.substring(0, eq) : pair;
            String v = eq >= 0 ? pair.substring(eq + 1) : "";
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** PHP-style path parameters: .../share/post_info/id/5 or .../notice_info/id/5. */
    private static void parsePathParams(String rest, Map<String, String> into) {
        String[] p = rest.split("/");
        for (int i = 0; i + 1 < p.length; i += 2) if (!p[i].isEmpty()) into.putIfAbsent(p[i], p[i + 1]);
    }

    /** multipart/form-data as loopj's SimpleMultipartEntity writes it; file parts are stored as uploads (an event's under active/). */
    private void parseMultipart(byte[] body, String ct, Backend.Req req, String ep) {
        String boundary = null;
        for (String part : ct.split(";")) {
            part = part.trim();
            if (part.startsWith("boundary=")) boundary = part.substring(9).replace("\"", "");
        }
        if (boundary == null) return;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) { pos = next; continue; }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataStart = headEnd + 4;
            int dataEnd = next - 2; // the CRLF before the delimiter
            if (dataEnd < dataStart) dataEnd = dataStart;
            String name = attr(head, "name");
            String filename = attr(head, "filename");
            if (name != null) {
                if (filename != null) {
                    byte[] data = java.util.Arrays.copyOfRange(body, dataStart, dataEnd);
                    if (data.length > 0) req.params.put(name, backend.storeUpload(data, filename, req.base, ep.contains("active") ? "active/" : ""));
                } else {
                    req.params.put(name, new String(body, dataStart, dataEnd - dataStart, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        String lower = head.toLowerCase();
        int i = 0;
        while ((i = lower.indexOf(key + "=\"", i)) >= 0) {
            char before = i > 0 ? lower.charAt(i - 1) : ' ';
            if (before == ' ' || before == ';') {
                int s = i + key.length() + 2;
                int e = head.indexOf('"', s);
                return e > s - 1 ? head.substring(s, e) : null;
            }
            i++;
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
