/*
 * Backend replacement: a small working stand-in for the business server (index.php/mobile/...), run on this machine
 * by the tests and by the README's start command. Requests are form posts: `data` (the request message) and `dtp`
 * (PBPublic), both as comma-separated signed bytes. Replies are JSON {"code":..,"msg":..,"data":"<bytes>"}; code 401
 * means the key is unknown. Data lives in memory, seeded from stubs/backend/data/*.json; the pictures that data names
 * are served from stubs/backend/data/upload, and each member's invite QR code is made on request.
 */
package com.obratia.dyzyb.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.protobuf.MessageLite;
import com.obratia.dyzyb.proto.PBPublicOuterClass;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Backend {
    /** The host of the URLs the backend hands out (uploads, posters); the app reaches it through the JVM's http proxy setting. */
    public static final String HOST = "http://app-host.example/";
    /** The site domain get_site_domain answers: the app's other host name, also sent here by the proxy setting. */
    public static final String SITE = "http://api.example/";
    public static final int PAGE_SIZE = 10;
    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Pattern QRCODE = Pattern.compile("upload/qrcode(\\w+)\\.jpg");

    /** Handles a request; may return null to pass it to the next route registered for the same path. */
    public interface Route {
        Reply handle(Call call) throws Exception;
    }

    /** A group of routes with its own data. */
    public interface Module {
        void register(Backend backend);
    }

    private final Map<String, List<Route>> routes = new HashMap<>();
    private final Map<String, List<Route>> openRoutes = new HashMap<>();
    /** members by id, seeded from data/members.json */
    public final Map<String, Member> members = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> formTokens = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** uploaded files by path (e.g. "upload/1.jpg") */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** how many requests reached the server */
    public final AtomicInteger requests = new AtomicInteger();
    private final Module[] modules = {new CoreRoutes(), new MineRoutes(), new AccountRoutes(), new PartnerRoutes(),
            new StockRoutes(), new PolicyRoutes(), new PowerRoutes(), new HomeRoutes()};
    private HttpServer server;

    public Backend() {
        Member[] seed = load("members.json", Member[].class);
        for (Member m : seed) {
            members.put(m.member_id, m);
        }
        for (Module module : modules) {
            module.register(this);
        }
    }

    /** The module of this type (for reading what it stored). */
    public <T extends Module> T module(Class<T> type) {
        for (Module module : modules) {
            if (type.isInstance(module)) {
                return type.cast(module);
            }
        }
        throw new IllegalArgumentException(type.getName());
    }

    /** stubs/backend/data/NAME (or NAME in the folder that -Dbackend.data names). */
    static Path data(String name) {
        return Paths.get(System.getProperty("backend.data", "stubs/backend/data"), name);
    }

    /** Reads the data file NAME as JSON. */
    public static <T> T load(String name, Type type) {
        Path path = data(name);
        try (Reader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
            return GSON.fromJson(reader, type);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + path, e);
        }
    }

    /** A route that needs a logged-in member (an unknown key answers 401). Paths are matched case-insensitively. */
    public void route(String path, Route route) {
        routes.computeIfAbsent(path.toLowerCase(Locale.ROOT), k -> new ArrayList<>()).add(route);
    }

    /** A route that needs a logged-in member, asked before those already registered for the path. */
    public void routeFirst(String path, Route route) {
        routes.computeIfAbsent(path.toLowerCase(Locale.ROOT), k -> new ArrayList<>()).add(0, route);
    }

    /** A route open to anyone. */
    public void open(String path, Route route) {
        openRoutes.computeIfAbsent(path.toLowerCase(Locale.ROOT), k -> new ArrayList<>()).add(route);
    }

    public Backend start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    // ---- sessions, form tokens and SMS codes ----

    public String login(Member member) {
        String key = randomHex(16);
        tokens.put(key, member.member_id);
        return key;
    }

    public void logout(String key) {
        tokens.remove(key);
    }

    public Member memberByMobile(String mobile) {
        for (Member m : members.values()) {
            if (m.member_mobile.equals(mobile)) {
                return m;
            }
        }
        return null;
    }

    public String issueFormToken(String action) {
        String token = randomHex(8);
        formTokens.put(token, action);
        return token;
    }

    /** True once for a token issued for this action. */
    public boolean useFormToken(String token, String action) {
        return action.equals(formTokens.remove(token));
    }

    public String sendSms(String phone) {
        String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000));
        smsCodes.put(phone, code);
        return code;
    }

    /** The last code sent to this phone (what the member reads on the phone). */
    public String lastSms(String phone) {
        return smsCodes.get(phone);
    }

    /** True once for the code last sent to this phone. */
    public boolean checkSms(String phone, String code) {
        return code != null && !code.isEmpty() && smsCodes.remove(phone, code);
    }

    public static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format(Locale.ROOT, "%02x", x));
        }
        return sb.toString();
    }

    /** The items of the request's page (all when it asks no page). */
    public static <T> List<T> page(List<T> all, Call call) {
        int page = call.pub.getPage();
        if (page <= 0) {
            return all;
        }
        int size = call.pub.getPagesize() > 0 ? call.pub.getPagesize() : PAGE_SIZE;
        int from = (page - 1) * size;
        if (from >= all.size()) {
            return Collections.emptyList();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    // ---- HTTP ----

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = dispatch(exchange);
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.fail(500, "服务器错误");
        }
        byte[] body = reply.raw != null ? reply.raw : reply.json().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.raw != null ? reply.contentType : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.raw != null && reply.code != 200 ? reply.code : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Reply dispatch(HttpExchange exchange) throws Exception {
        requests.incrementAndGet();
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/upload/")) {
            byte[] file = picture(path.substring(1));
            return file == null ? Reply.file(404, new byte[0]) : Reply.file(200, file);
        }
        String prefix = "/index.php/mobile/";
        if (!path.toLowerCase(Locale.ROOT).startsWith(prefix)) {
            return Reply.fail(404, "接口不存在");
        }
        String name = path.substring(prefix.length()).toLowerCase(Locale.ROOT);
        byte[] body = readAll(exchange.getRequestBody());
        Map<String, String> params = new HashMap<>();
        Map<String, byte[]> uploads = new HashMap<>();
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            Multipart.parse(body, contentType, params, uploads);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        PBPublicOuterClass.PBPublic pub = PBPublicOuterClass.PBPublic.parseFrom(bytes(params.get("dtp")));
        Member member = null;
        String memberId = tokens.get(pub.getKey());
        if (memberId != null) {
            member = members.get(memberId);
        }
        Call call = new Call(this, name, bytes(params.get("data")), pub, member, params, uploads);
        List<Route> chain = openRoutes.get(name);
        if (chain == null) {
            chain = routes.get(name);
            if (chain == null) {
                return Reply.fail(404, "接口不存在");
            }
            if (member == null) {
                return Reply.fail(401, "登录已失效，请重新登录");
            }
        }
        for (Route route : chain) {
            Reply reply = route.handle(call);
            if (reply != null) {
                return reply;
            }
        }
        return Reply.fail(400, "参数错误");
    }

    /** An uploaded file, else a member's invite QR code (upload/qrcode<member_id>.jpg), else a picture in data/upload. */
    private byte[] picture(String path) throws Exception {
        Matcher qrcode = QRCODE.matcher(path);
        if (files.containsKey(path)) {
            return files.get(path);
        }
        if (qrcode.matches() && members.containsKey(qrcode.group(1))) {
            return CoreRoutes.inviteQrcode(qrcode.group(1));
        }
        return Files.isRegularFile(data(path)) ? Files.readAllBytes(data(path)) : null;
    }

    private static void parseForm(String text, Map<String, String> params) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            params.put(k, v);
        }
    }

    /** "8,-106,1" -> bytes; empty for null or "". */
    public static byte[] bytes(String text) {
        if (text == null || text.trim().isEmpty()) {
            return new byte[0];
        }
        String[] parts = text.split(",");
        byte[] b = new byte[parts.length];
        for (int i = 0; i < parts.length; i++) {
            b[i] = Byte.parseByte(parts[i].trim());
        }
        return b;
    }

    static String text(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < b.length; i++) {
            sb.append(i == 0 ? "" : ",").append(b[i]);
        }
        return sb.toString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** A reply: code, message and the reply message's bytes (none for a plain acknowledgement). */
    public static final class Reply {
        final int code;
        final String msg;
        final byte[] data;
        byte[] raw;
        String contentType = "image/jpeg";

        private Reply(int code, String msg, byte[] data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }

        public static Reply ok(MessageLite message) {
            return new Reply(200, "成功", message.toByteArray());
        }

        public static Reply ok(byte[] data) {
            return new Reply(200, "成功", data);
        }

        /** Success with no payload: the app reads it as onError(200, msg). */
        public static Reply done(String msg) {
            return new Reply(200, msg, new byte[0]);
        }

        public static Reply fail(int code, String msg) {
            return new Reply(code, msg, new byte[0]);
        }

        static Reply file(int code, byte[] bytes) {
            Reply r = new Reply(code, "", null);
            r.raw = bytes;
            return r;
        }

        String json() {
            JsonObject o = new JsonObject();
            o.addProperty("code", code);
            o.addProperty("msg", msg);
            o.addProperty("data", text(data));
            return o.toString();
        }
    }
}
