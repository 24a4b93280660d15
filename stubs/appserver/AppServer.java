// Stand-in for the app's server, which can't be had here: a small HTTP server on this machine that
// serves every request of the app's network client (HttpEngine) from the state it keeps. SMS codes
// can't be sent here, so each one is written to this server's output and kept for test code.
package appserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public class AppServer {

    /** The port of the manifest's BASE_URL setting. */
    public static final int PORT = 18765;
    public static final String BASE = "http://127.0.0.1:" + PORT + "/";
    public static final String CUSTOMER_SERVICE_QQ = "800012345";

    private static HttpServer server;

    static class User {
        int id;
        String name;
        int isVip;
        long vipDueTime;
    }

    private static final Map<String, User> users = new ConcurrentHashMap<>();
    private static final Map<String, User> sessions = new ConcurrentHashMap<>();
    private static final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private static final Map<String, Map<String, Object>> orders = new ConcurrentHashMap<>();
    private static final List<Map<String, String>> statistics = new ArrayList<>();
    private static final Random random = new Random();
    private static int adType = 1;
    private static String adUrl = BASE + "page/ad";

    /** Starts the server once; later calls find it running. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (Exception e) {
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    // ---- test code's side: what the server can't tell the app ----

    public static String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    public static synchronized int statisticsCount(int type) {
        int count = 0;
        for (Map<String, String> s : statistics) {
            count += String.valueOf(type).equals(s.get("type")) ? 1 : 0;
        }
        return count;
    }

    public static void setAd(int type, String url) {
        adType = type;
        adUrl = url;
    }

    /** Membership is switched on by test code only; a QQ account is "qq:" and its openid. */
    public static void grantMembership(String account, long dueTimeSeconds) {
        User user = users.get(account);
        user.isVip = 1;
        user.vipDueTime = dueTimeSeconds;
    }

    public static boolean isMember(String account) {
        User user = users.get(account);
        return user != null && user.isVip != 0;
    }

    // ---- the requests ----

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = form(exchange);
        User user = sessions.get(String.valueOf(exchange.getRequestHeaders().getFirst("token")));
        switch (path) {
            case "/page/agreement":
            case "/page/privacy":
            case "/page/ad":
                send(exchange, 200, "text/html; charset=utf-8",
                        ("<html><body><h1>" + path.substring(6) + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
                return;
            case "/ad.png":
            case "/avatar.png":
                send(exchange, 200, "image/png", png(path.equals("/ad.png") ? Color.ORANGE : Color.CYAN));
                return;
            case "/api/agreement":
                ok(exchange, map("privacy_policy", BASE + "page/privacy", "user_agreement", BASE + "page/agreement"));
                return;
            case "/api/adverting":
                ok(exchange, map("info", map("image", BASE + "ad.png", "image_banner", BASE + "ad.png",
                        "image_home", BASE + "ad.png", "type", adType, "url", adUrl)));
                return;
            case "/api/statistical":
                synchronized (AppServer.class) {
                    statistics.add(form);
                }
                ok(exchange, new ArrayList<>());
                return;
            case "/api/sms/code":
                smsCode(exchange, form.get("phone"));
                return;
            case "/api/login/phone":
                String phone = form.get("phone");
                String code = smsCodes.get(String.valueOf(phone));
                if (code == null || !code.equals(form.get("code"))) {
                    fail(exchange, "验证码错误");
                    return;
                }
                smsCodes.remove(phone);
                login(exchange, phone, "用户" + phone.substring(7));
                return;
            case "/api/login/qq":
                if (form.get("openid") == null || form.get("access_token") == null) {
                    fail(exchange, "QQ授权失败");
                    return;
                }
                login(exchange, "qq:" + form.get("openid"), "QQ用户");
                return;
            case "/api/user/info":
                if (user == null) {
                    fail(exchange, "请先登录");
                    return;
                }
                ok(exchange, map("username", user.name, "is_vip", user.isVip, "vip_due_time", user.vipDueTime,
                        "vip_due_time_text", user.isVip != 0 ? "会员" : "", "customer_service", CUSTOMER_SERVICE_QQ,
                        "avatar", BASE + "avatar.png"));
                return;
            case "/api/customer_service":
                ok(exchange, map("info", CUSTOMER_SERVICE_QQ));
                return;
            case "/api/pay/config":
                ok(exchange, map("info", List.of(
                        plan(1, "月度会员", "19.9"), plan(2, "季度会员", "39.9"), plan(3, "永久会员", "99.9"))));
                return;
            case "/api/pay/order":
                if (user == null) {
                    fail(exchange, "请先登录");
                    return;
                }
                String orderNo = UUID.randomUUID().toString();
                orders.put(orderNo, map("user", user.id, "plan_id", form.get("plan_id"),
                        "pay_type", form.get("pay_type"), "paid", false));
                ok(exchange, orderNo);
                return;
            default:
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void smsCode(HttpExchange exchange, String phone) throws IOException {
        if (phone == null || !phone.matches("\\d{11}")) {
            fail(exchange, "手机号格式错误");
            return;
        }
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(phone, code);
        System.out.println("[app server] SMS code for " + phone + ": " + code);
        ok(exchange, new ArrayList<>());
    }

    private static void login(HttpExchange exchange, String account, String name) throws IOException {
        User user = users.computeIfAbsent(account, key -> {
            User created = new User();
            created.id = users.size() + 1;
            created.name = name;
            return created;
        });
        String token = UUID.randomUUID().toString();
        sessions.put(token, user);
        ok(exchange, map("access_token", token, "client", map("id", user.id, "is_vip", user.isVip)));
    }

    private static Map<String, Object> plan(int id, String name, String amount) {
        return map("id", id, "name", name, "wechat_amount", "微信 ¥" + amount, "alipay_amount", "支付宝 ¥" + amount,
                "selected", false, "show", id == 3);
    }

    private static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    private static void ok(HttpExchange exchange, Object data) throws IOException {
        json(exchange, map("code", 1, "msg", "ok", "data", data));
    }

    private static void fail(HttpExchange exchange, String msg) throws IOException {
        json(exchange, map("code", 0, "msg", msg, "data", null));
    }

    private static void json(HttpExchange exchange, Object body) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static byte[] png(Color color) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
