/*
 * Stand-in for every service the app reaches over HTTP: the chain API node (JSON-RPC at "/", and at
 * /steem and /hive for that chain) and the condenser-style read service (/api/...), the signing and
 * broadcasting service behind a sign-in token (/oauth/token, /api/broadcast), the app's back end
 * (/app/...: time, config, nodes, tags, images, post places), the points service (/integral/...),
 * registration with SMS codes, key custody and billing (/reg, /key, /pay), and the map web API
 * (geocoder, reverse geocoding, place search), and the avatar service (/u/<name>/avatar[/<size>]:
 * the account's profile_image when it is an image uploaded here, else the default avatar, a plain
 * placeholder in stubs/data/avatar.png; 404 for an unknown account). State per chain (steem, hive;
 * header X-Chain) lives in memory and is loaded at start from stubs/data/seed.json (System property
 * wherein.seed). SMS codes and created passwords are written to standard output. Listens on
 * 127.0.0.1 only.
 * Run: java -cp <classes>:<gson jar> server.StubServer [port]
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static server.Chain.s;

public class StubServer {
    private static final List<String> POSTING = Arrays.asList("vote", "comment", "comment_options", "custom_json",
            "delete_comment", "claim_reward_balance");
    private static final Map<String, Chain> chains = new HashMap<>();
    private static final Map<String, Object[]> tokens = new HashMap<>(); // token -> {account, expiry}
    private static final List<String[]> codes = new ArrayList<>(); // {phone or account, code, type, state}
    private static final Map<String, String> orders = new HashMap<>(); // out_trade_no -> unpaid, paid or used; nothing here pays
    private static final Map<String, byte[]> images = new HashMap<>();
    private static HttpServer server;
    private static JsonObject seed;
    private static byte[] defaultAvatar;
    private static int tickets;

    public static void main(String[] args) throws IOException {
        System.out.println("server stand-in on 127.0.0.1:" + start(args.length > 0 ? Integer.parseInt(args[0]) : 8800));
    }

    /** Loads the seed and listens on 127.0.0.1:port (0 = a free port); returns the port. */
    public static synchronized int start(int port) throws IOException {
        load(System.currentTimeMillis());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", StubServer::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void load(long now) throws IOException {
        seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(System.getProperty("wherein.seed",
                "stubs/data/seed.json"))), StandardCharsets.UTF_8)).getAsJsonObject();
        defaultAvatar = Files.readAllBytes(Paths.get("stubs/data/avatar.png"));
        tokens.clear();
        codes.clear();
        orders.clear();
        images.clear();
        tickets = config("tickets").getAsInt();
        for (String name : new String[]{"steem", "hive"}) {
            Chain c = new Chain(name.equals("hive"));
            JsonObject sc = seed.getAsJsonObject(name);
            for (JsonElement e : sc.getAsJsonArray("accounts")) {
                JsonObject a = e.getAsJsonObject().deepCopy();
                c.create(a, s(a, "password"), now - 60 * Chain.DAY);
                if (a.has("phone")) {
                    c.custody.put(s(a, "name"), s(a, "phone"));
                }
            }
            List<JsonArray> ops = new ArrayList<>();
            for (JsonElement e : sc.getAsJsonArray("ops")) {
                ops.add(e.getAsJsonArray());
            }
            ops.sort(Comparator.comparingDouble(o -> -o.get(2).getAsDouble()));
            for (JsonArray o : ops) {
                String err = c.apply(o.get(0).getAsString(), o.get(1).getAsJsonObject().deepCopy(), null,
                        now - (long) (o.get(2).getAsDouble() * 60000));
                if (err != null) {
                    throw new IllegalStateException("seed " + o + ": " + err);
                }
            }
            c.settle(now);
            chains.put(name, c);
        }
    }

    private static JsonElement config(String key) {
        return seed.getAsJsonObject("config").get(key);
    }

    private static void handle(HttpExchange x) throws IOException {
        Object res;
        try {
            res = route(new Req(x));
        } catch (Exception e) {
            e.printStackTrace();
            res = obj("code", 0, "msg", "bad request", "error", "bad_request", "error_description", "bad request");
        }
        if (res == null) {
            x.sendResponseHeaders(404, -1);
            x.close();
            return;
        }
        byte[] b = res instanceof byte[] ? (byte[]) res : Keys.utf8(res instanceof String ? (String) res : Chain.G.toJson(res));
        x.getResponseHeaders().set("Content-Type", res instanceof byte[] ? (b[0] == (byte) 0x89 ? "image/png" : "image/jpeg")
                : res instanceof String ? "text/plain; charset=utf-8" : "application/json; charset=utf-8");
        x.sendResponseHeaders(200, b.length);
        x.getResponseBody().write(b);
        x.close();
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : Chain.G.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    private static JsonObject code0(String msg) {
        return obj("code", 0, "msg", msg);
    }

    /** The account made for an order is found once it is used; an unpaid order is never used. */
    private static JsonObject orderState(String state) {
        return "used".equals(state) ? obj("code", 1) : message0(state == null ? "no such order" : "the order is " + state);
    }

    private static JsonObject message0(String msg) {
        JsonArray a = new JsonArray();
        a.add(obj("message", msg));
        return obj("code", 0, "message", a);
    }

    private static Object route(Req r) throws Exception {
        Chain c = r.c;
        long now = System.currentTimeMillis();
        c.settle(now);
        String p = r.path;
        if (p.startsWith("/img/")) {
            return images.containsKey(p.substring(5)) ? images.get(p.substring(5)) : code0("no such image");
        }
        if (p.matches("/u/[^/]+/avatar(/[^/]+)?")) {
            return avatar(c, p.split("/")[2]);
        }
        if (p.startsWith("/api/get_discussions_by_")) {
            return c.discussions(p.substring(24), r.j("query").getAsJsonObject());
        }
        switch (p) {
            case "/": case "/steem": case "/hive": return rpc(r, now);
            case "/api/get_accounts": return c.accounts(r.j("names"));
            case "/api/get_content": return c.content(r.s("author"), r.s("permlink"));
            case "/api/get_content_replies": return c.replies(r.s("author"), r.s("permlink"));
            case "/api/get_state": return c.state(r.s("path"));
            case "/api/get_following": return c.follows(r.s("follower"), r.s("startFollowing"), r.i("limit", 1000), false);
            case "/api/get_followers": return c.follows(r.s("following"), r.s("startFollower"), r.i("limit", 1000), true);
            case "/api/get_follow_count": return c.followCount(r.s("account"));
            case "/api/get_account_history": return c.history(r.s("account"), r.i("from", -1), r.i("limit", 100));
            case "/api/get_feed_history": return c.feed();
            case "/api/get_dynamic_global_properties": return c.props(now);
            case "/api/get_vesting_delegations": return c.delegations(r.s("account"));
            case "/api/broadcast": return broadcast(r, now);
            case "/oauth/token": return login(r, now);
            case "/app/time": return obj("result", now);
            case "/app/votes_value": return c.votesValue(r.s("username"), now);
            case "/app/exchange_rate": return config("exchangeRate").getAsString();
            case "/app/nodes": return obj("code", 1, "msg", config("nodes").getAsJsonObject().get(r.chain));
            case "/app/post_nodes": return obj("code", 1, "msg", config("postNodes"), "version", config("postNodeVersion"));
            case "/app/vote_url": return obj("data", "http://" + r.h.getFirst("Host") + "/app/voters");
            case "/app/device": return obj("code", 1, "msg", "", "data", config("device"));
            case "/app/tags": return obj("data", seed.get("tags"));
            case "/app/upload": return upload(r);
            case "/app/location/save": return savePlace(c, r.json());
            case "/app/location":
                JsonObject place = c.places.get(r.s("postUrl"));
                return place == null ? code0("no place for this post") : obj("code", 1, "data", place);
            case "/integral/user": return obj("code", 1, "data", integral(c, r.s("userName"), r.i("page", 1), now));
            case "/integral/like": return token(r, now) ? like(c, r.json(), now) : code0("token invalid");
            case "/integral/post": return token(r, now) ? postPoints(c, r) : code0("token invalid");
            case "/integral/unlock": return token(r, now) ? unlock(c, r, now) : code0("token invalid");
            case "/integral/post_worth": return postWorth(c, r.s("author"), r.s("postId"));
            case "/reg/surplus": return obj("code", tickets > 0 ? 1 : 0, "result", tickets);
            case "/reg/send_code": return sms(s(r.json(), "Phone"), "reg");
            case "/reg/validate_code":
                String[] code = code(s(r.json(), "Phone"), s(r.json(), "Code"), "reg", "sent");
                if (code != null) {
                    code[3] = "verified";
                }
                return obj("result", code != null);
            case "/reg/create": return register(c, r.json(), now);
            case "/reg/invite": return invite(c, r.json(), now);
            case "/pay/unified_order": return order(now);
            case "/pay/order_query": return orderState(orders.get(r.s("out_trade_no")));
            case "/key/is_phone": return c.custody.containsKey(s(r.json(), "Steem")) ? "OK" : "NO";
            case "/key/send_code":
                String n = s(r.json(), "name");
                return c.custody.containsKey(n) ? sms(n, "login") : message0("no phone is bound to this account");
            case "/key/get": return keys(c, r.json());
            case "/key/delete":
                return c.custody.remove(s(r.json(), "name")) != null ? obj("code", 200) : obj("code", 500, "msg", "no keys are held for this account");
            case "/geocoder/v2/":
                return r.q.containsKey("location") ? near(r.q.get("location"), false) : search(r.q.get("address"), false);
            case "/reverse_geocoding/v3/": return near(r.q.get("location"), "1".equals(r.q.get("extensions_poi")));
            case "/place_abroad/v1/search": return search(r.q.get("query"), true);
            default: return code0("unknown path");
        }
    }

    // ---- chain node and signing service

    private static JsonObject rpc(Req r, long now) {
        JsonObject q = r.json(), o = obj("jsonrpc", "2.0", "id", q.get("id"));
        String m = s(q, "method");
        JsonElement p = q.get("params");
        if (m.equals("call")) {
            m = p.getAsJsonArray().get(1).getAsString();
            p = p.getAsJsonArray().get(2);
        }
        Object res = null;
        String err = null;
        // Any API prefix before the last dot is dropped here, so condenser_api, database_api and
        // other names for the same method all get one answer in one shape. On a real node these
        // APIs are separate and take different parameters and return different result shapes.
        switch (m.substring(m.lastIndexOf('.') + 1)) {
            case "find_rc_accounts": res = r.c.rc(arg(p, "accounts"), now); break;
            case "get_account_posts": res = r.c.replyPosts(p.getAsJsonObject()); break;
            case "get_dynamic_global_properties": res = r.c.props(now); break;
            // This stub returns a header holding only the previous field. A real node's block
            // header also carries timestamp, witness, transaction_merkle_root and extensions.
            case "get_block_header": res = obj("previous", Chain.blockId(p.getAsJsonArray().get(0).getAsLong() - 1)); break;
            case "get_accounts": res = r.c.accounts(arg(p, "accounts")); break;
            case "broadcast_transaction": case "broadcast_transaction_synchronous":
                JsonObject trx = arg(p, "trx").getAsJsonObject();
                // This stub only checks that the transaction lists at least one signature. A real
                // node also verifies the signatures against the accounts' authorities and checks
                // the expiration and reference-block fields, and it rejects the transaction when
                // any of these fail.
                err = trx.has("signatures") && trx.getAsJsonArray("signatures").size() > 0 ? null : "missing required signature";
                for (JsonElement e : trx.getAsJsonArray("operations")) {
                    err = err != null ? err : r.c.apply(e.getAsJsonArray().get(0).getAsString(), e.getAsJsonArray().get(1).getAsJsonObject(), null, now);
                }
                res = r.c.receipt(now);
                break;
            default: err = "no such method";
        }
        o.add(err == null ? "result" : "error", err == null ? Chain.G.toJsonTree(res) : obj("code", -32000, "message", err));
        return o;
    }

    private static JsonElement arg(JsonElement p, String key) {
        return p.isJsonArray() ? p.getAsJsonArray().get(0) : p.getAsJsonObject().get(key);
    }

    /** POST {"username": account or bound phone, "password"} gives a sign-in token. */
    private static JsonObject login(Req r, long now) {
        JsonObject b = r.json();
        String n = s(b, "username");
        for (Map.Entry<String, String> e : r.c.custody.entrySet()) {
            n = e.getValue().equals(n) ? e.getKey() : n;
        }
        if (!s(b, "password").equals(r.c.passwords.get(n))) {
            return obj("error", "invalid_grant", "error_description", "wrong account name or password");
        }
        String t = Keys.random();
        tokens.put(t, new Object[]{n, now + 7 * Chain.DAY});
        return obj("access_token", t, "expires_in", 7 * 86400, "username", n);
    }

    private static JsonObject broadcast(Req r, long now) {
        String t = r.h.getFirst("Authorization");
        Object[] who = t == null ? null : tokens.get(t.replace("Bearer ", ""));
        if (who == null || (Long) who[1] < now) {
            return obj("error", "invalid_grant", "error_description", "please sign in again: no valid access token");
        }
        for (JsonElement e : r.json().getAsJsonArray("operations")) {
            String op = e.getAsJsonArray().get(0).getAsString();
            String err = POSTING.contains(op) ? r.c.apply(op, e.getAsJsonArray().get(1).getAsJsonObject(), (String) who[0], now)
                    : "this operation needs the active key";
            if (err != null) {
                return obj("error", "invalid_request", "error_description", err);
            }
        }
        return obj("result", r.c.receipt(now));
    }

    /** The avatar service: the uploaded profile_image, else the default avatar; null (404) for an unknown account. */
    private static byte[] avatar(Chain c, String name) {
        Chain.Account a = c.accounts.get(name);
        if (a == null) {
            return null;
        }
        JsonElement m = JsonParser.parseString(a.json_metadata);
        String url = m.isJsonObject() && m.getAsJsonObject().has("profile")
                ? s(m.getAsJsonObject().getAsJsonObject("profile"), "profile_image") : "";
        String id = url.substring(url.lastIndexOf('/') + 1);
        return url.contains("/img/") && images.containsKey(id) ? images.get(id) : defaultAvatar;
    }

    // ---- app back end: images and post places

    private static JsonObject upload(Req r) {
        String ct = r.h.getFirst("Content-Type"), s = new String(r.bytes, StandardCharsets.ISO_8859_1);
        int part = s.indexOf("name=\"image\"");
        if (ct == null || !ct.contains("boundary=") || part < 0) {
            return obj("code", 0, "msg", "no image in the request", "data", "");
        }
        int from = s.indexOf("\r\n\r\n", part) + 4, to = s.indexOf("\r\n--" + ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""), from);
        String id = (images.size() + 1) + ".jpg";
        images.put(id, Arrays.copyOfRange(r.bytes, from, to));
        return obj("code", 1, "data", "http://" + r.h.getFirst("Host") + "/img/" + id, "msg", "");
    }

    private static JsonObject savePlace(Chain c, JsonObject b) {
        b.addProperty("latitude", Double.parseDouble(s(b, "latitude")));
        b.addProperty("longitude", Double.parseDouble(s(b, "longitude")));
        c.places.put(s(b, "postUrl"), b);
        return obj("code", 1, "msg", "");
    }

    // ---- points service

    private static String its(long t) {
        return Chain.ts(t).replace('T', ' ');
    }

    private static boolean token(Req r, long now) {
        return Math.abs(now - Keys.des(r.h.getFirst("X-Token"))) <= 300000;
    }

    private static double worth(Chain c, JsonObject rec) {
        Chain.Post p = c.posts.get(s(rec, "userName") + "/" + s(rec, "postId"));
        return p == null ? 0 : Chain.amt(p.pending_payout_value) + Chain.amt(p.total_payout_value) + Chain.amt(p.curator_payout_value);
    }

    private static JsonArray page(List<JsonObject> l, int page) {
        JsonArray a = new JsonArray();
        for (int i = l.size() - 1 - (page - 1) * 10; i >= 0 && i > l.size() - 1 - page * 10; i--) {
            a.add(l.get(i));
        }
        return a;
    }

    /**
     * A user's points: vote records (voteWorth = the vote's value), post records (75% of the
     * post's payout value) and delegations to the service accounts (1 point per 100 SP);
     * lockScale% of each is locked until an unlock request, which is released after 7 days.
     */
    private static JsonObject integral(Chain c, String u, int page, long now) {
        double earned = 0, locked = 0, asked = 0, unlocking = 0;
        List<JsonObject> likes = new ArrayList<>(), posts = new ArrayList<>(), dels = new ArrayList<>();
        for (JsonObject x : c.likes) {
            if (s(x, "voter").equals(u)) {
                earned += x.get("powerValue").getAsDouble();
                locked += x.get("powerValue").getAsDouble() * x.get("lockScale").getAsDouble() / 100;
                likes.add(x);
            }
        }
        for (JsonObject x : c.postRecs) {
            if (s(x, "userName").equals(u)) {
                JsonObject y = x.deepCopy();
                y.addProperty("postWorth", worth(c, x));
                earned += worth(c, x) * .75;
                locked += worth(c, x) * .75 * x.get("lockScale").getAsDouble() / 100;
                posts.add(y);
            }
        }
        for (JsonObject d : c.delegations) {
            String to = s(d, "delegatee"), t = its(Chain.ms(s(d, "min_delegation_time")));
            if (s(d, "delegator").equals(u) && (to.equals("wherein") || to.equals("cnstm"))) {
                double sp = Chain.amt(s(d, "vesting_shares")) / c.vestsPerCoin;
                earned += sp / 100;
                dels.add(obj("agentWay", to.equals("wherein") ? 1 : 2, "delegator", u, "isTake", 1, "pointsOutTime", t,
                        "powerValue", sp / 100, "sp", sp, "time", t, "vests", Chain.amt(s(d, "vesting_shares"))));
            }
        }
        for (JsonObject x : c.unlocks) {
            if (s(x, "userName").equals(u)) {
                asked += x.get("amount").getAsDouble();
                unlocking += x.get("time").getAsLong() + 7 * Chain.DAY > now ? x.get("amount").getAsDouble() : 0;
            }
        }
        return obj("user", obj("userName", u, "whereinPower", earned, "usablePower", earned - locked + asked - unlocking,
                "unlocking", unlocking, "lockPower", locked - asked), "delegators", page(dels, page),
                "integralRecords", page(likes, page), "postWorths", page(posts, page));
    }

    private static JsonObject like(Chain c, JsonObject b, long now) {
        Chain.Post p = c.posts.get(s(b, "author") + "/" + s(b, "permlink"));
        Chain.Vote v = null;
        for (Chain.Vote x : p == null ? new ArrayList<Chain.Vote>() : p.active_votes) {
            v = x.voter.equals(s(b, "voter")) && x.percent > 0 ? x : v;
        }
        if (v == null) {
            return code0("there is no such upvote");
        }
        for (JsonObject x : c.likes) {
            if (s(x, "voter").equals(v.voter) && s(x, "author").equals(p.author) && s(x, "postId").equals(p.permlink)) {
                return code0("points were already given for this vote");
            }
        }
        double worth = Long.parseLong(v.rshares) * Chain.K;
        c.likes.add(obj("powerId", c.likes.size() + 1, "voter", v.voter, "author", p.author, "postId", p.permlink,
                "weight", v.percent, "votingPower", c.vp(c.accounts.get(v.voter), now) / 100.0, "voteWorth", worth,
                "powerValue", worth, "whereinPower", worth, "lockScale", b.get("lockScale"), "voteTime", its(now),
                "pointsOutTime", its(now)));
        return obj("code", 1, "msg", "");
    }

    private static JsonObject postPoints(Chain c, Req r) {
        String a = r.s("author"), id = r.s("postId");
        long t = r.j("postCreated").getAsLong();
        if (!c.posts.containsKey(a + "/" + id)) {
            return code0("the post does not exist");
        }
        for (JsonObject x : c.postRecs) {
            if (s(x, "userName").equals(a) && s(x, "postId").equals(id)) {
                return code0("points were already given for this post");
            }
        }
        c.postRecs.add(obj("userName", a, "postId", id, "postCreated", its(t), "lockScale", r.j("lockScale"), "isTake", 0,
                "pointsOutTime", its(t + 7 * Chain.DAY)));
        return obj("code", 1, "msg", "");
    }

    private static JsonObject postWorth(Chain c, String author, String id) {
        for (JsonObject x : c.postRecs) {
            if (s(x, "userName").equals(author) && s(x, "postId").equals(id)) {
                return obj("code", 1, "data", obj("postWorth", worth(c, x)));
            }
        }
        return code0("no points for this post");
    }

    private static JsonObject unlock(Chain c, Req r, long now) {
        String u = r.s("username");
        double v = r.j("unlockingValue").getAsDouble();
        if (v <= 0 || v > integral(c, u, 1, now).getAsJsonObject("user").get("lockPower").getAsDouble() + 5e-4) {
            return code0("the amount is more than the locked points");
        }
        c.unlocks.add(obj("userName", u, "amount", v, "time", now));
        return obj("code", 1, "msg", "");
    }

    // ---- registration, SMS codes, key custody, billing

    private static JsonObject sms(String to, String type) {
        if (to.isEmpty()) {
            return message0("a phone number is needed");
        }
        String code = String.format("%06d", Keys.RND.nextInt(1000000));
        codes.add(new String[]{to, code, type, "sent"});
        System.out.println("SMS code for " + to + ": " + code);
        return obj("code", 1);
    }

    private static String[] code(String to, String code, String type, String state) {
        for (String[] x : codes) {
            if (x[0].equals(to) && x[1].equals(code) && x[2].equals(type) && x[3].equals(state)) {
                return x;
            }
        }
        return null;
    }

    private static String taken(Chain c, String name) {
        return !name.matches("[a-z][a-z0-9.-]{2,15}") ? "invalid account name"
                : c.accounts.containsKey(name) ? "this account name is taken" : null;
    }

    private static void newAccount(Chain c, String name, String password, long now) {
        c.create(obj("name", name, "vesting_shares", Chain.fmt(3 * c.vestsPerCoin, "VESTS")), password, now);
        System.out.println("account " + name + " created, password " + password);
    }

    private static JsonObject register(Chain c, JsonObject b, long now) {
        String name = s(b, "Steem"), no = s(b, "OutTradeNo");
        String[] code = code(s(b, "Phone"), s(b, "Code"), "reg", "verified");
        String err = !"paid".equals(orders.get(no)) ? (orders.containsKey(no) ? "the order is " + orders.get(no) : "unknown order")
                : code == null ? "the code is not verified" : tickets <= 0 ? "no accounts left" : taken(c, name);
        if (err != null) {
            return obj("code", "0", "msg", err);
        }
        code[3] = "used";
        orders.put(no, "used");
        tickets--;
        newAccount(c, name, s(b, "Pass"), now);
        c.custody.put(name, s(b, "Phone"));
        return obj("code", "1");
    }

    private static JsonObject invite(Chain c, JsonObject b, long now) {
        String name = s(b, "SteemName"), err = taken(c, name);
        if (err == null && !c.accounts.containsKey(s(b, "inviteCode"))) {
            err = "unknown inviter";
        }
        if (err != null) {
            return obj("success", false, "error", err);
        }
        newAccount(c, name, Keys.random(), now);
        return obj("success", true);
    }

    private static JsonObject order(long now) {
        String no = "WI" + now + orders.size();
        orders.put(no, "unpaid");
        return obj("out_trade_no", no, "appid", "wx0000000000000000", "mch_id", "1000000000", "prepay_id", "wx" + Keys.random(),
                "nonce_str", Keys.random(), "timestamp", String.valueOf(now / 1000), "twoSign", Keys.random().toUpperCase());
    }

    private static JsonObject keys(Chain c, JsonObject b) throws Exception {
        String n = s(b, "name"), k = "AES_KEY_16_BYTES", pw = c.passwords.get(n);
        String[] code = code(n, s(b, "Code"), "login", "sent");
        if (code == null || !c.custody.containsKey(n)) {
            return obj("code", 500, "msg", "wrong or used code");
        }
        code[3] = "used";
        return obj("code", 200, "pass", Keys.aes(pw, k), "ownerKey", Keys.aes(Keys.derive(n, "owner", pw)[0], k),
                "activeKey", Keys.aes(Keys.derive(n, "active", pw)[0], k), "potingKey", Keys.aes(Keys.derive(n, "posting", pw)[0], k),
                "memoKey", Keys.aes(Keys.derive(n, "memo", pw)[0], k));
    }

    // ---- map web API, answered from the seed's place list

    private static JsonObject point(JsonObject p) {
        return obj("lat", p.get("lat"), "lng", p.get("lng"));
    }

    private static JsonObject near(String location, boolean pois) {
        double lat = Double.parseDouble(location.split(",")[0]), lng = Double.parseDouble(location.split(",")[1]);
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("places")) {
            l.add(e.getAsJsonObject());
        }
        l.sort(Comparator.comparingDouble(p -> Math.pow(p.get("lat").getAsDouble() - lat, 2) + Math.pow(p.get("lng").getAsDouble() - lng, 2)));
        JsonObject n = l.get(0);
        JsonArray list = new JsonArray();
        for (JsonObject p : pois ? l.subList(0, Math.min(10, l.size())) : new ArrayList<JsonObject>()) {
            list.add(obj("name", p.get("name"), "addr", p.get("addr"), "point", obj("x", p.get("lng"), "y", p.get("lat"))));
        }
        return obj("status", 0, "result", obj("location", obj("lat", lat, "lng", lng), "formatted_address", n.get("addr"),
                "addressComponent", obj("country", n.get("country"), "province", n.get("province"), "city", n.get("city")),
                "pois", list));
    }

    private static JsonObject search(String query, boolean abroad) {
        JsonArray hits = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("places")) {
            JsonObject p = e.getAsJsonObject();
            if ((s(p, "name") + s(p, "addr") + s(p, "city")).contains(query)) {
                hits.add(obj("name", p.get("name"), "address", p.get("addr"), "location", point(p)));
            }
        }
        return abroad ? obj("status", 0, "results", hits) : hits.size() == 0 ? obj("status", 1, "msg", "no result")
                : obj("status", 0, "result", obj("location", hits.get(0).getAsJsonObject().get("location")));
    }

    private static class Req {
        final String path, chain;
        final byte[] bytes;
        final Map<String, String> q = new HashMap<>();
        final Headers h;
        final Chain c;

        Req(HttpExchange x) throws IOException {
            path = x.getRequestURI().getPath();
            String raw = x.getRequestURI().getRawQuery();
            for (String kv : raw == null ? new String[0] : raw.split("&")) {
                int i = kv.indexOf('=');
                q.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
            ByteArrayOutputStream o = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = x.getRequestBody().read(buf)) > 0; ) {
                o.write(buf, 0, n);
            }
            bytes = o.toByteArray();
            h = x.getRequestHeaders();
            chain = path.equals("/hive") || "hive".equals(h.getFirst("X-Chain")) && !path.equals("/steem") ? "hive" : "steem";
            c = chains.get(chain);
        }

        /** A query value: JSON when it parses as JSON, else the text itself. */
        JsonElement j(String k) {
            if (!q.containsKey(k)) {
                return JsonNull.INSTANCE;
            }
            try {
                return JsonParser.parseString(q.get(k));
            } catch (Exception e) {
                return new JsonPrimitive(q.get(k));
            }
        }

        String s(String k) {
            JsonElement e = j(k);
            return e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        int i(String k, int def) {
            return q.containsKey(k) ? j(k).getAsInt() : def;
        }

        JsonObject json() {
            return JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
