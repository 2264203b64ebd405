/*
 * Stand-in for the app's server, which can't be had here: a small HTTP server on this machine that
 * answers every path the app calls from its data file (data.json) and the request. Memberships are a
 * purchase: it starts with none, and only grantMember / grantFuseMember (a test's own call) add one.
 * Run: java server.AppServer [port], port 8089 by default (InterfaceUrl's default address).
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class AppServer {
    public static final String DIR = "stubs/server/";
    private final HttpServer http;
    public final JSONObject data;
    /**
     * Maps each login token to a userId. /user/login fills it, and every request reads it back
     * through the Authorization header; it lives only in memory, so tokens are lost with this
     * object.
     */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    /**
     * Per userId, the grants made by grantMember and grantFuseMember; the two member-list paths
     * return them, and hasOpenMember checks both.
     */
    private final Map<String, JSONArray> members = new ConcurrentHashMap<>();
    private final Map<String, JSONArray> fuseMembers = new ConcurrentHashMap<>();

    public static void main(String[] args) throws IOException {
        // A port of 0 lets HttpServer pick a free one, which getPort then reports.
        AppServer server = new AppServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("server stand-in on http://localhost:" + server.getPort());
    }

    public AppServer(int port) throws IOException {
        // Reads the data file relative to the working directory before any socket is bound, so a
        // missing file throws IOException and no server starts.
        data = JSON.parseObject(new String(Files.readAllBytes(Paths.get(DIR + "data.json")), StandardCharsets.UTF_8));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // One context at / sends every path to handle, which does its own dispatch on the path.
        http.createContext("/", this::handle);
        http.start();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public void grantMember(String userId, JSONObject member) {
        // Appends without checking for duplicates, so granting the same member twice lists it
        // twice.
        members.computeIfAbsent(userId, k -> new JSONArray()).add(member);
    }

    public void grantFuseMember(String userId, JSONObject member) {
        fuseMembers.computeIfAbsent(userId, k -> new JSONArray()).add(member);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        // Body params are put after query params and win on a clash: page=1 in the URL with page=2
        // in the body gives page 2.
        params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        // The token is the header with a leading "bearer" removed. An unknown token or a missing
        // header gives a null userId, which the login-only paths answer with 401.
        String userId = auth == null ? null : tokens.get(auth.replaceFirst("^bearer", ""));
        // The Host header is used to build the absolute links, so they point wherever the client
        // reached this server.
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/img/")) {
            send(exchange, 200, "image/png", Files.readAllBytes(Paths.get(DIR + "picture.png")));
            return;
        }
        Object answer;
        switch (path) {
            case "/config/system":
                answer = ok(data.get("config"));
                break;
            case "/category/getList/root/all":
                answer = ok(new JSONObject().fluentPut("content", byField("categories", "module", params.get("module"))));
                break;
            case "/price/getList":
                answer = ok(prices(params, base));
                break;
            case "/price/getDetail":
                // The checks run in order: no login gives 401, then no open membership gives 1001.
                // Only after both is the data the quote page's URL, rather than the quote itself.
                answer = userId == null ? fail("401", "请先登录")
                        : !hasOpenMember(userId) ? fail("1001", "为会员专享内容，开通会员后即可查看报价详情。")
                        : ok(base + "/price/page?id=" + params.get("priceId"));
                break;
            case "/price/page":
                JSONObject price = first(byField("prices", "id", params.get("id")));
                // Null tells the tail of handle that this response has already been sent.
                answer = null;
                send(exchange, price == null ? 404 : 200, "text/html; charset=utf-8", (price == null ? "未找到报价" :
                        "<html><body><h3>" + price.getString("title") + "</h3><p>价格：" + price.getString("price")
                                + " 元/吨</p><p>" + price.getString("createTime") + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
                break;
            case "/user/login":
                JSONObject user = first(byField("users", "phone", params.get("phone")));
                if (user != null && user.getString("password").equals(params.get("password"))) {
                    String token = UUID.randomUUID().toString();
                    tokens.put(token, user.getString("userId"));
                    answer = ok(new JSONObject().fluentPut("token", token).fluentPut("userId", user.getString("userId")));
                } else {
                    answer = fail("002", "手机号或密码错误");
                }
                break;
            case "/user/userInfo/get":
                // The stored user is cloned before its password is dropped, so the record in data
                // keeps the password for later logins.
                JSONObject profile = userId == null ? null : (JSONObject) first(byField("users", "userId", userId)).clone();
                answer = profile == null ? fail("401", "请先登录") : ok(profile.fluentRemove("password"));
                break;
            case "/mine/getMemberList":
                // getOrDefault hands back a new empty array without storing it, so a user with no
                // grants gets [].
                answer = userId == null ? fail("401", "请先登录") : ok(members.getOrDefault(userId, new JSONArray()));
                break;
            case "/mine/getMemberFuseList":
                answer = userId == null ? fail("401", "请先登录") : ok(fuseMembers.getOrDefault(userId, new JSONArray()));
                break;
            case "/card/getDetail":
                // Looked up by the userId parameter rather than the token, so no login is needed.
                JSONObject card = first(byField("cards", "userId", params.get("userId")));
                answer = card == null ? fail("404", "还没有名片") : ok(card);
                break;
            case "/notice/getList":
                answer = ok(byField("notices", "module", params.get("module")));
                break;
            default:
                answer = fail("404", "没有这个接口");
        }
        if (answer != null) {
            // Pictures in the data are named by path on this server.
            String json = JSON.toJSONString(answer).replace("\"/img/", "\"" + base + "/img/").replace(",/img/", "," + base + "/img/");
            send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * One page of a category's quotes whose title holds the keyword, with the share fields.
     */
    private JSONObject prices(Map<String, String> params, String base) {
        // An empty category matches every quote, and an empty title is contained in every title,
        // so missing params match all.
        String category = params.getOrDefault("category", "");
        String title = params.getOrDefault("title", "");
        JSONArray found = new JSONArray();
        for (Object o : data.getJSONArray("prices")) {
            JSONObject price = (JSONObject) o;
            if ((category.isEmpty() || category.equals(price.getString("category"))) && price.getString("title").contains(title)) {
                // The clone keeps the share fields out of the stored quotes.
                found.add(((JSONObject) price.clone()).fluentPut("shareTitle", price.getString("title"))
                        .fluentPut("shareContent", "今日报价 " + price.getString("price") + " 元/吨")
                        .fluentPut("shareUrl", base + "/price/page?id=" + price.getString("id")));
            }
        }
        // Pages count from 0. With 7 matches and size 5, page 1 gives from 5, to 7 and last true;
        // page 2 clamps to an empty page that is still last.
        int page = Integer.parseInt(params.getOrDefault("page", "0"));
        int size = Integer.parseInt(params.getOrDefault("size", "30"));
        int from = Math.min(page * size, found.size());
        int to = Math.min(from + size, found.size());
        return new JSONObject().fluentPut("content", found.subList(from, to)).fluentPut("last", to >= found.size());
    }

    /**
     * True when any grant of either kind has openStatus "1"; grants with any other status count
     * for nothing.
     */
    private boolean hasOpenMember(String userId) {
        JSONArray all = new JSONArray();
        all.addAll(members.getOrDefault(userId, new JSONArray()));
        all.addAll(fuseMembers.getOrDefault(userId, new JSONArray()));
        for (Object o : all) {
            if ("1".equals(((JSONObject) o).getString("openStatus"))) {
                return true;
            }
        }
        return false;
    }

    private JSONArray byField(String list, String field, String value) {
        JSONArray found = new JSONArray();
        for (Object o : data.getJSONArray(list)) {
            // A null value matches nothing, since equals(null) is false, so /notice/getList with
            // no module answers an empty list. Matches keep the order of the data file.
            if (((JSONObject) o).getString(field).equals(value)) {
                found.add(o);
            }
        }
        return found;
    }

    private static JSONObject first(JSONArray list) {
        return list.isEmpty() ? null : list.getJSONObject(0);
    }

    /**
     * Every success uses code "000" with the payload under data; failures from fail carry no data
     * field.
     */
    private static JSONObject ok(Object data) {
        return new JSONObject().fluentPut("code", "000").fluentPut("msg", "成功").fluentPut("data", data);
    }

    private static JSONObject fail(String code, String msg) {
        return new JSONObject().fluentPut("code", code).fluentPut("msg", msg);
    }

    /**
     * A pair with no = maps to an empty string, and a repeated key keeps its last value:
     * "a&b=1&b=2" gives a as "" and b as "2".
     */
    private static Map<String, String> parse(String query) {
        Map<String, String> params = new HashMap<>();
        if (query != null && !query.isEmpty()) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        // Declares the exact length up front; a zero length makes HttpServer use chunked encoding.
        exchange.sendResponseHeaders(status, body.length);
        // Closing the body stream ends the exchange.
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
