/*
 * Stand-in for one chain (steem or hive) as the app sees it through the chain API node and the
 * condenser-style read service: accounts, posts and comments, votes, follows, reblogs,
 * delegations and account history, kept in memory, plus the app services' records for that
 * chain. Operations change this state by the chain's rules; a post is paid out when its 7 days
 * have passed (rewards go to the reward balances that claim_reward_balance moves).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

class Chain {
    static final Gson G = new GsonBuilder().disableHtmlEscaping().create();
    static final double K = 5e-12; // USD per rshare
    static final long DAY = 86400000L, REGEN = 5 * DAY;
    private static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss").withZone(ZoneOffset.UTC);
    final String coin, dollar;
    final double vestsPerCoin = 1780, price = 0.25, fund = 2e8;
    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, String> passwords = new HashMap<>();
    final Map<String, Post> posts = new LinkedHashMap<>();
    final Map<String, Map<String, String>> follows = new HashMap<>();
    final List<Object[]> reblogs = new ArrayList<>();
    final List<JsonObject> delegations = new ArrayList<>();
    final Map<String, JsonArray> history = new HashMap<>();
    final Map<String, String> custody = new HashMap<>(); // account -> phone
    final Map<String, JsonObject> places = new HashMap<>(); // author@permlink -> location
    final List<JsonObject> likes = new ArrayList<>(), postRecs = new ArrayList<>(), unlocks = new ArrayList<>();
    private long head = 40000000, ids;
    private String trx;

    static class Auth {
        int weight_threshold = 1;
        List<Object> account_auths = new ArrayList<>();
        List<List<Object>> key_auths = new ArrayList<>();
    }

    static class Account {
        long id;
        String name, memo_key, json_metadata = "{}", proxy = "", created, recovery_account = "steem", last_account_update,
                last_vote_time, last_post, last_root_post;
        Auth owner, active, posting;
        boolean can_vote = true;
        int voting_power = 10000, post_count, comment_count, lifetime_vote_count, posting_rewards, witnesses_voted_for,
                post_bandwidth, pending_claimed_accounts;
        Map<String, Object> voting_manabar = new HashMap<>();
        String balance, sbd_balance, savings_balance, savings_sbd_balance, reward_steem_balance, reward_sbd_balance,
                reward_vesting_balance, reward_vesting_steem, vesting_shares, delegated_vesting_shares,
                received_vesting_shares, vesting_withdraw_rate, vesting_balance,
                next_vesting_withdrawal = "1969-12-31T23:59:59", curation_rewards = "0", reputation = "0";
        long withdrawn, to_withdraw;
        long[] proxied_vsf_votes = {0, 0, 0, 0};
        transient double rc = 1;
        transient long rcT;
    }

    static class Vote {
        String voter, rshares = "0", reputation = "0", time;
        long weight;
        int percent;
    }

    static class Post {
        long id;
        String author = "", permlink = "", category = "", parent_author = "", parent_permlink = "", root_author = "",
                root_permlink = "", root_title = "", title = "", body = "", json_metadata = "{}", created, last_update,
                active, cashout_time, url = "", pending_payout_value, total_payout_value, curator_payout_value,
                max_accepted_payout;
        int depth, children, percent_steem_dollars = 10000;
        long net_rshares;
        boolean allow_votes = true, allow_curation_rewards = true;
        List<Vote> active_votes = new ArrayList<>();
        List<String> reblogged_by = new ArrayList<>();
        transient long t;
        transient boolean paid;
        transient Post parent;
    }

    Chain(boolean hive) {
        coin = hive ? "HIVE" : "STEEM";
        dollar = hive ? "HBD" : "SBD";
    }

    static String ts(long t) {
        return TS.format(Instant.ofEpochMilli(t));
    }

    static long ms(String s) {
        return LocalDateTime.parse(s).toInstant(ZoneOffset.UTC).toEpochMilli();
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double amt(String asset) {
        return asset.isEmpty() ? 0 : Double.parseDouble(asset.split(" ")[0]);
    }

    static String fmt(double v, String sym) {
        return String.format(Locale.ROOT, sym.equals("VESTS") ? "%.6f %s" : "%.3f %s", Math.round(v * 1e6) / 1e6 + 0.0, sym);
    }

    static String add(String asset, double d) {
        return fmt(amt(asset) + d, asset.split(" ")[1]);
    }

    private static String meta(JsonObject o) {
        String m = s(o, "json_metadata");
        return m.isEmpty() ? "{}" : m;
    }

    private String z(String asset, String sym) {
        return asset != null ? asset : fmt(0, sym);
    }

    double vests(Account a) {
        return amt(a.vesting_shares) - amt(a.delegated_vesting_shares) + amt(a.received_vesting_shares);
    }

    int vp(Account a, long t) {
        return (int) Math.min(10000, a.voting_power + (t - ms(a.last_vote_time)) * 10000 / REGEN);
    }

    private double rc(Account a, long t) {
        return Math.min(1, a.rc + (double) (t - a.rcT) / REGEN);
    }

    private void mana(Account a, long t) {
        a.voting_manabar.put("current_mana", String.valueOf((long) (vests(a) * 1e6 * a.voting_power / 10000)));
        a.voting_manabar.put("last_update_time", t / 1000);
    }

    Post post() {
        Post p = new Post();
        p.pending_payout_value = p.total_payout_value = p.curator_payout_value = fmt(0, dollar);
        p.max_accepted_payout = fmt(1000000, dollar);
        p.created = p.last_update = p.active = p.cashout_time = "1970-01-01T00:00:00";
        return p;
    }

    /** Creates an account whose keys derive from its password; o holds its other fields. */
    Account create(JsonObject o, String password, long t) {
        if (o.has("json_metadata") && o.get("json_metadata").isJsonObject()) {
            o.addProperty("json_metadata", o.get("json_metadata").toString());
        }
        Account a = G.fromJson(o, Account.class);
        a.id = accounts.size() + 1;
        a.created = a.last_vote_time = a.last_account_update = ts(t);
        a.last_post = a.last_root_post = "1970-01-01T00:00:00";
        Auth[] auths = {new Auth(), new Auth(), new Auth()};
        String[] roles = {"owner", "active", "posting"};
        for (int i = 0; i < 3; i++) {
            auths[i].key_auths.add(Arrays.<Object>asList(Keys.derive(a.name, roles[i], password)[1], 1));
        }
        a.owner = auths[0];
        a.active = auths[1];
        a.posting = auths[2];
        a.memo_key = Keys.derive(a.name, "memo", password)[1];
        a.balance = z(a.balance, coin);
        a.savings_balance = z(a.savings_balance, coin);
        a.reward_steem_balance = z(a.reward_steem_balance, coin);
        a.reward_vesting_steem = z(a.reward_vesting_steem, coin);
        a.vesting_balance = z(a.vesting_balance, coin);
        a.sbd_balance = z(a.sbd_balance, dollar);
        a.savings_sbd_balance = z(a.savings_sbd_balance, dollar);
        a.reward_sbd_balance = z(a.reward_sbd_balance, dollar);
        a.vesting_shares = z(a.vesting_shares, "VESTS");
        a.delegated_vesting_shares = z(a.delegated_vesting_shares, "VESTS");
        a.received_vesting_shares = z(a.received_vesting_shares, "VESTS");
        a.reward_vesting_balance = z(a.reward_vesting_balance, "VESTS");
        a.vesting_withdraw_rate = z(a.vesting_withdraw_rate, "VESTS");
        a.rcT = t;
        mana(a, t);
        accounts.put(a.name, a);
        passwords.put(a.name, password);
        next(a.name);
        JsonObject op = new JsonObject();
        op.addProperty("creator", "steem");
        op.addProperty("new_account_name", a.name);
        // The fee is fixed at 3 coins and the creator is always steem, on hive as well; on the
        // real chains the creator is the account that signs and pays, and the fee is set by the
        // witnesses.
        op.addProperty("fee", fmt(3, coin));
        hist(a.name, t, "account_create", op, false);
        return a;
    }

    private void next(String seed) {
        head++;
        // Each call moves head to a new block and makes a 40-hex-digit transaction id from a hash
        // of the block number and the seed. apply calls it before running the operation, so a
        // refused operation still uses up a block. On the real chains a block comes every three
        // seconds and holds many transactions, and the id is hashed from the signed transaction.
        trx = Keys.hex(Keys.sha256(Keys.utf8(head + seed))).substring(0, 40);
    }

    private void hist(String who, long t, String op, Object body, boolean virtual) {
        JsonArray h = history.computeIfAbsent(who, k -> new JsonArray()), o = new JsonArray(), row = new JsonArray();
        JsonObject e = new JsonObject();
        e.addProperty("trx_id", virtual ? "0000000000000000000000000000000000000000" : trx);
        e.addProperty("block", head);
        e.addProperty("trx_in_block", 0);
        e.addProperty("op_in_trx", 0);
        e.addProperty("virtual_op", virtual ? 1 : 0);
        e.addProperty("timestamp", ts(t));
        o.add(op);
        o.add(G.toJsonTree(body));
        e.add("op", o);
        row.add(h.size());
        row.add(e);
        h.add(row);
    }

    /** Pays out every post whose 7 days have passed: 75% to the author, 25% to its curators. */
    void settle(long now) {
        for (Post p : posts.values()) {
            if (p.paid || p.t + 7 * DAY > now) {
                continue;
            }
            p.paid = true;
            // The payout is a fixed 5e-12 USD per rshare, growing in a straight line with votes;
            // the real chains share out a reward fund in proportion to each post's claims, so one
            // post's value also moves with all the others.
            double v = Math.max(p.net_rshares, 0) * K, au = v * .75, sbd = au * p.percent_steem_dollars / 20000;
            p.pending_payout_value = fmt(0, dollar);
            p.total_payout_value = fmt(au, dollar);
            p.curator_payout_value = fmt(v - au, dollar);
            Account a = accounts.get(p.author);
            a.reward_sbd_balance = add(a.reward_sbd_balance, sbd);
            reward(a, (au - sbd) / price);
            a.posting_rewards += (int) (au * 1000);
            Map<String, Object> op = new LinkedHashMap<>();
            op.put("author", p.author);
            op.put("permlink", p.permlink);
            op.put("sbd_payout", fmt(sbd, dollar));
            op.put("vesting_payout", fmt((au - sbd) / price * vestsPerCoin, "VESTS"));
            hist(p.author, now, "author_reward", op, true);
            long all = 0;
            for (Vote x : p.active_votes) {
                all += Math.max(0, Long.parseLong(x.rshares));
            }
            for (Vote x : p.active_votes) {
                long r = Long.parseLong(x.rshares);
                if (r > 0) {
                    double c = (v - au) * r / all / price;
                    reward(accounts.get(x.voter), c);
                    op = new LinkedHashMap<>();
                    op.put("curator", x.voter);
                    op.put("reward", fmt(c * vestsPerCoin, "VESTS"));
                    op.put("comment_author", p.author);
                    op.put("comment_permlink", p.permlink);
                    hist(x.voter, now, "curation_reward", op, true);
                }
            }
        }
    }

    private void reward(Account a, double coins) {
        a.reward_vesting_steem = add(a.reward_vesting_steem, coins);
        a.reward_vesting_balance = add(a.reward_vesting_balance, coins * vestsPerCoin);
    }

    // ---- reads

    JsonArray accounts(JsonElement names) {
        JsonArray out = new JsonArray();
        for (JsonElement n : names.getAsJsonArray()) {
            if (accounts.containsKey(n.getAsString())) {
                out.add(G.toJsonTree(accounts.get(n.getAsString())));
            }
        }
        return out;
    }

    JsonObject json(Post p) {
        return G.toJsonTree(p).getAsJsonObject();
    }

    JsonObject content(String author, String permlink) {
        Post p = posts.get(author + "/" + permlink);
        return json(p != null ? p : post());
    }

    JsonArray replies(String author, String permlink) {
        JsonArray out = new JsonArray();
        Post p = posts.get(author + "/" + permlink);
        for (Post x : posts.values()) {
            if (p != null && x.parent == p) {
                out.add(json(x));
            }
        }
        return out;
    }

    private List<String> tags(Post p) {
        List<String> l = new ArrayList<>();
        try {
            for (JsonElement e : JsonParser.parseString(p.json_metadata).getAsJsonObject().getAsJsonArray("tags")) {
                l.add(e.getAsString());
            }
        } catch (Exception ignored) {
            // no tags
        }
        return l;
    }

    /** by_created, by_hot, by_trending, by_feed and by_blog pages; the page starts at its anchor. */
    JsonArray discussions(String sort, JsonObject q) {
        String tag = s(q, "tag"), start = s(q, "start_author") + "/" + s(q, q.has("start_permlink") ? "start_permlink" : "permlink");
        int limit = q.has("limit") ? q.get("limit").getAsInt() : 20;
        Map<Post, Long> when = new HashMap<>();
        Map<Post, List<String>> by = new HashMap<>();
        boolean feed = sort.equals("feed"), time = feed || sort.equals("blog") || sort.equals("created");
        if (feed || sort.equals("blog")) {
            Map<String, String> who = feed ? follows.getOrDefault(tag, new HashMap<>()) : Collections.singletonMap(tag, "blog");
            for (Post p : posts.values()) {
                if (p.depth == 0 && "blog".equals(who.get(p.author))) {
                    when.put(p, p.t);
                }
            }
            for (Object[] r : reblogs) {
                if ("blog".equals(who.get((String) r[0]))) {
                    when.merge((Post) r[1], (Long) r[2], Math::max);
                    if (feed) {
                        by.computeIfAbsent((Post) r[1], k -> new ArrayList<>()).add((String) r[0]);
                    }
                }
            }
        } else {
            for (Post p : posts.values()) {
                if (p.depth == 0 && (tag.isEmpty() || p.category.equals(tag) || tags(p).contains(tag)) && (time || !p.paid)) {
                    when.put(p, p.t);
                }
            }
        }
        List<Post> l = new ArrayList<>(when.keySet());
        double div = sort.equals("hot") ? 45000 : 480000;
        l.sort(time ? Comparator.comparingLong(p -> -when.get(p)) : Comparator.comparingDouble(
                p -> -(Math.signum(p.net_rshares) * Math.log10(Math.max(Math.abs(p.net_rshares) / 1e7, 1)) + p.t / 1000.0 / div)));
        int from = start.equals("/") ? 0 : l.indexOf(posts.get(start));
        JsonArray out = new JsonArray();
        for (int i = Math.max(from, 0); from >= 0 && i < Math.min(l.size(), from + limit); i++) {
            JsonObject j = json(l.get(i));
            if (by.containsKey(l.get(i))) {
                j.add("reblogged_by", G.toJsonTree(by.get(l.get(i))));
            }
            out.add(j);
        }
        return out;
    }

    /** get_state: the addressed comment first, then all its descendants in order of creation. */
    JsonObject state(String path) {
        JsonObject c = new JsonObject(), o = new JsonObject();
        Post p = path.contains("/@") ? posts.get(path.substring(path.indexOf("/@") + 2)) : null;
        if (p != null) {
            c.add(p.author + "/" + p.permlink, json(p));
        }
        for (Post x : posts.values()) {
            for (Post y = x.parent; p != null && y != null; y = y.parent) {
                if (y == p) {
                    c.add(x.author + "/" + x.permlink, json(x));
                    break;
                }
            }
        }
        o.add("content", c);
        return o;
    }

    /** get_following (followers false) or get_followers, by name from start on, "blog" only. */
    JsonArray follows(String who, String start, int limit, boolean followers) {
        TreeMap<String, String> m = new TreeMap<>();
        for (Map.Entry<String, Map<String, String>> e : follows.entrySet()) {
            for (Map.Entry<String, String> f : e.getValue().entrySet()) {
                if (f.getValue().equals("blog") && (followers ? f.getKey() : e.getKey()).equals(who)) {
                    m.put(followers ? e.getKey() : f.getKey(), "");
                }
            }
        }
        JsonArray out = new JsonArray();
        for (String n : (start == null ? m : m.tailMap(start, true)).keySet()) {
            if (out.size() == limit) {
                break;
            }
            JsonObject f = new JsonObject();
            f.addProperty("follower", followers ? n : who);
            f.addProperty("following", followers ? who : n);
            f.add("what", G.toJsonTree(new String[]{"blog"}));
            out.add(f);
        }
        return out;
    }

    JsonObject followCount(String who) {
        JsonObject o = new JsonObject();
        o.addProperty("account", who);
        o.addProperty("follower_count", follows(who, null, Integer.MAX_VALUE, true).size());
        o.addProperty("following_count", follows(who, null, Integer.MAX_VALUE, false).size());
        return o;
    }

    /** The last limit entries up to from (-1 = latest), oldest first. */
    JsonArray history(String who, int from, int limit) {
        JsonArray h = history.get(who), out = new JsonArray();
        if (h == null) {
            out.add("error");
            JsonObject m = new JsonObject();
            m.addProperty("message", "unknown account");
            out.add(m);
            return out;
        }
        int end = from < 0 ? h.size() : Math.min(from + 1, h.size());
        for (int i = Math.max(0, end - limit); i < end; i++) {
            out.add(h.get(i));
        }
        return out;
    }

    JsonObject feed() {
        JsonObject o = new JsonObject(), m = new JsonObject();
        // The median price is fixed at 0.25 dollar per coin; the real feed is the median of the
        // prices witnesses publish, and it changes over time.
        m.addProperty("base", fmt(price, dollar));
        m.addProperty("quote", fmt(1, coin));
        o.add("current_median_history", m);
        o.add("price_history", new JsonArray());
        return o;
    }

    static String blockId(long n) {
        return String.format("%08x", n) + Keys.hex(Keys.sha256(Keys.utf8("" + n))).substring(0, 32);
    }

    /**
     * Only a few dynamic global properties are returned, and the vesting fund and share total
     * never change; the real call returns many more fields, which move with every block.
     */
    JsonObject props(long now) {
        JsonObject o = new JsonObject();
        o.addProperty("head_block_number", head);
        o.addProperty("head_block_id", blockId(head));
        o.addProperty("last_irreversible_block_num", head - 1);
        o.addProperty("time", ts(now));
        o.addProperty("total_vesting_shares", fmt(fund * vestsPerCoin, "VESTS"));
        o.addProperty("total_vesting_fund_steem", fmt(fund, coin));
        return o;
    }

    /** Value in USD of a 100% vote now, and the voting power as 0..1. */
    JsonObject votesValue(String who, long now) {
        Account a = accounts.get(who);
        int vp = a == null ? 0 : vp(a, now);
        JsonObject o = new JsonObject();
        o.addProperty("full_vote_value", a == null ? 0 : (long) (vests(a) * 1e6 * (vp / 50) / 10000) * K);
        o.addProperty("voting_power", vp / 10000.0);
        return o;
    }

    JsonArray delegations(String who) {
        JsonArray out = new JsonArray();
        for (JsonObject d : delegations) {
            if (s(d, "delegator").equals(who)) {
                out.add(d);
            }
        }
        return out;
    }

    JsonObject rc(JsonElement names, long now) {
        JsonArray l = new JsonArray();
        for (JsonElement n : names.getAsJsonArray()) {
            Account a = accounts.get(n.getAsString());
            if (a == null) {
                continue;
            }
            long max = (long) (vests(a) * 1e6);
            JsonObject o = new JsonObject(), m = new JsonObject(), adj = new JsonObject();
            o.addProperty("account", a.name);
            m.addProperty("current_mana", (long) (rc(a, now) * max));
            m.addProperty("last_update_time", now / 1000);
            o.add("rc_manabar", m);
            adj.addProperty("amount", "0");
            adj.addProperty("precision", 6);
            adj.addProperty("nai", "@@000000037");
            o.add("max_rc_creation_adjustment", adj);
            o.addProperty("max_rc", String.valueOf(max));
            l.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("rc_accounts", l);
        return o;
    }

    /** bridge.get_account_posts sort "replies": replies by others to the account, newest first. */
    JsonArray replyPosts(JsonObject q) {
        List<Post> l = new ArrayList<>();
        for (Post p : posts.values()) {
            if (p.parent != null && p.parent.author.equals(s(q, "account")) && !p.author.equals(p.parent.author)) {
                l.add(0, p);
            }
        }
        int from = q.has("start_author") ? l.indexOf(posts.get(s(q, "start_author") + "/" + s(q, "start_permlink"))) : 0;
        int limit = q.has("limit") ? q.get("limit").getAsInt() : 20;
        JsonArray out = new JsonArray();
        for (int i = Math.max(from, 0); from >= 0 && i < Math.min(l.size(), from + limit); i++) {
            JsonObject j = json(l.get(i));
            Post root = l.get(i);
            while (root.parent != null) {
                root = root.parent;
            }
            j.addProperty("title", "RE: " + root.title);
            out.add(j);
        }
        return out;
    }

    // ---- operations

    /** Applies one operation; signer (when not null) must be its account. Returns the refusal or null. */
    String apply(String op, JsonObject o, String signer, long t) {
        String who;
        switch (op) {
            case "vote": who = s(o, "voter"); break;
            case "transfer": who = s(o, "from"); break;
            case "delegate_vesting_shares": who = s(o, "delegator"); break;
            case "custom_json": JsonArray r = o.getAsJsonArray("required_posting_auths");
                who = r != null && r.size() > 0 ? r.get(0).getAsString() : ""; break;
            case "claim_reward_balance": case "account_update": who = s(o, "account"); break;
            default: who = s(o, "author");
        }
        Account a = accounts.get(who);
        if (a == null) {
            return "unknown account";
        }
        if (signer != null && !signer.equals(who)) {
            return "the access token does not belong to this account";
        }
        next(o.toString());
        String err;
        switch (op) {
            case "vote": err = vote(a, o, t); break;
            case "comment": err = comment(a, o, t); break;
            case "comment_options": err = options(a, o); break;
            case "custom_json": err = custom(a, o, t); break;
            case "delete_comment": err = delete(a, o); break;
            case "claim_reward_balance": err = claim(a, o); break;
            case "transfer": err = transfer(a, o); break;
            case "delegate_vesting_shares": err = delegate(a, o, t); break;
            case "account_update": a.json_metadata = meta(o);
                a.memo_key = o.has("memo_key") ? s(o, "memo_key") : a.memo_key;
                a.last_account_update = ts(t);
                err = null; break;
            default: err = "unsupported operation";
        }
        if (err != null) {
            return err;
        }
        // Each accepted operation costs a flat 1% of resource credits, which refill fully in five
        // days; the real chains charge by the bandwidth, state and execution that each transaction
        // uses.
        a.rc = Math.max(0, rc(a, t) - 0.01);
        a.rcT = t;
        hist(who, t, op, o, false);
        String other = s(o, op.equals("vote") ? "author" : op.equals("transfer") ? "to" : op.equals("comment") ? "parent_author" : "delegatee");
        if (!other.isEmpty() && !other.equals(who) && accounts.containsKey(other)) {
            hist(other, t, op, o, false);
        }
        return null;
    }

    /** The answer of an accepted transaction. */
    JsonObject receipt(long now) {
        JsonObject o = new JsonObject();
        o.addProperty("id", trx);
        o.addProperty("block_num", head);
        o.addProperty("trx_num", 0);
        o.addProperty("expired", false);
        o.addProperty("ref_block_num", head & 0xffff);
        // ref_block_prefix is taken from the transaction id here; on the real chains it is read
        // from bytes 4 to 8 of the referenced block's id.
        o.addProperty("ref_block_prefix", Long.parseLong(trx.substring(0, 8), 16));
        o.addProperty("expiration", ts(now + 60000));
        o.add("extensions", new JsonArray());
        // The signature is assembled from hashes of the transaction id, not made by a secp256k1
        // key over the signed transaction as on the real chains.
        o.add("signatures", G.toJsonTree(new String[]{"1f" + trx + Keys.hex(Keys.sha256(Keys.utf8(trx)))}));
        return o;
    }

    private String vote(Account a, JsonObject o, long t) {
        Post p = posts.get(s(o, "author") + "/" + s(o, "permlink"));
        int w = o.get("weight").getAsInt();
        if (p == null) {
            return "the post does not exist";
        }
        if (!p.allow_votes) {
            return "votes are not allowed on this post";
        }
        if (Math.abs(w) > 10000) {
            return "the weight must be between -10000 and 10000";
        }
        Vote v = null;
        for (Vote x : p.active_votes) {
            v = x.voter.equals(a.name) ? x : v;
        }
        if (v == null ? w == 0 : v.percent == w) {
            return v == null ? "there is no vote to remove" : "you have already voted in a similar way";
        }
        int vp = vp(a, t), used = vp * Math.abs(w) / 10000 / 50;
        long r = (long) (vests(a) * 1e6 * used / 10000) * Integer.signum(w);
        if (v == null) {
            v = new Vote();
            v.voter = a.name;
            p.active_votes.add(v);
        }
        p.net_rshares += r - Long.parseLong(v.rshares);
        v.rshares = String.valueOf(r);
        v.percent = w;
        v.weight = Math.max(0, r / 1000000);
        v.time = ts(t);
        if (!p.paid) {
            p.pending_payout_value = fmt(Math.max(p.net_rshares, 0) * K, dollar);
        }
        a.voting_power = vp - used;
        a.last_vote_time = ts(t);
        a.lifetime_vote_count++;
        mana(a, t);
        return null;
    }

    private String comment(Account a, JsonObject o, long t) {
        String pa = s(o, "parent_author"), pp = s(o, "parent_permlink"), key = a.name + "/" + s(o, "permlink");
        Post p = posts.get(key), parent = posts.get(pa + "/" + pp);
        if (p == null) {
            if (!pa.isEmpty() && parent == null) {
                return "the parent post does not exist";
            }
            p = post();
            p.id = ++ids;
            p.author = a.name;
            p.permlink = s(o, "permlink");
            p.parent_author = pa;
            p.parent_permlink = pp;
            p.parent = parent;
            p.category = parent == null ? pp : parent.category;
            p.depth = parent == null ? 0 : parent.depth + 1;
            p.t = t;
            p.created = ts(t);
            p.cashout_time = ts(t + 7 * DAY);
            for (Post x = parent; x != null; x = x.parent) {
                x.children++;
            }
            a.post_count++;
            a.last_post = ts(t);
            a.last_root_post = parent == null ? ts(t) : a.last_root_post;
            posts.put(key, p);
        }
        p.title = s(o, "title");
        p.body = s(o, "body");
        p.json_metadata = meta(o);
        p.last_update = p.active = ts(t);
        Post root = p;
        while (root.parent != null) {
            root = root.parent;
        }
        p.root_author = root.author;
        p.root_permlink = root.permlink;
        p.root_title = root.title;
        p.url = "/" + p.category + "/@" + root.author + "/" + root.permlink + (root == p ? "" : "#@" + key);
        return null;
    }

    private String options(Account a, JsonObject o) {
        Post p = posts.get(a.name + "/" + s(o, "permlink"));
        if (p == null) {
            return "the post does not exist";
        }
        p.max_accepted_payout = o.has("max_accepted_payout") ? s(o, "max_accepted_payout") : p.max_accepted_payout;
        p.percent_steem_dollars = o.has("percent_steem_dollars") ? o.get("percent_steem_dollars").getAsInt() : p.percent_steem_dollars;
        p.allow_votes = !o.has("allow_votes") || o.get("allow_votes").getAsBoolean();
        p.allow_curation_rewards = !o.has("allow_curation_rewards") || o.get("allow_curation_rewards").getAsBoolean();
        return null;
    }

    private String custom(Account a, JsonObject o, long t) {
        // Any other custom_json id is refused here; the real chains accept any id and leave its
        // meaning to plugins and apps.
        if (!s(o, "id").equals("follow")) {
            return "unsupported custom_json";
        }
        JsonElement je = o.get("json");
        JsonArray j = (je.isJsonPrimitive() ? JsonParser.parseString(je.getAsString()) : je).getAsJsonArray();
        JsonObject b = j.get(1).getAsJsonObject();
        if (j.get(0).getAsString().equals("follow")) {
            String f = s(b, "following");
            if (!a.name.equals(s(b, "follower")) || !accounts.containsKey(f)) {
                return "the follower must sign and the account must exist";
            }
            Map<String, String> m = follows.computeIfAbsent(a.name, k -> new HashMap<>());
            JsonArray what = b.getAsJsonArray("what");
            if (what.size() == 0) {
                m.remove(f);
            } else {
                m.put(f, what.get(0).getAsString());
            }
            return null;
        }
        Post p = posts.get(s(b, "author") + "/" + s(b, "permlink"));
        if (!j.get(0).getAsString().equals("reblog") || !a.name.equals(s(b, "account")) || p == null) {
            return "the post to reblog does not exist";
        }
        if (p.author.equals(a.name)) {
            return "you cannot reblog your own post";
        }
        for (Object[] r : reblogs) {
            if (r[0].equals(a.name) && r[1] == p) {
                return "you have already reblogged this post";
            }
        }
        reblogs.add(new Object[]{a.name, p, t});
        return null;
    }

    private String delete(Account a, JsonObject o) {
        Post p = posts.get(a.name + "/" + s(o, "permlink"));
        if (p == null) {
            return "the post does not exist";
        }
        if (p.children > 0 || p.net_rshares > 0 || p.paid) {
            return "a post with replies, positive votes or a payout cannot be deleted";
        }
        posts.remove(a.name + "/" + p.permlink);
        for (Post x = p.parent; x != null; x = x.parent) {
            x.children--;
        }
        reblogs.removeIf(r -> r[1] == p);
        return null;
    }

    private String claim(Account a, JsonObject o) {
        double st = amt(s(o, "reward_steem")), sb = amt(s(o, "reward_sbd")), vs = amt(s(o, "reward_vests"));
        if (st > amt(a.reward_steem_balance) + 5e-4 || sb > amt(a.reward_sbd_balance) + 5e-4 || vs > amt(a.reward_vesting_balance) + 5e-7) {
            return "you cannot claim more than your rewards";
        }
        if (st + sb + vs <= 0) {
            return "there is nothing to claim";
        }
        double sp = vs == 0 ? 0 : amt(a.reward_vesting_steem) * vs / amt(a.reward_vesting_balance);
        a.reward_steem_balance = add(a.reward_steem_balance, -st);
        a.balance = add(a.balance, st);
        a.reward_sbd_balance = add(a.reward_sbd_balance, -sb);
        a.sbd_balance = add(a.sbd_balance, sb);
        a.reward_vesting_balance = add(a.reward_vesting_balance, -vs);
        a.reward_vesting_steem = add(a.reward_vesting_steem, -sp);
        a.vesting_shares = add(a.vesting_shares, vs);
        return null;
    }

    private String transfer(Account a, JsonObject o) {
        Account to = accounts.get(s(o, "to"));
        String amount = s(o, "amount");
        boolean d = amount.endsWith("SBD") || amount.endsWith("HBD");
        double v = amt(amount);
        if (to == null || v <= 0) {
            return "unknown recipient or amount";
        }
        if (v > amt(d ? a.sbd_balance : a.balance) + 5e-4) {
            return "insufficient balance";
        }
        o.addProperty("amount", fmt(v, d ? dollar : coin));
        if (d) {
            a.sbd_balance = add(a.sbd_balance, -v);
            to.sbd_balance = add(to.sbd_balance, v);
        } else {
            a.balance = add(a.balance, -v);
            to.balance = add(to.balance, v);
        }
        return null;
    }

    private String delegate(Account a, JsonObject o, long t) {
        Account to = accounts.get(s(o, "delegatee"));
        JsonObject d = null;
        for (JsonObject x : delegations) {
            d = s(x, "delegator").equals(a.name) && s(x, "delegatee").equals(s(o, "delegatee")) ? x : d;
        }
        double v = amt(s(o, "vesting_shares")), old = d == null ? 0 : amt(s(d, "vesting_shares"));
        if (to == null || v - old > amt(a.vesting_shares) - amt(a.delegated_vesting_shares)) {
            return "unknown delegatee or not enough vesting shares";
        }
        a.delegated_vesting_shares = add(a.delegated_vesting_shares, v - old);
        to.received_vesting_shares = add(to.received_vesting_shares, v - old);
        if (d == null) {
            d = new JsonObject();
            d.addProperty("id", delegations.size() + 1);
            d.addProperty("delegator", a.name);
            d.addProperty("delegatee", to.name);
            delegations.add(d);
        }
        d.addProperty("vesting_shares", fmt(v, "VESTS"));
        d.addProperty("min_delegation_time", ts(t));
        if (v == 0) {
            delegations.remove(d);
        }
        return null;
    }
}
