/*
 * Stand-in for the app's backend (the server behind MService's api/... paths), which can't be had.
 * A small HTTP server on 127.0.0.1 that keeps its state in memory (users, tokens, verification codes,
 * uploads, devices) and answers in the envelope BaseBean/NetworkTransformer read:
 * {"code":1,"msg":...,"data":...}; code 0 = refusal with its message; code -1 = token not accepted.
 * SMS and email can't be sent: each code it issues is printed, kept for lastCode(target) and listed
 * at GET standin/codes. Uploads are served back under files/<name>, web pages under pages/<name>.
 * Endpoints are added with route(path, handler). Run: java standin.backend.BackendServer [port]
 */
package standin.backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class BackendServer {
    /** One endpoint: returns the data of a success, or throws a Refusal. */
    public interface Handler {
        Object handle(Call c) throws Exception;
    }

    public static class Refusal extends RuntimeException {
        final int code;

        public Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static class User {
        /** Sent as UserInfoBean. */
        public final Map<String, Object> info = new LinkedHashMap<>();
        String password;

        public int id() {
            return (Integer) info.get("user_id");
        }
    }

    /** One request: form fields and query parameters, multipart file parts, the token header. */
    public class Call {
        public final Map<String, String> f = new HashMap<>();
        public final Map<String, byte[]> parts = new LinkedHashMap<>();
        String token;

        public String s(String k) {
            String v = f.get(k);
            return v == null ? "" : v.trim();
        }

        public int i(String k, int def) {
            try {
                return Integer.parseInt(s(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The caller, from the "token" header; code -1 when there is none. */
        public User user() {
            User u = tokens.get(token);
            if (u == null) throw new Refusal(-1, "登陆验证失效,请重新登录");
            u.info.put("token", token);
            return u;
        }
    }

    /**
     * A fixed PNG is kept as files/logo.png at start. It serves as the about-us logo and as every
     * new user's avatar, so no image service is needed.
     */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
    public final Map<String, Handler> routes = new HashMap<>();
    public final List<User> users = new ArrayList<>();
    final Map<String, User> tokens = new HashMap<>();
    final Map<String, String> codes = new LinkedHashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<Integer, Map<String, Object>> devices = new LinkedHashMap<>();
    public final List<Map<String, String>> feedbacks = new ArrayList<>();
    /** Pushes not yet taken, per user: the push service can't be had, so standin/pushes hands them out. */
    final Map<Integer, List<Object>> pushes = new HashMap<>();
    /** System messages: type 1 community notices, type 2 adverts. */
    public final List<Map<String, Object>> messages = new ArrayList<>();
    /** The app version the server offers, and where it is downloaded (a path after the download host). */
    public String appVersion = "1", appUrl = "/xbyang.apk";
    final Gson gson = new Gson();
    final Random random = new Random();
    int nextId = 1;
    HttpServer http;

    public static BackendServer start(int port) throws IOException {
        BackendServer b = new BackendServer();
        b.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        b.http.createContext("/", b::serve);
        b.files.put("logo.png", PNG);
        b.account();
        b.devices();
        SubscribeRoutes.install(b);
        MaterialRoutes.install(b);
        ChatRoutes.install(b);
        MailboxRoutes.install(b);
        PrintToolRoutes.install(b);
        ThirdPartyRoutes.install(b);
        MistakeRoutes.install(b);
        b.http.start();
        return b;
    }

    public static void main(String[] args) throws IOException {
        BackendServer b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("Backend stand-in at " + b.url());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public void route(String path, Handler h) {
        routes.put(path, h);
    }

    /** Queues a push for the user, as the push service would deliver it; standin/pushes hands it out. */
    void push(int user, Map<String, Object> push) {
        pushes.computeIfAbsent(user, k -> new ArrayList<>()).add(push);
    }

    /** The code last issued to a phone number or email address (any type), or null. */
    public synchronized String lastCode(String target) {
        String last = null;
        for (Map.Entry<String, String> e : codes.entrySet())
            if (e.getKey().startsWith(target + "#")) last = e.getValue();
        return last;
    }

    void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        byte[] out;
        int status = 200;
        String type = "application/json; charset=utf-8";
        if (path.startsWith("files/")) {
            out = files.get(path.substring(6));
            type = out == null ? null : URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(out));
            if (out == null) {
                status = 404;
                out = "not found".getBytes(UTF_8);
            }
            if (type == null) type = "application/octet-stream";
        } else if (path.startsWith("pages/")) {
            out = page(path.substring(6)).getBytes(UTF_8);
            type = "text/html; charset=utf-8";
        } else if (path.equals("standin/codes")) {
            synchronized (this) {
                out = gson.toJson(codes).getBytes(UTF_8);
            }
        } else {
            out = gson.toJson(answer(path, call(ex, ex.getRequestBody().readAllBytes()))).getBytes(UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    synchronized Map<String, Object> answer(String path, Call c) {
        Map<String, Object> m = new LinkedHashMap<>();
        try {
            Handler h = routes.get(path);
            if (h == null) throw new Refusal(0, "接口未实现");
            Object data = h.handle(c);
            m.put("code", 1);
            m.put("msg", "请求成功");
            m.put("data", data);
        } catch (Refusal r) {
            m.put("code", r.code);
            m.put("msg", r.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            m.put("code", 0);
            m.put("msg", "服务器错误");
        }
        return m;
    }

    Call call(HttpExchange ex, byte[] body) {
        Call c = new Call();
        c.token = ex.getRequestHeaders().getFirst("token");
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        form(c, ex.getRequestURI().getRawQuery());
        if (ct.startsWith("application/x-www-form-urlencoded")) form(c, new String(body, UTF_8));
        if (!ct.startsWith("multipart/")) return c;
        String all = new String(body, ISO_8859_1);
        Pattern name = Pattern.compile("(?<!file)name=\"([^\"]*)\"");
        for (String part : all.split(Pattern.quote("--" + ct.substring(ct.indexOf("boundary=") + 9)))) {
            int h = part.indexOf("\r\n\r\n");
            Matcher n = name.matcher(h < 0 ? "" : part.substring(0, h));
            if (!n.find()) continue;
            byte[] data = part.substring(h + 4, part.length() - 2).getBytes(ISO_8859_1);
            if (part.substring(0, h).contains("filename=")) c.parts.put(n.group(1), data);
            else c.f.put(n.group(1), new String(data, UTF_8));
        }
        return c;
    }

    static void form(Call c, String s) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) c.f.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
    }

    /**
     * A page carries only a heading and one fixed line. A known name gets its mapped title, and
     * any other name is shown as the heading itself.
     */
    String page(String name) {
        Map<String, String> titles = Map.of("service1", "注册协议", "service2", "服务协议", "market", "应用市场", "web", "官方网站", "weibo", "官方微博", "advert", "活动详情");
        return "<html><head><meta charset=\"utf-8\"></head><body><h3>" + titles.getOrDefault(name, name)
                + "</h3><p>本页由后端替身提供。</p></body></html>";
    }

    static <T> List<T> page(List<T> all, Call c) {
        long size = Math.max(1, c.i("pageSize", 20)), from = (Math.max(1, c.i("page", 1)) - 1) * size;
        return new ArrayList<>(all.subList((int) Math.min(from, all.size()), (int) Math.min(from + size, all.size())));
    }

    /** Keeps the bytes and answers the URL that serves them back. */
    public String store(byte[] data) {
        String ext = data.length > 1 && (data[0] & 0xff) == 0x89 ? ".png" : data.length > 1 && (data[0] & 0xff) == 0xff ? ".jpg" : "";
        String name = "f" + (files.size() + 1) + ext;
        files.put(name, data);
        return url() + "files/" + name;
    }

    /** Comma-joined Base64 contents -> comma-joined URLs. */
    public String storeBase64(String content) {
        List<String> urls = new ArrayList<>();
        for (String p : content.split(","))
            if (!p.trim().isEmpty()) urls.add(store(Base64.getMimeDecoder().decode(p.trim())));
        if (urls.isEmpty()) throw new Refusal(0, "请选择文件");
        return String.join(",", urls);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    public User find(String account) {
        for (User u : users)
            for (String k : new String[]{"phone", "email", "nickname"})
                if (!account.isEmpty() && account.equals(u.info.get(k))) return u;
        return null;
    }

    String issue(String target, int type, String what) {
        if (target.isEmpty()) throw new Refusal(0, "请输入" + what);
        User owner = find(target);
        if (type == 1 && owner != null) throw new Refusal(0, "该" + what + "已注册");
        if (type == 2 && owner == null) throw new Refusal(0, "该账号未注册");
        if ((type == 4 || type == 5) && owner != null) throw new Refusal(0, "该" + what + "已被绑定");
        // The code is six random digits and is never sent anywhere. A new request for the same
        // target and type replaces the earlier code. Removing the key first moves the new entry to
        // the end of the insertion-ordered map, which is how lastCode finds the latest code.
        String code = String.format("%06d", random.nextInt(1000000));
        codes.remove(target + "#" + type);
        codes.put(target + "#" + type, code);
        System.out.println("[backend stand-in] code for " + target + " (type " + type + "): " + code);
        return "发送成功";
    }

    void checkCode(String target, int type, String code) {
        if (code.isEmpty()) throw new Refusal(0, "请输入验证码");
        if (!code.equals(codes.get(target + "#" + type))) throw new Refusal(0, "验证码错误");
        codes.remove(target + "#" + type);
    }

    static void checkPasswords(String pwd, String again) {
        if (pwd.isEmpty()) throw new Refusal(0, "请输入密码");
        if (!pwd.equals(again)) throw new Refusal(0, "两次密码输入不一致");
    }

    String newToken(User u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u);
        u.info.put("token", t);
        return t;
    }

    void free(String target, String what) {
        if (find(target) != null) throw new Refusal(0, "该" + what + "已被绑定");
    }

    void account() {
        route("api/Assistant/sendSms", c -> issue(c.s("phone"), c.i("type", 0), "手机号"));
        route("api/Assistant/sendEmail", c -> issue(c.s("email"), c.i("type", 0), "邮箱"));
        route("api/Login/register", c -> {
            String phone = c.s("phone"), email = c.s("email");
            if (phone.isEmpty() && email.isEmpty()) throw new Refusal(0, "请输入手机号或邮箱");
            if (find(phone) != null || find(email) != null) throw new Refusal(0, "该账号已注册");
            checkPasswords(c.s("password"), c.s("repassword"));
            checkCode(phone.isEmpty() ? email : phone, 1, c.s("code"));
            User u = new User();
            u.password = c.s("password");
            u.info.putAll(map("user_id", nextId++, "phone", phone, "email", email, "avatar", url() + "files/logo.png",
                    "nickname", phone.isEmpty() ? email.replaceAll("@.*", "") : "用户" + phone.substring(Math.max(0, phone.length() - 4))));
            for (String k : "sex attention_num fans_num subscribe_num".split(" ")) u.info.put(k, 0);
            for (String k : "birthday province_name city_name district_name signature device".split(" ")) u.info.put(k, "");
            users.add(u);
            newToken(u);
            return u.info;
        });
        route("api/Login/login", c -> {
            User u = find(c.s("account"));
            if (u == null) throw new Refusal(0, "账号不存在");
            if (!u.password.equals(c.s("password"))) throw new Refusal(0, "密码错误");
            newToken(u);
            return u.info;
        });
        route("api/Login/resetPassword", c -> {
            User u = find(c.s("account"));
            if (u == null) throw new Refusal(0, "该账号未注册");
            checkPasswords(c.s("password"), c.s("repassword"));
            checkCode(c.s("account"), 2, c.s("code"));
            u.password = c.s("password");
            tokens.values().removeIf(x -> x == u);
            return "密码重置成功";
        });
        // This always refuses, whatever the request carries, so no account is ever made or matched
        // through a third-party sign-in here.
        route("api/Login/loginSocialite", c -> {
            throw new Refusal(0, "暂不支持第三方登录");
        });
        // The answer is whatever appVersion and appUrl hold ("1" and the apk path unless a caller
        // changes them). The caller's own version is never compared.
        route("api/Assistant/version", c -> map("version", appVersion, "url", appUrl));
        // Only type 2 gets an address, the placeholder market page. Every other type gets an empty
        // content.
        route("api/Assistant/config", c -> map("content", c.i("type", 0) == 2 ? url() + "pages/market" : ""));
        route("api/Assistant/service", c -> map("url", url() + "pages/service" + c.i("type", 1)));
        route("api/Assistant/fileUpload", c -> {
            c.user();
            return map("url", storeBase64(c.s("content")));
        });
        route("api/Assistant/audioUpload", c -> {
            c.user();
            return map("url", c.parts.isEmpty() ? storeBase64(c.s("content")) : store(c.parts.values().iterator().next()));
        });
        route("api/User/userInfo", c -> c.user().info);
        route("api/User/infoEdit", c -> {
            User u = c.user();
            for (String k : "nickname device birthday signature".split(" ")) if (!c.s(k).isEmpty()) u.info.put(k, c.s(k));
            if (c.i("sex", -1) >= 0) u.info.put("sex", c.i("sex", 0));
            String[] area = c.s("area").split(",");
            if (area.length >= 3) u.info.putAll(map("province_name", area[0], "city_name", area[1], "district_name", area[2]));
            return "修改成功";
        });
        route("api/User/setAvatar", c -> {
            String a = c.s("avatar");
            c.user().info.put("avatar", a.startsWith("http") ? a : storeBase64(a));
            return map("url", c.user().info.get("avatar"));
        });
        route("api/User/changePwd", c -> {
            User u = c.user();
            if (!u.password.equals(c.s("old_password"))) throw new Refusal(0, "原密码错误");
            checkPasswords(c.s("new_password"), c.s("re_password"));
            u.password = c.s("new_password");
            tokens.values().removeIf(x -> x == u);
            return map("token", newToken(u));
        });
        route("api/User/bindPhone", c -> bind(c, "phone", null, c.s("phone"), 4, "手机号"));
        route("api/User/changePhone", c -> bind(c, "phone", c.s("old_phone"), c.s("new_phone"), 5, "手机号"));
        route("api/User/bindEmail", c -> bind(c, "email", null, c.s("email"), 4, "邮箱"));
        route("api/User/changeEmail", c -> bind(c, "email", c.s("old_email"), c.s("new_email"), 5, "邮箱"));
        // These are fixed contact details and placeholder pages; nothing here is read from server
        // state.
        route("api/User/aboutus", c -> map("logo", url() + "files/logo.png", "wechat", "xbyang", "official_tel", "400-000-0000",
                "web", url() + "pages/web", "weibo", url() + "pages/weibo"));
        // Three fixed help entries are paged like any list. With page 2 and pageSize 2, from is 2
        // and the end is min(4, 3) = 3, so only the third entry comes back.
        route("api/User/helpList", c -> page(List.of(
                map("title", "如何连接打印机？", "content", "打开手机蓝牙，在首页点击设备名称进入设备列表，点击右上角“+”搜索并连接打印机。"),
                map("title", "打印不清晰怎么办？", "content", "在设备详情中调高打印浓度，或更换打印纸。"),
                map("title", "如何修改密码？", "content", "在 设置 - 账号与安全 - 修改密码 中修改。")), c));
        // Two messages are seeded once, at setup, with the same timestamp in seconds and status 0.
        // messageList only filters them by type, and no endpoint here changes their status.
        long now = System.currentTimeMillis() / 1000;
        messages.add(map("type", 1, "title", "欢迎加入小白羊社区", "intro", "在发现页订阅内容、分享素材。", "image", "", "content_url", "", "status", 0, "createtime", now));
        messages.add(map("type", 2, "title", "新款口袋打印机上市", "intro", "点击查看活动详情", "image", url() + "files/logo.png",
                "content_url", url() + "pages/advert", "status", 0, "createtime", now));
        route("api/Message/messageList", c -> {
            c.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> m : messages) if (m.get("type").equals(c.i("type", 1))) list.add(m);
            return page(list, c);
        });
        route("api/User/feedback", c -> {
            c.user();
            if (c.s("content").isEmpty()) throw new Refusal(0, "请输入反馈内容");
            feedbacks.add(Map.of("content", c.s("content"), "image", c.s("image")));
            return "提交成功";
        });
    }

    Object bind(Call c, String key, String old, String target, int type, String what) {
        User u = c.user();
        if (old != null && !old.equals(u.info.get(key))) throw new Refusal(0, "原" + what + "不正确");
        if (target.isEmpty()) throw new Refusal(0, "请输入" + what);
        free(target, what);
        checkCode(target, type, c.s("code"));
        u.info.put(key, target);
        // The caller's current token is handed back unchanged, because binding or changing a phone
        // or email never issues a new one.
        return map("token", c.token);
    }

    Map<String, Object> device(Call c) {
        Map<String, Object> d = devices.get(c.i("device_id", 0));
        if (d == null || !d.get("user_id").equals(c.user().id())) throw new Refusal(0, "设备不存在");
        return d;
    }

    void devices() {
        route("api/Device/deviceList", c -> {
            int me = c.user().id();
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> d : devices.values()) if (d.get("user_id").equals(me)) mine.add(d);
            return page(mine, c);
        });
        route("api/Device/deviceAdd", c -> {
            int me = c.user().id();
            String mac = c.s("mac").replace(":", "");
            if (mac.isEmpty()) throw new Refusal(0, "设备信息不完整");
            Map<String, Object> d = null;
            for (Map<String, Object> x : devices.values()) if (x.get("user_id").equals(me) && x.get("mac").equals(mac)) d = x;
            if (d == null) {
                // A new device starts with concentration 2 and paper 1. Adding the same MAC again
                // for the same user updates that entry instead of making a second one.
                d = map("id", nextId, "device_id", nextId, "user_id", me, "mac", mac, "device_name", c.s("name"), "concentration", 2, "paper", 1);
                devices.put(nextId++, d);
            }
            d.putAll(map("number", c.s("number"), "name", c.s("name"), "version", c.s("version"),
                    "close_time", c.s("close_time"), "energy", c.i("energy", 100)));
            return d;
        });
        route("api/Device/deviceDetail", this::device);
        route("api/Device/deviceSet", c -> {
            Map<String, Object> d = device(c);
            for (String k : "device_name close_time".split(" ")) if (!c.s(k).isEmpty()) d.put(k, c.s(k));
            for (String k : "concentration paper".split(" ")) if (c.i(k, -1) >= 0) d.put(k, c.i(k, 0));
            return "设置成功";
        });
        route("api/Device/deviceDel", c -> {
            devices.remove(device(c).get("id"));
            return "删除成功";
        });
    }
}
