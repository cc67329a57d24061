// Stand-in for the lender's server, which can't be had here: a small working replacement that
// answers the app's requests from its own state (users, codes it issued, loans, coupons ...).
// Every request is GET / with a signed query whose "opt" (or "OPT") names the operation; the reply
// is JSON in the shape of the model class the app parses. Each code it issues (SMS, image) is
// written to its log, so a person trying the app can type it.
// Start: java -cp ... lender.LenderServer <port>   (README); tests start it in-process on a free port.
package lender;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.shove.security.Encrypt;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

public class LenderServer {

    /** The key that salts each request's sign, as the app's XApi.SIGN_KEY. */
    static final String SIGN_KEY = "SIGN_KEY_PLACEHOLDER";
    /** The 3DES key of the fields the app sends encrypted, as the app's NormalXApi.DESKey. */
    static final String DES_KEY = "YOUR_3DES_KEY";
    /** A request older or newer than this is refused. */
    static final long MAX_CLOCK_SKEW_MS = 10 * 60 * 1000;

    /** One operation: the reply to a request whose sign has been checked. */
    interface Op {
        JsonObject answer(Request request);
    }

    /** An operation of the logged-in user that the request names. */
    interface UserOp {
        JsonObject answer(Request request, Store.User user);
    }

    /** A page the server serves at its own path (web flows the app opens): its HTML. */
    interface Page {
        String html(Request request);
    }

    private final HttpServer http;
    /** The operations of each code; where a code names several, the first whose case holds answers. */
    private final Map<String, List<Case>> ops = new HashMap<>();
    private final Map<String, Page> pages = new HashMap<>();
    private final Gson gson = new Gson();
    public final Store store = new Store();
    /** Codes whose requests fail (HTTP 500) while listed here, as when the lender fails on them. */
    public final Set<String> failing = Collections.synchronizedSet(new HashSet<>());

    public LenderServer(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::handle);
        AccountOps account = new AccountOps(this);
        new CentreOps(this);
        new MessageOps(this);
        new LoanOps(this);
        new AuthOps(this);
        http.createContext("/global/captcah/app", exchange -> {
            byte[] png;
            synchronized (store) {
                png = account.imageCode(new Request(this, exchange.getRequestURI().getRawQuery()).get("mobile"));
            }
            send(exchange, "image/png", png);
        });
    }

    public static void main(String[] args) throws IOException {
        LenderServer server = new LenderServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.start();
        log("lender server on " + server.getRootUrl());
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    public String getRootUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** One operation of a code, for the requests it applies to. */
    private static class Case {
        final Predicate<Request> applies;
        final Op op;

        Case(Predicate<Request> applies, Op op) {
            this.applies = applies;
            this.op = op;
        }
    }

    /** The operation of a code, for requests that no narrower case of the code takes. */
    void register(String opt, Op op) {
        ops.computeIfAbsent(opt, k -> new ArrayList<>()).add(new Case(r -> true, op));
    }

    /** An operation of a code that another operation shares, for the requests it applies to. */
    void register(String opt, Predicate<Request> applies, Op op) {
        ops.computeIfAbsent(opt, k -> new ArrayList<>()).add(0, new Case(applies, op));
    }

    /** The operation of a code, as above, for the logged-in user. */
    void register(String opt, UserOp op) {
        register(opt, loggedIn(op));
    }

    /** An operation of a code that another operation shares, as above, for the logged-in user. */
    void register(String opt, Predicate<Request> applies, UserOp op) {
        register(opt, applies, loggedIn(op));
    }

    /** The operation that answers for the user the request names, or asks to log in first (-105). */
    private static Op loggedIn(UserOp op) {
        return r -> {
            Store.User user = r.user();
            if (user == null) {
                return reply(-105, "请先登录");
            }
            return op.answer(r, user);
        };
    }

    /** Serves a page at this path (GET, query in the Request; no sign needed). */
    void page(String path, Page page) {
        pages.put(path, page);
    }

    static void log(String line) {
        System.out.println("[lender] " + line);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Request request = new Request(this, exchange.getRequestURI().getRawQuery());
            if ("POST".equals(exchange.getRequestMethod())) {
                request.readForm(exchange);
            }
            String path = exchange.getRequestURI().getPath();
            byte[] picture;
            synchronized (store) {
                picture = store.pictures.get(path);
            }
            if (picture != null) {
                send(exchange, path.endsWith(".png") ? "image/png" : "image/jpeg", picture);
                return;
            }
            Page page = pages.get(path);
            if (page != null) {
                String html;
                synchronized (store) {
                    html = page.html(request);
                }
                send(exchange, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (failing.contains(request.opt())) {
                exchange.sendResponseHeaders(500, -1);
                return;
            }
            JsonElement reply;
            synchronized (store) {
                reply = answer(path, request);
            }
            send(exchange, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            log("failed: " + e);
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonElement answer(String path, Request request) {
        if (!"/".equals(path)) {
            return reply(-1, "没有这个地址");
        }
        if (!request.signIsValid()) {
            return reply(-500, "签名错误");
        }
        String opt = request.opt();
        for (Case c : ops.getOrDefault(opt, Collections.emptyList())) {
            if (c.applies.test(request)) {
                return c.op.answer(request);
            }
        }
        return reply(-1, "不支持的操作 " + opt);
    }

    /** A reply with only code and msg. */
    static JsonObject reply(int code, String msg) {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("msg", msg);
        return json;
    }

    /** A reply with code, msg and data. */
    JsonObject reply(int code, String msg, Object data) {
        JsonObject json = reply(code, msg);
        json.add("data", gson.toJsonTree(data));
        return json;
    }

    /** The query of one request, with its sign check and the user it names. */
    static class Request {
        final LenderServer server;
        final Map<String, String> params = new HashMap<>();
        /** Files of a multipart POST, by field name. */
        final Map<String, byte[]> files = new HashMap<>();

        Request(LenderServer server, String rawQuery) throws UnsupportedEncodingException {
            this.server = server;
            if (rawQuery != null) {
                addQuery(rawQuery);
            }
        }

        /**
         * The fields of a POSTed form: urlencoded, or multipart (text fields into params, files
         * into files).
         */
        void readForm(HttpExchange exchange) throws IOException {
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] body = readAll(exchange.getRequestBody());
            if (type == null || !type.startsWith("multipart/form-data")) {
                addQuery(new String(body, StandardCharsets.UTF_8));
                return;
            }
            byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(body, boundary, 0);
            while (at >= 0) {
                int start = at + boundary.length + 2;
                int next = indexOf(body, boundary, start);
                if (next < 0) {
                    break;
                }
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headersEnd + 4, next - 2);
                String name = between(headers, "name=\"", "\"");
                if (headers.contains("filename=")) {
                    files.put(name, content);
                } else {
                    params.put(name, new String(content, StandardCharsets.UTF_8));
                }
                at = next;
            }
        }

        private void addQuery(String query) throws UnsupportedEncodingException {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }

        String opt() {
            return params.containsKey("opt") ? params.get("opt") : params.get("OPT");
        }

        String get(String key) {
            String value = params.get(key);
            return value == null ? "" : value;
        }

        /** A field the app sends 3DES-encrypted, in plain text. */
        String decrypted(String key) {
            return Encrypt.decrypt3DES(get(key), DES_KEY);
        }

        /**
         * The sign is the MD5 of the sorted "key=value" pairs joined by "&" and followed by the
         * sign key, with userId, password, newPwd and confirmPwd decrypted first (as the app's
         * EncryptUtil.getOnlySignData makes it); the timestamp must be recent.
         */
        boolean signIsValid() {
            String sign = params.get("sign");
            String timestamp = params.get("timestamp");
            if (sign == null || timestamp == null) {
                return false;
            }
            try {
                if (Math.abs(System.currentTimeMillis() - Long.parseLong(timestamp)) > MAX_CLOCK_SKEW_MS) {
                    return false;
                }
            } catch (NumberFormatException e) {
                return false;
            }
            List<String> keys = new ArrayList<>(params.keySet());
            keys.remove("sign");
            Collections.sort(keys);
            StringBuilder data = new StringBuilder();
            for (String key : keys) {
                if (data.length() > 0) {
                    data.append('&');
                }
                String value = params.get(key);
                data.append(key).append('=').append(Arrays.asList("userId,password,newPwd,confirmPwd".split(",")).contains(key) ? plain(key) : value);
            }
            return Encrypt.MD5(data + SIGN_KEY, "utf-8").equals(sign);
        }

        /**
         * An encrypted field in plain text. The uploads and the liveness submit (224) send the
         * user id in plain text, signed as such: a user id that does not decrypt is taken as sent.
         * Another field that does not decrypt is signed as EncryptUtil decrypts it, empty.
         */
        String plain(String key) {
            String plain = decrypted(key);
            return plain.isEmpty() && key.equals("userId") ? get(key) : plain;
        }

        /** The logged-in user that "userId" names, or null. */
        Store.User user() {
            return server.store.userById(plain("userId"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String between(String text, String before, String after) {
        int start = text.indexOf(before) + before.length();
        return text.substring(start, text.indexOf(after, start));
    }

    /** A picture of the words in one colour on another, as PNG. */
    static byte[] picture(int width, int height, int background, int foreground, int fontSize, String words) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(background));
        g.fillRect(0, 0, width, height);
        g.setColor(new Color(foreground));
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, fontSize));
        g.drawString(words, fontSize / 2, (height + fontSize) / 2);
        g.dispose();
        return png(image);
    }

    static byte[] png(BufferedImage image) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
