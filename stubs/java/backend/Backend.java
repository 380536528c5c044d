// Stand-in for the app's servers (current API, file upload, old API, copyright service, lyric lookup):
// an in-memory HTTP server on loopback, seeded from stubs/backend/seed.json, that computes each answer.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class Backend {
    /** The setting the app reads: base URL of this server; each outside https://HOST/… becomes base + HOST/… */
    public static final String SETTING = "talbelix.server";
    public static final String OLD_HOST = "www.music-app.example", BQ_HOST = "api.coprprotect.cn", LRC_HOST = "203.0.113.10:8000";

    interface Route { Object on(Q q) throws Exception; }

    static final Map<String, Route> ROUTES = new HashMap<>();
    static String base;
    static HttpServer server;
    static JSONObject db;
    static final Map<String, String> sms = new HashMap<>();
    static final Map<String, Integer> tokens = new HashMap<>();
    static final Map<String, byte[]> files = new java.util.concurrent.ConcurrentHashMap<>();
    static final Random random = new Random(7);

    private Backend() {}

    // ------------------------------------------------------------------ start, hooks

    /** Starts the server once on a free loopback port, sets the setting, and returns the base URL. */
    public static synchronized String start() { return start(0); }

    public static synchronized String start(int port) {
        if (server != null) return base;
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", Backend::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "backend"); t.setDaemon(true); return t; }));
            server.start();
            base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            Api.register();
            Old.register();
            reset();
            System.setProperty(SETTING, base);
            return base;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) {
        System.out.println("backend stand-in at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }

    /** Drops all state and reloads the seed data. */
    public static synchronized void reset() {
        String seed = new String(readSeed(), StandardCharsets.UTF_8).replaceAll("~(?=(img|audio|video)/)", base + "media/");
        java.util.regex.Matcher days = java.util.regex.Pattern.compile("\"\\+(\\d+)d\"").matcher(seed);
        StringBuilder dated = new StringBuilder();
        while (days.find()) // "+Nd" in the seed: the day N days from today
            days.appendReplacement(dated, "\"" + new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + Long.parseLong(days.group(1)) * 86_400_000L)) + "\"");
        days.appendTail(dated);
        db = JSON.parseObject(dated.toString());
        sms.clear();
        tokens.clear();
        files.clear();
        Api.today = null;
    }

    /** The last SMS code "sent" to the phone (also printed to stdout). */
    public static synchronized String smsCode(String phone) { return sms.get(phone); }

    /** Test hook: the payment provider reports the order paid; the order's effect is applied. */
    public static synchronized void payOrder(String orderNo) { Api.paid(one("orders", o -> orderNo.equals(o.getString("orderNo")))); }

    /** Test hook: the reviewer passes or rejects a release ("songs", "albums", "mvs") or the application of user id ("apply"). */
    public static synchronized void review(String what, int id, boolean pass) { Api.review(what, id, pass); }

    /** Test hook: sign-in and the old API take [day] (yyyy-MM-dd) as today; null = the real date. Reset clears it. */
    public static synchronized void today(String day) { Api.today = day == null ? null : java.sql.Date.valueOf(day); }

    /** Test hook: the operator sets app configuration [key] (e.g. "version": JSON text of the latest release). */
    public static synchronized void config(String key, String value) { all("config").removeIf(r -> key.equals(r.getString("id"))); insert("config", o("id", key, "value", value)); }

    static byte[] readSeed() {
        try (InputStream in = Backend.class.getResourceAsStream("/backend/seed.json")) {
            if (in != null) return in.readAllBytes();
            return Files.readAllBytes(Paths.get(System.getProperty("backend.seed", "stubs/backend/seed.json")));
        } catch (Exception e) {
            throw new IllegalStateException("seed data not found", e);
        }
    }

    // ------------------------------------------------------------------ HTTP

    static void handle(HttpExchange ex) {
        int status = 200;
        byte[] body;
        String type = "application/json;charset=utf-8";
        try {
            String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8").replaceAll("^/+", "");
            int slash = path.indexOf('/');
            String host = slash < 0 ? path : path.substring(0, slash), rest = slash < 0 ? "" : path.substring(slash + 1).trim();
            Object out;
            if (host.equals("media") || rest.startsWith("media/")) {
                byte[][] m = media(host.equals("media") ? rest : rest.substring(6));
                if (m == null) throw new Fail(404, "not found");
                type = new String(m[0], StandardCharsets.UTF_8);
                out = m[1];
            } else {
                String key = host.equals(OLD_HOST) ? "old:" + rest : host.equals(BQ_HOST) ? "bq:" + rest.replaceFirst("^open/", "")
                        : host.equals(LRC_HOST) ? "lrc:" + rest : rest.replaceFirst("^api/", "");
                Route r = ROUTES.get(key);
                if (r == null) throw new Fail(404, "no such endpoint: " + host + "/" + rest);
                Q q = new Q(ex);
                synchronized (Backend.class) { out = r.on(q); }
            }
            if (out instanceof byte[]) body = (byte[]) out;
            else if (out instanceof String) { body = ((String) out).getBytes(StandardCharsets.UTF_8); type = "text/html;charset=utf-8"; }
            else body = JSON.toJSONBytes(out, SerializerFeature.DisableCircularReferenceDetect);
        } catch (Fail f) {
            status = f.code == 401 || f.code == 404 ? f.code : 200;
            body = JSON.toJSONBytes(o("code", f.code, "msg", f.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = JSON.toJSONBytes(o("code", 500, "msg", String.valueOf(e)));
        }
        try {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            ex.getResponseBody().write(body);
        } catch (Exception ignored) {
        } finally {
            ex.close();
        }
    }

    static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    static Fail fail(String msg) { return new Fail(500, msg); }

    /** One request: query and form/multipart fields in one map, the token's user, the uploaded file. */
    static final class Q {
        final Map<String, String> p = new LinkedHashMap<>();
        final String token;
        String fileUrl;

        Q(HttpExchange ex) throws Exception {
            parse(ex.getRequestURI().getRawQuery());
            byte[] in = ex.getRequestBody().readAllBytes();
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (ct.startsWith("multipart/")) multipart(in, ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
            else if (ct.contains("json") && in.length > 0) JSON.parseObject(new String(in, StandardCharsets.UTF_8)).forEach((k, v) -> p.put(k, String.valueOf(v)));
            else parse(new String(in, StandardCharsets.UTF_8));
            String t = ex.getRequestHeaders().getFirst("Authorization");
            if (t == null) t = ex.getRequestHeaders().getFirst("token");
            if (t == null) t = p.get("token");
            token = t == null ? null : t.replaceFirst("^Bearer ", "").trim();
        }

        void parse(String s) throws Exception {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                int e = kv.indexOf('=');
                if (e > 0) p.put(URLDecoder.decode(kv.substring(0, e), "UTF-8"), URLDecoder.decode(kv.substring(e + 1), "UTF-8"));
            }
        }

        void multipart(byte[] in, String boundary) {
            String all = new String(in, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0) continue;
                String h = part.substring(0, head), v = part.substring(head + 4).replaceFirst("\r\n$", "");
                String name = h.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
                if (h.contains("filename=")) {
                    String fileName = new String(h.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1").getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                    String ext = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : "";
                    String stored = UUID.randomUUID().toString().replace("-", "") + ext;
                    files.put(stored, v.getBytes(StandardCharsets.ISO_8859_1));
                    p.put(name, fileUrl = url("file/" + stored));
                } else p.put(name, new String(v.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }

        String s(String k) { String v = p.get(k); return v == null ? "" : v; }

        int i(String k) {
            try { return (int) Double.parseDouble(s(k).trim()); } catch (Exception e) { return 0; }
        }

        boolean has(String k) { return !s(k).isEmpty(); }

        /** The signed-in user, or 401. */
        JSONObject me() {
            JSONObject u = opt();
            if (u == null) throw new Fail(401, "登录已失效，请重新登录");
            return u;
        }

        /** The signed-in user or null. */
        JSONObject opt() {
            Integer id = token == null ? null : tokens.get(token);
            return id == null ? null : byId("users", id);
        }

        int uid() { JSONObject u = opt(); return u == null ? 0 : u.getIntValue("id"); }
        int pageNum() { return Math.max(1, has("pageNum") ? i("pageNum") : 1); }
        int pageSize() { return has("pageSize") && i("pageSize") > 0 ? i("pageSize") : 10; }
        <T> List<T> slice(List<T> all) { return Backend.slice(all, pageNum(), pageSize()); }
    }

    static <T> List<T> slice(List<T> all, int page, int size) {
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    // ------------------------------------------------------------------ envelopes

    static JSONObject ok(Object data) { return o("code", 200, "msg", "操作成功", "data", data); }

    /** PageResult {code,msg,total,rows,ext}. */
    static JSONObject rows(Q q, List<?> all, Object ext) { return o("code", 200, "msg", "查询成功", "total", all.size(), "rows", q.slice(all), "ext", ext); }

    /** Page2Result/Page3Result {code,msg,data,total}. */
    static JSONObject page2(Q q, List<?> all) { return o("code", 200, "msg", "查询成功", "data", q.slice(all), "total", all.size()); }

    /** A JSON object from key/value pairs. */
    static JSONObject o(Object... kv) {
        JSONObject j = new JSONObject(new LinkedHashMap<>());
        for (int k = 0; k + 1 < kv.length; k += 2) j.put((String) kv[k], kv[k + 1]);
        return j;
    }

    // ------------------------------------------------------------------ store

    @SuppressWarnings("unchecked")
    static List<JSONObject> all(String table) {
        JSONArray a = db.getJSONArray(table);
        if (a == null) db.put(table, a = new JSONArray());
        return (List<JSONObject>) (List<?>) a;
    }

    static List<JSONObject> where(String table, Predicate<JSONObject> p) { return all(table).stream().filter(p).collect(Collectors.toList()); }

    static JSONObject one(String table, Predicate<JSONObject> p) { return all(table).stream().filter(p).findFirst().orElse(null); }

    static int count(String table, Predicate<JSONObject> p) { return (int) all(table).stream().filter(p).count(); }

    static JSONObject byId(String table, int id) { return one(table, r -> r.getIntValue("id") == id); }

    static JSONObject need(String table, int id) {
        JSONObject r = byId(table, id);
        if (r == null) throw fail("内容不存在或已删除");
        return r;
    }

    static JSONObject insert(String table, JSONObject row) {
        if (!row.containsKey("id")) row.put("id", all(table).stream().mapToInt(r -> r.getIntValue("id")).max().orElse(0) + 1);
        all(table).add(row);
        return row;
    }

    static List<Integer> ids(JSONObject row, String key) {
        JSONArray a = row.getJSONArray(key);
        return a == null ? new ArrayList<>() : a.toJavaList(Integer.class);
    }

    static List<Integer> idList(String csv) {
        List<Integer> l = new ArrayList<>();
        for (String s : csv.split("[,;]")) if (s.trim().matches("\\d+")) l.add(Integer.valueOf(s.trim()));
        return l;
    }

    static <T> List<T> sorted(List<T> l, Comparator<T> c) { List<T> r = new ArrayList<>(l); r.sort(c); return r; }

    static Comparator<JSONObject> desc(String key) { return Comparator.comparing((JSONObject r) -> String.valueOf(r.get(key))).reversed(); }

    static boolean like(String text, String kw) { return text != null && !kw.isEmpty() && text.toLowerCase().contains(kw.toLowerCase()); }

    static String now() { return fmt("yyyy-MM-dd HH:mm:ss", new Date()); }

    static String fmt(String f, Date d) { return new SimpleDateFormat(f).format(d); }

    static String newToken(int uid) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, uid);
        return t;
    }

    /** "Sends" an SMS code: remembered for smsCode() and printed. */
    static String sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        sms.put(phone, code);
        System.out.println("[backend] SMS code for " + phone + ": " + code);
        return code;
    }

    static void checkCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(sms.get(phone))) throw fail("验证码错误");
        sms.remove(phone);
    }

    static String url(String path) { return base + "media/" + path; }

    // ------------------------------------------------------------------ media: generated WAV/PNG, uploaded files

    static byte[][] media(String path) {
        String[] seg = path.split("/", 2);
        if (seg.length < 2) return null;
        String name = seg[1];
        switch (seg[0]) {
            case "audio": case "video": return new byte[][]{b("audio/wav"), wav(name.hashCode())};
            case "img": return new byte[][]{b("image/png"), png(name.replaceAll("\\..*", ""))};
            case "file": {
                byte[] f = files.get(name);
                return f == null ? null : new byte[][]{b(name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg" : name.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream"), f};
            }
            default: return null;
        }
    }

    static byte[] b(String s) { return s.getBytes(StandardCharsets.UTF_8); }

    /** Two seconds of a mono 8 kHz 16-bit tone whose pitch depends on the name. */
    static byte[] wav(int seed) {
        int rate = 8000, n = rate * 2;
        double hz = 220 + Math.floorMod(seed, 12) * 30;
        ByteBuffer buf = ByteBuffer.allocate(44 + n * 2).order(ByteOrder.LITTLE_ENDIAN);
        buf.put(b("RIFF")).putInt(36 + n * 2).put(b("WAVEfmt ")).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16).put(b("data")).putInt(n * 2);
        for (int k = 0; k < n; k++) buf.putShort((short) (Math.sin(2 * Math.PI * hz * k / rate) * 8000));
        return buf.array();
    }

    /** A 64x64 PNG filled with the colour named by six hex digits (grey otherwise). */
    static byte[] png(String hex) {
        int rgb = hex.matches("[0-9a-fA-F]{6}") ? Integer.parseInt(hex, 16) : 0x999999, w = 64;
        byte[] raw = new byte[w * (1 + w * 3)];
        for (int y = 0; y < w; y++) for (int x = 0; x < w; x++) {
            int at = y * (1 + w * 3) + 1 + x * 3;
            raw[at] = (byte) (rgb >> 16); raw[at + 1] = (byte) (rgb >> 8); raw[at + 2] = (byte) rgb;
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        byte[] z = new byte[raw.length + 64];
        int zn = d.deflate(z);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(w).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", java.util.Arrays.copyOf(z, zn));
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(b(type));
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(b(type));
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** The URL this server serves the request's uploaded file at. */
    static String store(Q q) {
        if (q.fileUrl == null) throw fail("没有文件");
        return q.fileUrl;
    }

    static <T> List<T> reversed(List<T> l) { List<T> r = new ArrayList<>(l); Collections.reverse(r); return r; }
}
