// Stand-in for the app's current HTTP API (Retrofit interfaces in com.talbelix.music.net.api, paths under
// UrlConst.API_BASE_URL, and the file upload): routes and the entity views they answer with.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import static backend.Backend.*;

final class Api {
    private Api() {}

    static void on(String path, Route r) { ROUTES.put(path, r); }

    /** Like types: 1 song, 2 album, 3 song list, 4 MV, 5 circle, 6 comment. */
    static final String[] LIKE_TABLE = {null, "songs", "albums", "songlists", "mvs", "circles", "comments"};
    /** Comment resource types: 1 song, 2 song list, 3 album, 4 MV, 5 circle. */
    static final int[] COMMENT_TO_LIKE = {0, 1, 3, 2, 4, 5};

    // ------------------------------------------------------------------ small queries

    static int id(JSONObject r) { return r.getIntValue("id"); }

    static int meId(JSONObject me) { return me == null ? 0 : id(me); }

    static JSONObject user(int id) { return byId("users", id); }

    static String name(int uid) { JSONObject u = user(uid); return u == null ? "" : u.getString("yname"); }

    static boolean liked(int uid, int type, int rid) { return uid != 0 && one("likes", l -> l.getIntValue("uid") == uid && l.getIntValue("type") == type && l.getIntValue("rid") == rid && l.getIntValue("kind") <= 1) != null; }

    static int likes(int type, int rid) { return count("likes", l -> l.getIntValue("type") == type && l.getIntValue("rid") == rid && l.getIntValue("kind") <= 1); }

    static int comments(int type, int rid) { return count("comments", c -> c.getIntValue("type") == type && c.getIntValue("rid") == rid); }

    static int counter(String what, int type, int rid) { return count("counters", c -> what.equals(c.getString("what")) && c.getIntValue("type") == type && c.getIntValue("rid") == rid); }

    static boolean follows(int uid, int tid) { return uid != 0 && one("follows", f -> f.getIntValue("uid") == uid && f.getIntValue("tid") == tid) != null; }

    static int fans(int uid) { return count("follows", f -> f.getIntValue("tid") == uid); }

    static int following(int uid) { return count("follows", f -> f.getIntValue("uid") == uid); }

    static boolean passed(JSONObject r) { return r.getIntValue("status") == 1; }

    static List<JSONObject> songsOf(int uid) { return where("songs", s -> passed(s) && ids(s, "singerIds").contains(uid)); }

    static List<JSONObject> albumsOf(int uid) { return where("albums", a -> passed(a) && (ids(a, "singerIds").contains(uid) || a.getIntValue("uid") == uid)); }

    static List<JSONObject> mvsOf(int uid) { return where("mvs", m -> passed(m) && (m.getIntValue("uid") == uid || songsOf(uid).stream().anyMatch(s -> id(s) == m.getIntValue("mid")))); }

    static boolean isSinger(JSONObject u) { int t = u.getIntValue("ntype"); return t != 0 && t != 2; }

    static String singers(JSONObject s) { return ids(s, "singerIds").stream().map(Api::name).collect(Collectors.joining(",")); }

    static int spent(int uid) { return -where("coinLogs", l -> l.getIntValue("uid") == uid && l.getIntValue("amount") < 0).stream().mapToInt(l -> l.getIntValue("amount")).sum(); }

    static int level(int uid) { return 1 + spent(uid) / 100; }

    static <T> List<Object> map(List<T> l, Function<T, Object> f) { return l.stream().map(f).collect(Collectors.toList()); }

    /** Adds amount (may be negative) to the user's coins ("ye") or refuel coins ("jy") and logs music-coin moves. */
    static void coins(JSONObject u, String field, int amount, String ytype, String title) {
        if (u.getIntValue(field) + amount < 0) throw fail(field.equals("jy") ? "加油币余额不足" : "音乐币不足");
        u.put(field, u.getIntValue(field) + amount);
        if (field.equals("ye")) insert("coinLogs", o("uid", id(u), "ytype", ytype, "title", title, "amount", amount, "date", now()));
    }

    static void message(int uid, String sysTitle, String title, String text, Object... extra) {
        JSONObject m = o("uid", uid, "sysTitle", sysTitle, "mtitle", title, "headline", title, "mcontext", text, "mtime", now(), "read", 0);
        for (int k = 0; k + 1 < extra.length; k += 2) m.put((String) extra[k], extra[k + 1]);
        insert("messages", m);
    }

    /** A plain HTML page: the title, then links given as href, text pairs. */
    static String page(String title, String... links) {
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1>");
        for (int k = 0; k + 1 < links.length; k += 2) b.append("<p><a href=\"").append(links[k]).append("\">").append(links[k + 1]).append("</a></p>");
        return b.append("</body></html>").toString();
    }

    static String config(String key) { JSONObject c = one("config", r -> key.equals(r.getString("id"))); return c == null ? null : c.getString("value"); }

    // ------------------------------------------------------------------ views

    static JSONObject song(JSONObject s) {
        JSONObject mv = one("mvs", m -> passed(m) && m.getIntValue("mid") == id(s));
        JSONObject al = byId("albums", s.getIntValue("albumId"));
        return o("id", id(s), "mname", s.getString("mname"), "yname", singers(s), "bf", s.getIntValue("bf"), "mimg", s.getString("mimg"),
                "murl", s.containsKey("murl") ? s.getString("murl") : url("audio/" + id(s) + ".wav"), "mvid", mv == null ? 0 : id(mv), "zl", 0,
                "nduration", s.getString("nduration"), "geci", s.getString("geci"), "albumName", al == null ? "" : al.getString("zname"),
                "singer", singers(s), "isktv", s.getString("isktv"));
    }

    static JSONObject ztUser(JSONObject u) {
        return o("id", id(u), "uname", u.getString("phone"), "yname", u.getString("yname"), "uimg", u.getString("uimg"), "ntype", u.getIntValue("ntype"),
                "nstartyearfee", u.getString("vip"), "photoImage", u.getString("photoImage"), "jy", u.getIntValue("jy"), "rechargejy", u.getIntValue("rechargejy"));
    }

    static JSONObject company(JSONObject u) {
        JSONObject c = u.getIntValue("ntype") == 2 ? u : u.containsKey("qid") ? user(u.getIntValue("qid")) : null;
        return c == null ? null : o("id", id(c), "gname", c.getString("gname"), "mname", c.getString("yname"));
    }

    static String singerType(JSONObject u) { JSONObject t = byId("singerTypes", u.getIntValue("fid")); return t == null ? "" : t.getString("fname"); }

    static JSONObject userDetail(JSONObject u, JSONObject me) {
        int id = id(u);
        boolean open = u.getIntValue("nprivacy") != 0 || meId(me) == id;
        List<JSONObject> lists = open ? where("songlists", g -> g.getIntValue("uid") == id) : new ArrayList<>();
        List<JSONObject> circles = open ? where("circles", c -> c.getIntValue("uid") == id) : new ArrayList<>();
        return o("id", id, "uname", u.getString("phone"), "uimg", u.getString("uimg"), "briefIntroduct", u.getString(isSinger(u) ? "jianjie" : "gexing"),
                "fs", fans(id), "guanzhu", following(id), "songCount", songsOf(id).size(), "albumCount", albumsOf(id).size(), "mvCount", mvsOf(id).size(),
                "tuquanCount", circles.size(), "gedanCount", lists.size(), "nType", u.getIntValue("ntype"), "uLevel", level(id), "ye", u.getIntValue("ye"),
                "gequYe", u.getIntValue("gequYe"), "geshouYe", u.getIntValue("geshouYe"), "nprivacy", u.getIntValue("nprivacy"),
                "guanzhuCheck", follows(meId(me), id), "zTmusics", map(songsOf(id), Api::song), "albums", map(albumsOf(id), Api::album),
                "mvs", map(mvsOf(id), m -> mv(m, me)), "tuquans", map(circles, c -> circle(c, me)), "gedan", map(lists, Api::songlist),
                "yname", u.getString("yname"), "zhuliCount", count("zhuli", z -> z.getIntValue("ztype") == 2 && z.getIntValue("tid") == id),
                "zTuser", ztUser(u), "zTyqiye", company(u),
                "zTyinyueren", u.getIntValue("ntype") == 0 ? null : o("mname", u.getString("yname"), "jianjie", u.getString("jianjie"), "fname", singerType(u)),
                "userLevel", "" + level(id));
    }

    static JSONObject singer(JSONObject u, JSONObject me) {
        int id = id(u);
        return o("id", id, "mname", u.getString("yname"), "jianjie", u.getString("jianjie"), "yimg", u.getString("uimg"), "guanfang", u.containsKey("phone") ? 0 : 1,
                "ntype", u.getIntValue("ntype"), "uid", id, "songCount", songsOf(id).size(), "albumCount", albumsOf(id).size(), "fsCount", fans(id),
                "guanzhuCheck", follows(meId(me), id));
    }

    /** YjAddressBook / YjRelationUser. */
    static JSONObject person(JSONObject u, JSONObject me) {
        int id = id(u), my = meId(me);
        return o("id", id, "uname", u.getString("phone"), "yname", u.getString("yname"), "uimg", u.getString("uimg"), "gexing", u.getString("gexing"),
                "diqu", u.getString("diqu"), "xingbie", u.getString("xingbie"), "shengri", u.getString("shengri"), "ntype", u.getIntValue("ntype"),
                "fs", fans(id), "nguanzhu", following(id), "songsCount", songsOf(id).size(), "albumCount", albumsOf(id).size(),
                "guanzhuCheck", follows(my, id), "doubleGuanzhu", follows(my, id) && follows(id, my), "myId", my, "otherId", id,
                "nprivacy", u.getIntValue("nprivacy"), "ye", u.getIntValue("ye"), "jf", 0, "choujiang", u.getIntValue("choujiang"),
                "createTime", u.getString("createTime"), "ncreateTimeStr", u.getString("createTime"), "userType", String.valueOf(u.getIntValue("ntype")));
    }

    static JSONObject album(JSONObject a) {
        List<Integer> s = ids(a, "singerIds");
        return o("id", id(a), "zname", a.getString("zname"), "zimg", a.getString("zimg"), "yname", s.stream().map(Api::name).collect(Collectors.joining(",")),
                "yid", s.isEmpty() ? 0 : s.get(0), "ztime", a.getString("ztime"), "jianjie", a.getString("jianjie"), "bfCount", albumPlays(a),
                "owner", a.containsKey("owner") ? a.getString("owner") : name(a.getIntValue("uid")), "status", a.getIntValue("status"));
    }

    static int albumPlays(JSONObject a) { return where("songs", s -> s.getIntValue("albumId") == id(a)).stream().mapToInt(s -> s.getIntValue("bf")).sum(); }

    static JSONObject albumDetail(JSONObject a, JSONObject me, boolean all) {
        JSONObject owner = user(a.getIntValue("uid"));
        JSONObject v = album(a);
        v.putAll(o("zan", likes(2, id(a)), "comment", comments(3, id(a)), "intro", a.getString("jianjie"), "qid", owner == null ? 0 : owner.getIntValue("qid"),
                "remark", a.getString("remark"), "uid", a.getIntValue("uid"),
                "zTmusics", map(where("songs", s -> s.getIntValue("albumId") == id(a) && (all || passed(s))), Api::song),
                "zgongsi", owner == null || company(owner) == null ? "" : company(owner).getString("gname"), "userHead", owner == null ? "" : owner.getString("uimg"),
                "zanCheck", liked(meId(me), 2, id(a)), "ntype", owner == null ? 0 : owner.getIntValue("ntype"),
                "ztuser", owner == null ? null : o("id", id(owner), "yname", owner.getString("yname")),
                "ownerAll", map(ids(a, "singerIds"), i -> { JSONObject u = user(i); return o("id", i, "yname", u.getString("yname"), "uimg", u.getString("uimg"), "ntype", u.getIntValue("ntype")); })));
        return v;
    }

    static JSONObject songlist(JSONObject g) {
        return o("id", id(g), "gname", g.getString("gname"), "gimg", g.getString("gimg"), "gsubmit", g.getString("gsubmit"), "bfCount", g.getIntValue("bf"),
                "uid", g.getIntValue("uid"), "singerName", name(g.getIntValue("uid")), "zan", likes(3, id(g)), "comment", comments(2, id(g)),
                "createTime", g.getString("createTime"));
    }

    static JSONObject songlistDetail(JSONObject g, JSONObject me, List<JSONObject> songs) {
        JSONObject u = user(g.getIntValue("uid")), v = songlist(g);
        v.putAll(o("ntype", u.getIntValue("ntype"), "userName", u.getString("yname"), "uimg", u.getString("uimg"), "zTmusics", map(songs, Api::song),
                "zanCheck", liked(meId(me), 3, id(g)), "mineGedanCheck", meId(me) == id(u), "userLevel", "" + level(id(u)),
                "ztuser", o("id", id(u), "yname", u.getString("yname"), "uimg", u.getString("uimg"), "ntype", u.getIntValue("ntype"))));
        return v;
    }

    static JSONObject mv(JSONObject m, JSONObject me) {
        JSONObject s = byId("songs", m.getIntValue("mid")), up = user(m.getIntValue("uid"));
        List<Integer> singerIds = s == null ? new ArrayList<>() : ids(s, "singerIds");
        return o("id", id(m), "mid", m.getIntValue("mid"), "uid", m.getIntValue("uid"), "mvUrl", m.containsKey("mvurl") ? m.getString("mvurl") : url("video/" + id(m) + ".mp4"),
                "status", m.getIntValue("status"), "time", m.getString("time"), "mname", s == null ? "" : s.getString("mname"), "yname", s == null ? "" : singers(s),
                "bf", m.getIntValue("bf"), "jianjie", m.getString("jianjie"), "backUrl", m.getString("backUrl"), "nduration", m.getString("nduration"),
                "zanCount", likes(4, id(m)), "commentCount", comments(4, id(m)), "fenxiangCount", counter("share", 2, id(m)), "downCount", counter("download", 2, id(m)),
                "yinyueren", up != null && up.getIntValue("ntype") != 0, "zanCheck", liked(meId(me), 4, id(m)), "guanzhuCheck", follows(meId(me), m.getIntValue("uid")),
                "singerInfo", map(singerIds, i -> { JSONObject u = user(i); return o("id", i, "uname", u.getString("phone"), "yname", u.getString("yname"), "uimg", u.getString("uimg"), "guanzhuCheck", follows(meId(me), i), "ntype", u.getIntValue("ntype")); }),
                "mvTitle", m.getString("mvTitle"), "singer", s == null ? "" : singers(s), "nvideoFirstPic", m.getString("backUrl"), "createUser", up == null ? "" : up.getString("yname"));
    }

    static JSONObject circle(JSONObject c, JSONObject me) {
        JSONObject u = user(c.getIntValue("uid"));
        return o("id", id(c), "vurl", c.getString("vurl"), "vname", c.getString("vname"), "vcontext", c.getString("vcontext"), "guanzhu", fans(id(u)),
                "dianzan", likes(5, id(c)), "ttime", c.getString("ttime"), "uid", id(u), "uimg", u.getString("uimg"), "uname", u.getString("phone"),
                "yname", u.getString("yname"), "ntype", c.getIntValue("ntype"), "nvideoFirstPic", c.getString("nvideoFirstPic"), "nwidth", c.getIntValue("nwidth"),
                "nheight", c.getIntValue("nheight"), "nduration", c.getString("nduration"), "zanCheck", liked(meId(me), 5, id(c)),
                "guanzhuCheck", follows(meId(me), id(u)), "fenxiangCount", counter("share", 3, id(c)), "commentCount", comments(5, id(c)),
                "userNtype", u.getIntValue("ntype"), "userLevel", "" + level(id(u)), "fxType", 0, "fxctime", null, "isBanner", 0,
                "isDownload", c.getIntValue("isDownload"), "jumpLink", null);
    }

    static JSONObject comment(JSONObject c, JSONObject me) {
        JSONObject u = user(c.getIntValue("uid")), parent = byId("comments", c.getIntValue("pid"));
        int type = c.getIntValue("type"), rid = c.getIntValue("rid");
        JSONObject v = o("id", id(c), "level", parent == null ? 1 : 2, "ntype", type, "pcontext", c.getString("pcontext"), "pid", c.getIntValue("pid"),
                "pname", parent == null ? null : name(parent.getIntValue("uid")), "ptime", c.getString("ptime"),
                "sonSize", count("comments", r -> r.getIntValue("pid") == id(c)), "uid", id(u), "uimg", u.getString("uimg"), "uname", u.getString("yname"),
                "yid", rid, "ipCity", u.getString("diqu"), "zanCount", likes(6, id(c)), "zanCheck", liked(meId(me), 6, id(c)), "userLevel", "" + level(id(u)),
                "sonCommentList", new JSONArray());
        JSONObject r = byId(LIKE_TABLE[COMMENT_TO_LIKE[Math.max(0, Math.min(5, type))]], rid);
        if (r != null && type == 1) v.put("musicContent", o("id", rid, "sname", r.getString("mname"), "uname", singers(r), "duration", r.getString("nduration"), "backUrl", r.getString("mimg"), "albumName", song(r).getString("albumName")));
        if (r != null && type == 2) v.put("gedanContent", o("id", rid, "gname", r.getString("gname"), "uname", name(r.getIntValue("uid")), "gCount", ids(r, "songIds").size(), "backUrl", r.getString("gimg")));
        if (r != null && type == 3) v.put("albumContent", o("id", rid, "aname", r.getString("zname"), "uname", album(r).getString("yname"), "createTime", r.getString("ztime"), "backUrl", r.getString("zimg"), "bfCount", albumPlays(r)));
        if (r != null && type == 4) v.put("mvContent", o("id", rid, "name", r.getString("mvTitle"), "uname", name(r.getIntValue("uid")), "bfCount", r.getIntValue("bf"), "backUrl", r.getString("backUrl")));
        if (r != null && type == 5) v.put("tuquanContent", o("id", rid, "tname", r.getString("vcontext"), "uname", name(r.getIntValue("uid")), "backUrl", circle(r, me).getString("vurl").split(",")[0], "bfCount", r.getIntValue("bf"), "createTime", r.getString("ttime")));
        return v;
    }

    static JSONObject banner(JSONObject b) {
        return o("id", id(b), "bimg", b.getString("bimg"), "burl", b.getString("burl"), "client", 1, "pname", b.getString("pname"), "pimg", b.getString("bimg"), "localPath", null);
    }

    static List<Object> banners(String pos) { return map(where("banners", b -> pos.equals(b.getString("pos"))), Api::banner); }

    static List<JSONObject> passedSongs() { return where("songs", Api::passed); }

    // ------------------------------------------------------------------ charts

    static List<JSONObject> calls(int rankId, JSONObject cycle) {
        return where("calls", c -> c.getIntValue("bid") == rankId && (cycle == null || (c.getString("time").compareTo(cycle.getString("startTimeStr")) >= 0 && c.getString("time").compareTo(cycle.getString("endTimeStr")) <= 0)));
    }

    static int callCoins(int rankId, int songId, JSONObject cycle) { return calls(rankId, cycle).stream().filter(c -> c.getIntValue("mid") == songId).mapToInt(c -> c.getIntValue("coins")).sum(); }

    static List<JSONObject> chart(JSONObject rank, JSONObject cycle) {
        Comparator<JSONObject> by = "bf".equals(rank.getString("sort")) ? Comparator.comparingInt((JSONObject s) -> s.getIntValue("bf")).reversed()
                : "new".equals(rank.getString("sort")) ? desc("createTime") : Comparator.comparingInt((JSONObject s) -> callCoins(id(rank), id(s), cycle)).reversed();
        return sorted(passedSongs(), by.thenComparingInt(Api::id));
    }

    /** Weekly cycles (Monday to Sunday), the current one first. */
    static List<JSONObject> cycles() {
        List<JSONObject> l = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        for (int k = 0; k < 4; k++) {
            Date start = c.getTime();
            c.add(Calendar.DAY_OF_YEAR, 6);
            String s = fmt("yyyy-MM-dd", start), e = fmt("yyyy-MM-dd", c.getTime());
            l.add(o("id", k + 1, "startTimeStr", s + " 00:00:00", "endTimeStr", e + " 23:59:59", "formatTimeStr", s + "~" + e));
            c.add(Calendar.DAY_OF_YEAR, -13);
        }
        return l;
    }

    static int rankOf(JSONObject rank, int songId) {
        List<JSONObject> c = chart(rank, cycles().get(0));
        for (int k = 0; k < c.size(); k++) if (id(c.get(k)) == songId) return k + 1;
        return 0;
    }

    // ------------------------------------------------------------------ orders, reviews (hooks)

    static void paid(JSONObject order) {
        if (order == null) throw new IllegalArgumentException("no such order");
        if (order.getIntValue("orderStatus") == 2) return;
        order.put("orderStatus", 2);
        JSONObject u = user(order.getIntValue("uid"));
        int type = order.getIntValue("orderType");
        JSONObject item = byId(type == 9 ? "refuelCharges" : "quickCharges", order.getIntValue("rechargeId"));
        if (type == 1 || type == 7) coins(u, "ye", item == null ? (int) (order.getDoubleValue("orderAmount") * 10) : item.getIntValue("ye"), "1", "充值");
        else if (type == 9) {
            int jy = item == null ? (int) order.getDoubleValue("orderAmount") : item.getIntValue("ye");
            u.put("jy", u.getIntValue("jy") + jy);
            u.put("rechargejy", u.getIntValue("rechargejy") + jy);
        }
        else if (type == 3) { u.put("choujiang", u.getIntValue("choujiang") + 1); insert("draws", o("uid", id(u), "jn1Desc", 1, "jzx", 0, "createTime", now())); }
        else if (type == 4 || type == 5) {
            Calendar c = Calendar.getInstance();
            try { if (u.getString("vip") != null && u.getString("vip").compareTo(fmt("yyyy-MM-dd", new Date())) > 0) c.setTime(new java.text.SimpleDateFormat("yyyy-MM-dd").parse(u.getString("vip"))); } catch (Exception ignored) { }
            c.add(Calendar.YEAR, 1);
            u.put("vip", fmt("yyyy-MM-dd", c.getTime()));
            JSONObject a = one("applies", r -> r.getIntValue("uid") == id(u));
            if (a != null && ("D1".equals(a.getString("step")) || "C1".equals(a.getString("step")) && a.getIntValue("vType") == 2)) {
                a.put("step", null);
                a.put("verify", true);
                u.put("ntype", a.getIntValue("vType"));
                if (a.containsKey("claim")) { JSONObject s = user(a.getIntValue("claim")); s.put("owner", id(u)); }
            }
        } else if (type == 6) insert("ktvOrders", o("uid", id(u), "mids", order.getString("mids"), "email", order.getString("ktvemail"), "paid", true));
        insert("chargeRecords", o("uid", id(u), "lname", order.getString("orderTitle"), "ldate", now().substring(0, 10), "ltime", now(), "lmoney", order.getString("orderAmount"), "zt", "1", "tid", type == 7 ? 0 : 1));
    }

    static void review(String what, int id, boolean pass) {
        if (what.equals("apply")) {
            JSONObject a = one("applies", r -> r.getIntValue("uid") == id);
            String step = a == null ? "" : a.getString("step");
            if (step == null || !step.endsWith("2")) throw new IllegalArgumentException("nothing to review");
            char stage = step.charAt(0);
            a.put("step", pass ? (char) (stage + 1) + "1" : stage + "3");
            message(id, "系统消息", "音乐人认证", pass ? "您的认证资料已通过审核" : "您的认证资料未通过审核");
            return;
        }
        JSONObject r = need(what, id);
        r.put("status", pass ? 1 : 2);
        if (!pass) r.put("failReson", "未通过审核");
        message(r.getIntValue("uid"), "系统消息", "审核结果", (pass ? "您发布的内容已通过审核：" : "您发布的内容未通过审核：") + (r.containsKey("mname") ? r.getString("mname") : r.containsKey("zname") ? r.getString("zname") : r.getString("mvTitle")));
        if (what.equals("songs")) {
            JSONObject a = one("applies", x -> x.getIntValue("uid") == r.getIntValue("uid") && "C2".equals(x.getString("step")));
            if (a != null) a.put("step", pass ? "D1" : "C3");
        }
    }

    static JSONObject newOrder(Q q, JSONObject me, String title) {
        String no = "YJ" + System.currentTimeMillis() + all("orders").size();
        JSONObject order = insert("orders", o("orderNo", no, "uid", id(me), "uname", me.getString("yname"), "payType", q.i("payType"), "orderType", q.i("orderType"),
                "orderAmount", Double.parseDouble(q.has("totalAmount") ? q.s("totalAmount") : "0"), "orderTitle", title, "orderDesc", title, "orderStatus", 1,
                "createTime", now(), "rechargeId", q.i("rechargeId"), "mids", q.s("mids"), "ktvemail", q.s("ktvemail")));
        JSONObject info = new JSONObject(order);
        info.remove("rechargeId");
        // Unlike real Alipay and WeChat Pay orders, this payment data has no merchant credentials
        // and no signature. The WeChat part holds fixed appid and partnerid values and an empty
        // sign. The Alipay string carries only app_id and out_trade_no. Real orders carry the
        // merchant's own ids and a signature made from the order fields, and the payment services
        // check that signature before taking any payment. Here the order only changes state when
        // paid() is called on it.
        return o("orderInfo", info, "alipayInfo", JSON.toJSONString(o("alipayJson", "app_id=stand-in&out_trade_no=" + no)), "webVo", null,
                "wxInfo", o("appid", "wx-stand-in", "noncestr", no, "partnerid", "stand-in", "prepayid", no, "sign", "", "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "zPackage", "Sign=WXPay"),
                "weiXinCodePayVo", o("codeUrl", base + "media/pay/" + no, "sharePayText", "请帮我支付订单 " + no));
    }

    // ------------------------------------------------------------------ routes

    static void register() {
        // --- user, login
        on("user/verificationCode", q -> {
            String phone = q.s("userPhone");
            if (!phone.matches("1\\d{10}")) throw fail("手机号格式错误");
            boolean known = one("users", u -> phone.equals(u.getString("phone"))) != null;
            int t = q.i("vType");
            if (t == 1 && known) throw fail("该手机号已注册");
            if ((t == 2 || t == 3) && !known) throw fail("该手机号未注册");
            sendCode(phone);
            return ok(null);
        });
        on("user/verificationPhone", q -> {
            JSONObject u = one("users", r -> q.s("phone").equals(r.getString("phone")));
            return ok(u == null ? 0 : u.containsKey("wxOpenId") ? 2 : 1);
        });
        on("user/register", q -> {
            String phone = q.s("userAccount");
            if (one("users", u -> phone.equals(u.getString("phone"))) != null) throw fail("该手机号已注册");
            if (q.s("userPassword").length() < 8) throw fail("密码长度需要8-12位");
            checkCode(phone, q.s("code"));
            JSONObject inviter = one("users", u -> q.has("recommendCode") && q.s("recommendCode").equalsIgnoreCase(u.getString("inviteCode")));
            JSONObject u = insert("users", o("phone", phone, "pwd", q.s("userPassword"), "yname", q.has("wxNickName") ? q.s("wxNickName") : "用户" + phone.substring(7),
                    "uimg", url("img/8ecae6.png"), "ntype", 0, "ye", 0, "jy", 0, "choujiang", 1, "nprivacy", 1, "createTime", now()));
            if (q.has("wxOpenId")) { u.put("wxOpenId", q.s("wxOpenId")); u.put("wxNickName", q.s("wxNickName")); }
            if (inviter != null) {
                u.put("inviter", id(inviter));
                coins(inviter, "ye", 10, "2", "邀请好友");
            }
            return ok(null);
        });
        on("user/loginpwd", q -> {
            JSONObject u = one("users", r -> q.s("userAccount").equals(r.getString("phone")));
            if (u == null || !q.s("userPassword").equals(u.getString("pwd"))) throw fail("账号或密码错误");
            return o("code", 200, "msg", "登录成功", "token", newToken(id(u)));
        });
        on("user/loginByCode", q -> {
            JSONObject u = one("users", r -> q.s("userAccount").equals(r.getString("phone")));
            if (u == null) throw fail("该手机号未注册");
            checkCode(q.s("userAccount"), q.s("code"));
            return o("code", 200, "msg", "登录成功", "token", newToken(id(u)));
        });
        on("user/forget", q -> {
            JSONObject u = one("users", r -> q.s("userAccount").equals(r.getString("phone")));
            if (u == null) throw fail("该手机号未注册");
            checkCode(q.s("userAccount"), q.s("code"));
            u.put("pwd", q.s("userPassword"));
            tokens.values().removeIf(v -> v == id(u));
            return ok(null);
        });
        on("appWx/wxLogin", q -> {
            JSONObject u = one("users", r -> q.s("openId").equals(r.getString("wxOpenId")));
            return ok(JSON.toJSONString(o("token", u == null ? "" : newToken(id(u)))));
        });
        on("appWx/wxBindByPhone", q -> {
            JSONObject u = one("users", r -> q.s("phoneNum").equals(r.getString("phone")));
            if (u == null) throw fail("该手机号未注册");
            if (u.containsKey("wxOpenId")) throw fail("当前手机已绑定微信");
            checkCode(q.s("phoneNum"), q.s("code"));
            u.putAll(o("wxOpenId", q.s("openId"), "wxNickName", q.s("nickName")));
            return ok(newToken(id(u)));
        });
        on("appWx/wxBind", q -> {
            JSONObject me = q.me();
            if (one("users", r -> q.s("openId").equals(r.getString("wxOpenId"))) != null) throw fail("该微信已绑定其他账号");
            me.putAll(o("wxOpenId", q.s("openId"), "wxNickName", q.s("nickName")));
            return ok(null);
        });
        on("appWx/wxBindCheck", q -> ok(q.me().containsKey("wxOpenId")));
        on("appWx/wxUnbindByPhone", q -> {
            JSONObject me = q.me();
            if (!q.s("phoneNum").equals(me.getString("phone"))) throw fail("手机号与当前账号不符");
            checkCode(q.s("phoneNum"), q.s("code"));
            me.remove("wxOpenId");
            me.remove("wxNickName");
            return ok(null);
        });
        on("user/signOutLogin", q -> { q.me(); tokens.remove(q.token); return ok(null); });
        on("user/queryUser", q -> {
            JSONObject u = q.me(), c = company(u), bank = u;
            return ok(o("id", id(u), "userAccount", u.getString("phone"), "userName", u.getString("yname"), "userHead", u.getString("uimg"), "ye", u.getIntValue("ye"),
                    "fs", fans(id(u)), "zl", 0, "nguanzhu", following(id(u)), "choujiang", u.getIntValue("choujiang"), "jf", 0, "xingbie", u.getString("xingbie"),
                    "shengri", u.getString("shengri"), "status", 0, "diqu", u.getString("diqu"), "nuniqueid", u.getString("inviteCode"), "gexing", u.getString("gexing"),
                    "nstartyearfee", u.getString("vip"), "ntype", u.getIntValue("ntype"),
                    "yqiye", u.getIntValue("ntype") != 2 ? null : o("id", id(u), "gname", c.getString("gname"), "fname", u.getString("realName"), "mname", u.getString("yname"),
                            "kaihuhang", bank.getString("kaihuhang"), "kaihuming", bank.getString("kaihuming"), "yhcard", bank.getString("bank"), "phone1", u.getString("phone"),
                            "userPhone", u.getString("phone"), "email", u.getString("email"), "uid", id(u), "documentType", "1", "qydaima", u.getString("zzjgCode"),
                            "zhizhao", u.getString("yyzzUrl"), "sfz1", u.getString("certPositive"), "sfz2", u.getString("certBack"), "fsfz", u.getString("certNum"))));
        });
        on("user/userDetail", q -> {
            JSONObject me = q.opt();
            JSONObject u = q.i("queryType") == 2 && q.i("id") == 0 ? q.me() : need("users", q.i("id"));
            return ok(userDetail(u, me));
        });
        on("guanzhu/relationship", q -> {
            JSONObject me = q.me();
            int who = q.has("userId") ? q.i("userId") : id(me), person = q.i("personType");
            List<JSONObject> rel = q.i("queryType") == 1 ? where("follows", f -> f.getIntValue("uid") == who) : where("follows", f -> f.getIntValue("tid") == who);
            List<JSONObject> people = rel.stream().map(f -> user(q.i("queryType") == 1 ? f.getIntValue("tid") : f.getIntValue("uid"))).filter(Objects::nonNull)
                    .filter(u -> person == 0 || (person == 1) == (u.getIntValue("ntype") == 0)).collect(Collectors.toList());
            return rows(q, map(reversed(people), u -> person(u, me)), null);
        });
        on("guanzhu/doGuanzhuById", q -> {
            JSONObject me = q.me();
            int tid = need("users", q.i("userId")).getIntValue("id");
            if (tid == id(me)) throw fail("不能关注自己");
            if (!follows(id(me), tid)) {
                insert("follows", o("uid", id(me), "tid", tid, "time", now()));
                message(tid, "关注", "新粉丝", me.getString("yname") + " 关注了你", "gzUid", id(me));
            }
            return ok(fans(tid));
        });
        on("guanzhu/cancelGuanzhuById", q -> {
            JSONObject me = q.me();
            all("follows").removeIf(f -> f.getIntValue("uid") == id(me) && f.getIntValue("tid") == q.i("userId"));
            return ok(fans(q.i("userId")));
        });
        on("user/issueMusic", q -> {
            JSONObject me = q.i("queryType") == 2 ? q.me() : q.opt();
            if (q.i("queryType") == 2) return ok(q.slice(map(reversed(where("songs", s -> s.getIntValue("uid") == id(me) || ids(s, "singerIds").contains(id(me)))), Api::song)));
            return page2(q, map(songsOf(q.i("id")), Api::song));
        });
        on("user/issueMv", q -> {
            JSONObject me = q.i("queryType") == 2 ? q.me() : q.opt();
            if (q.i("queryType") == 2) return ok(q.slice(map(reversed(where("mvs", m -> m.getIntValue("uid") == id(me))), m -> mv(m, me))));
            return page2(q, map(mvsOf(q.i("id")), m -> mv(m, me)));
        });
        on("user/issueZhuanji", q -> {
            if (q.i("queryType") == 2) {
                JSONObject me = q.me();
                return ok(q.slice(map(reversed(where("albums", a -> (a.getIntValue("uid") == id(me) || ids(a, "singerIds").contains(id(me))) && like(a.getString("zname") + " ", q.s("albumName").isEmpty() ? " " : q.s("albumName")))), Api::album)));
            }
            return page2(q, map(albumsOf(q.i("id")), Api::album));
        });
        on("user/worksMusic", q -> {
            JSONObject me = q.me();
            List<JSONObject> mine = where("songs", s -> passed(s) && (s.getIntValue("uid") == id(me) || ids(s, "singerIds").contains(id(me))) && (q.s("keyword").isEmpty() || like(s.getString("mname"), q.s("keyword"))));
            return page2(q, map(mine, s -> {
                JSONObject al = byId("albums", s.getIntValue("albumId"));
                boolean ktv = "1".equals(s.getString("isktv")) || one("ktvOrders", k -> idList(k.getString("mids")).contains(id(s))) != null;
                return o("id", id(s), "mname", s.getString("mname"), "mimg", s.getString("mimg"), "singer", singers(s), "yname", singers(s), "zname", al == null ? "" : al.getString("zname"),
                        "ci", s.getString("ci"), "qu", s.getString("qu"), "geci", s.getString("geci"), "status", s.getIntValue("status"), "isfufei", "0", "isktv", ktv ? "1" : "0",
                        "ismv", one("mvs", m -> m.getIntValue("mid") == id(s)) == null ? "0" : "1", "ktvCheck", !ktv, "mvCheck", one("mvs", m -> m.getIntValue("mid") == id(s)) == null,
                        "ncreateTime", s.getString("createTime"), "off_the", 0, "upper_the", 1, "sh", "1", "shTime", s.getString("createTime"), "failReson", s.getString("failReson"),
                        "accompanimentUrl", s.getString("accompanyUrl"), "contractUrl", null);
            }));
        });
        on("mineSetting/updatePassword", q -> {
            JSONObject me = q.me();
            if (!q.s("originalPass").equals(me.getString("pwd"))) throw fail("原密码错误");
            me.put("pwd", q.s("newPass"));
            return ok(null);
        });
        on("mineSetting/updatePersonal", q -> {
            JSONObject me = q.me();
            for (String k : new String[]{"uimg", "yname", "xingbie", "diqu", "shengri", "gexing"}) if (q.has(k)) me.put(k, q.s(k));
            return ok(null);
        });
        on("mineSetting/updateUserTel", q -> {
            JSONObject me = q.me();
            if (!q.s("oldTel").equals(me.getString("phone"))) throw fail("原手机号错误");
            if (one("users", u -> q.s("newTel").equals(u.getString("phone"))) != null) throw fail("该手机号已注册");
            checkCode(q.s("oldTel"), q.s("oldSmsCode"));
            checkCode(q.s("newTel"), q.s("newSmsCode"));
            me.put("phone", q.s("newTel"));
            return ok(null);
        });
        on("mineSetting/privacy", q -> { q.me().put("nprivacy", q.i("privacy")); return ok(null); });
        on("mineSetting/cancellation", q -> {
            JSONObject me = q.me();
            if (!q.s("phoneNum").equals(me.getString("phone"))) throw fail("手机号与当前账号不符");
            checkCode(q.s("phoneNum"), q.s("code"));
            me.remove("phone");
            me.put("yname", "已注销用户");
            tokens.values().removeIf(v -> v == id(me));
            return ok(null);
        });
        on("mailList/list", q -> {
            JSONObject me = q.me();
            return ok(map(where("users", u -> follows(id(me), id(u)) && follows(id(u), id(me))), u -> person(u, me)));
        });
        on("user/addUserImage", q -> { q.me().put("photoImage", q.s("photoImage")); return ok(null); });
        on("yyrDetail/appDetail", q -> {
            JSONObject me = q.me(), a = one("applies", r -> r.getIntValue("uid") == id(me));
            JSONObject cert = a == null ? null : byId("certificateTypes", a.getIntValue("certificatesType"));
            return ok(JSON.toJSONString(o("uimg", me.getString("uimg"), "ntype", me.getIntValue("ntype"), "yname", me.getString("yname"), "gtype", singerType(me),
                    "jianjie", me.getString("jianjie"), "vipTime", me.getString("vip"), "realname", me.getString("realName"), "carType", cert == null ? "身份证" : cert.getString("value"),
                    "carNum", a == null ? me.getString("certNum") : a.getString("certNum"), "phone", me.getString("phone"), "bankNum", me.getString("bank"),
                    "kaihuhang", me.getString("kaihuhang"), "kaihuming", me.getString("kaihuming"))));
        });
        on("user/produceInvitationCode", q -> {
            JSONObject me = q.me();
            if (!me.containsKey("inviteCode")) me.put("inviteCode", String.valueOf(100000 + id(me)));
            return ok(me.getString("inviteCode"));
        });
        on("user/invitationRecord", q -> {
            JSONObject me = q.me();
            return rows(q, map(where("users", u -> u.getIntValue("inviter") == id(me)), u -> o("invitationTime", u.getString("createTime"),
                    "invitationContent", "邀请 " + u.getString("yname") + " 注册", "invitationYinYueMes", "+10音乐币", "invitationResult", 1)), null);
        });
        for (String s : new String[]{"Scanned", "Confirm", "Cancel"}) {
            on("user/qrcode" + s, q -> {
                JSONObject me = q.me();
                if (q.s("qrcodeToken").isEmpty()) throw fail("二维码无效");
                JSONObject qr = one("qrcodes", r -> q.s("qrcodeToken").equals(r.getString("qr")));
                if (qr == null) qr = insert("qrcodes", o("qr", q.s("qrcodeToken")));
                if (!"Scanned".equals(s) && !"scanned".equals(qr.getString("state"))) throw fail("请先扫码");
                qr.putAll(o("state", s.toLowerCase(), "uid", id(me), "token", "Confirm".equals(s) ? newToken(id(me)) : null));
                return ok(null);
            });
        }

        // --- singers, musicians
        on("user/addUser", q -> {
            q.me();
            if (q.s("yname").isEmpty()) throw fail("请输入歌手名称");
            JSONObject u = insert("users", o("yname", q.s("yname"), "uimg", q.s("uimg"), "ntype", 1, "fid", idList(q.s("userType")).stream().findFirst().orElse(0), "gexing", q.s("gexing"),
                    "jianjie", q.s("gexing"), "nprivacy", 1, "createTime", now()));
            return ok(id(u));
        });
        on("musician/searchMusician", q -> ok(map(where("users", u -> u.getIntValue("ntype") != 0 && like(u.getString("yname"), q.s("musicianName"))), u -> o(
                "brief", u.getString("jianjie"), "headImg", u.getString("uimg"), "ntype", u.getIntValue("ntype"), "singerId", id(u), "singerName", u.getString("yname"),
                "source", u.containsKey("phone") || u.containsKey("owner") ? 0 : 1, "songCount", songsOf(id(u)).size(), "albumCount", albumsOf(id(u)).size(), "fsCount", fans(id(u)),
                "fname", singerType(u), "fid", u.getIntValue("fid")))));
        on("commonType/singerType", q -> ok(all("singerTypes")));
        on("more/singerMore", q -> {
            JSONObject me = q.opt();
            return rows(q, map(where("users", u -> isSinger(u) && (!q.has("typeId") || u.getIntValue("fid") == q.i("typeId"))), u -> singer(u, me)), null);
        });
        on("more/bangzangMore", q -> {
            JSONObject me = q.opt();
            return rows(q, map(sorted(where("users", u -> u.getIntValue("ntype") != 0), Comparator.comparingInt((JSONObject u) -> -fans(id(u)))), u -> singer(u, me)), null);
        });
        on("tuquan/queryTuquan", q -> {
            JSONObject me = q.i("queryType") == 1 || q.i("queryType") == 4 ? q.opt() : q.me();
            int t = q.i("queryType"), my = meId(me);
            List<JSONObject> l = t == 2 ? where("circles", c -> follows(my, c.getIntValue("uid"))) : t == 3 ? where("circles", c -> c.getIntValue("uid") == my)
                    : t == 4 ? where("circles", c -> c.getIntValue("uid") == q.i("otherId")) : t == 6 ? where("circles", c -> one("counters", x -> "share".equals(x.getString("what")) && x.getIntValue("type") == 3 && x.getIntValue("rid") == id(c) && x.getIntValue("uid") == my) != null)
                    : t == 5 ? where("circles", c -> liked(my, 5, id(c))) : all("circles");
            return rows(q, map(sorted(l, desc("ttime")), c -> circle(c, me)), null);
        });
        on("applyProcess/getCurrentStep", q -> {
            JSONObject me = q.me(), a = one("applies", r -> r.getIntValue("uid") == id(me));
            boolean verify = me.getIntValue("ntype") != 0;
            JSONObject claim = a == null || !a.containsKey("claim") ? null : user(a.getIntValue("claim"));
            return ok(o("vType", a == null ? me.getIntValue("ntype") : a.getIntValue("vType"), "step", a == null ? null : a.getString("step"), "verify", verify,
                    "zTy", claim == null ? null : o("id", id(claim), "nmane", claim.getString("yname"), "uid", id(me)),
                    "zTyqiye", me.getIntValue("ntype") == 2 || a != null && a.getIntValue("vType") == 2 ? o("id", id(me), "gname", me.getString("gname")) : null));
        });
        on("musician/applyMusicianStep1", q -> {
            JSONObject me = q.me();
            JSONObject cert = byId("certificateTypes", q.i("certificatesType"));
            if ((cert == null || cert.getString("value").contains("身份证")) && !q.s("certNum").matches("\\d{17}[\\dXx]")) throw fail("身份证格式错误");
            all("applies").removeIf(r -> r.getIntValue("uid") == id(me));
            insert("applies", o("uid", id(me), "vType", q.i("mType") == 0 ? 1 : q.i("mType"), "step", "B1", "verify", false, "realName", q.s("realName"),
                    "certificatesType", q.i("certificatesType"), "certPositive", q.s("certPositive"), "certBack", q.s("certBack"), "certNum", q.s("certNum")));
            me.put("realName", q.s("realName"));
            return ok(null);
        });
        on("musician/applyMusicianStep2", q -> {
            JSONObject me = q.me(), a = one("applies", r -> r.getIntValue("uid") == id(me));
            if (a == null || !("B1".equals(a.getString("step")) || "B3".equals(a.getString("step")))) throw fail("请先完成实名认证");
            checkCode(q.s("phone"), q.s("phoneCode"));
            if (q.i("singerId") != 0) {
                JSONObject s = need("users", q.i("singerId"));
                if (s.containsKey("phone") || s.containsKey("owner")) throw fail("该歌手已被认领");
                a.put("claim", id(s));
            }
            a.put("step", "B2");
            me.putAll(o("jianjie", q.s("brief"), "bank", q.s("bankNo"), "kaihuhang", q.s("bankkaihuhang"), "kaihuming", q.s("bankkaihuxingming"), "musicianType", q.s("musicianType")));
            if (q.has("head")) me.put("uimg", q.s("head"));
            if (q.has("yname")) me.put("yname", q.s("yname"));
            return ok(null);
        });
        on("musician/applyMusicianStep3", q -> {
            JSONObject me = q.me(), a = one("applies", r -> r.getIntValue("uid") == id(me));
            if (a == null || !("C1".equals(a.getString("step")) || "C3".equals(a.getString("step")))) throw fail("当前不能提交作品");
            if (one("songs", s -> s.getIntValue("uid") == id(me) && s.getIntValue("status") == 0) == null) throw fail("请先上传音乐作品");
            a.put("step", "C2");
            return ok(null);
        });
        on("businessMusician/applyBusinessMusicianStep1", q -> {
            JSONObject me = q.me();
            if (q.s("yyzzUrl").isEmpty()) throw fail("请上传营业执照");
            all("applies").removeIf(r -> r.getIntValue("uid") == id(me));
            insert("applies", o("uid", id(me), "vType", 2, "step", "A2", "verify", false));
            me.putAll(o("realName", q.s("realName"), "certNum", q.s("certNum"), "certPositive", q.s("certPositive"), "certBack", q.s("certBack"), "yyzzUrl", q.s("yyzzUrl")));
            return ok(null);
        });
        on("businessMusician/applyBusinessMusicianStep2", q -> {
            JSONObject me = q.me(), a = one("applies", r -> r.getIntValue("uid") == id(me));
            if (a == null || !("B1".equals(a.getString("step")) || "B3".equals(a.getString("step")))) throw fail("请先等待资质审核通过");
            checkCode(q.s("phoneNum"), q.s("phoneNumCode"));
            a.put("step", "B2");
            me.putAll(o("gname", q.s("companyName"), "yname", q.has("companyMinName") ? q.s("companyMinName") : q.s("companyName"), "zzjgCode", q.s("zzjgCode"),
                    "bank", q.s("bankNum"), "kaihuhang", q.s("kaihuhang"), "kaihuming", q.s("kaihuming"), "email", q.s("email")));
            return ok(null);
        });
        on("musician/getMusicHaveMe", q -> {
            JSONObject me = q.me();
            List<Integer> all = new ArrayList<>(idList(q.s("singerIds")));
            all.addAll(idList(q.s("quIds")));
            all.addAll(idList(q.s("ciIds")));
            if (!all.contains(id(me)) && !all.contains(me.getIntValue("claimed"))
                    && all.stream().noneMatch(i -> user(i) != null && user(i).getIntValue("owner") == id(me))) throw fail("歌手、词作者或曲作者中必须包含您本人");
            return ok(null);
        });

        // --- songs, play list, charts
        on("playlist/mineList", q -> ok(map(ids(playlist(q.me()), "songIds"), i -> song(need("songs", i)))));
        on("playlist/addPlayList", q -> addToPlaylist(q, List.of(need("songs", q.i("mid")).getIntValue("id"))));
        on("playlist/addPlayListBatch", q -> addToPlaylist(q, idList(q.s("mids"))));
        on("playlist/removePlayList", q -> { playlist(q.me()).getJSONArray("songIds").remove((Object) q.i("mid")); return ok(null); });
        on("playlist/removeAll", q -> { playlist(q.me()).put("songIds", new JSONArray()); return ok(null); });
        on("index/playMaxMusic", q -> ok(q.slice(map(sorted(passedSongs(), Comparator.comparingInt((JSONObject s) -> -s.getIntValue("bf"))), Api::song))));
        on("index/recommendSongs", q -> {
            JSONObject me = q.opt();
            List<JSONObject> l = sorted(passedSongs(), Comparator.comparingInt((JSONObject s) -> liked(meId(me), 1, id(s)) ? 1 : 0).thenComparing(desc("createTime")));
            return ok(map(l, Api::song));
        });
        on("commonType/songsType", q -> ok(all("songTypes")));
        on("more/songsMore", q -> rows(q, map(where("songs", s -> passed(s) && (!q.has("typeId") || ids(s, "typeIds").contains(q.i("typeId")))), Api::song), null));
        on("music/queryMusic", q -> ok(map(where("songs", s -> passed(s) && like(s.getString("mname"), q.s("musicName"))), Api::song)));
        on("music/detail", q -> {
            JSONObject me = q.opt(), s = need("songs", q.i("songId")), up = user(s.getIntValue("uid"));
            JSONObject mv = one("mvs", m -> passed(m) && m.getIntValue("mid") == id(s)), al = byId("albums", s.getIntValue("albumId"));
            return ok(o("id", id(s), "albumId", s.getIntValue("albumId"), "albumName", al == null ? "" : al.getString("zname"), "commentCount", comments(1, id(s)),
                    "createUser", up == null ? "" : up.getString("yname"), "geci", s.getString("geci"), "mname", s.getString("mname"), "murl", song(s).getString("murl"),
                    "mvPic", mv == null ? null : mv.getString("backUrl"), "ncreateTime", s.getString("createTime"),
                    "singerInfo", map(ids(s, "singerIds"), i -> {
                        JSONObject u = user(i);
                        return o("albumCount", albumsOf(i).size(), "fs", fans(i), "guanzhu", following(i), "guanzhuCheck", follows(meId(me), i), "jianjie", u.getString("jianjie"),
                                "type", singerType(u), "userId", i, "userName", u.getString("yname"), "ye", u.getIntValue("geshouYe"), "userHead", u.getString("uimg"),
                                "ntype", u.getIntValue("ntype"), "gsye", u.getIntValue("gequYe"), "userLevel", "" + level(i), "isSinger", true,
                                "photoImage", u.getString("photoImage"), "userIdentity", singerType(u));
                    }),
                    "zTmusicDetailIBangdanVos", map(where("ranks", r -> rankOf(r, id(s)) > 0 && rankOf(r, id(s)) <= 10), r -> o("bangName", r.getString("name"),
                            "mingci", String.valueOf(rankOf(r, id(s))), "time", cycles().get(0).getString("formatTimeStr"))),
                    "zanCheck", liked(meId(me), 1, id(s)), "zTmusic", song(s), "zTuser", up == null ? null : ztUser(up), "zTyqiye", up == null ? null : company(up),
                    "xzTotalCount", counter("download", 1, id(s)), "scTotalCount", likes(1, id(s))));
        });
        on("index/rankingList", q -> ok(map(all("ranks"), r -> {
            List<JSONObject> c = chart(r, cycles().get(0));
            return o("id", id(r), "name", r.getString("name"), "imgUrl", r.getString("imgUrl"), "totalBf", c.stream().mapToInt(s -> s.getIntValue("bf")).sum(),
                    "makeRankNum", calls(id(r), cycles().get(0)).size(), "type", r.getIntValue("type"), "startTime", cycles().get(0).getString("startTimeStr"),
                    "musicList", map(c.subList(0, Math.min(3, c.size())), s -> o("id", id(s), "mname", s.getString("mname"), "singer", singers(s))));
        })));
        on("paihangbang/rankDetail", q -> {
            JSONObject r = need("ranks", q.i("id"));
            JSONObject cycle = q.has("cycleId") ? cycles().stream().filter(c -> id(c) == q.i("cycleId")).findFirst().orElseThrow(() -> fail("榜单周期不存在")) : cycles().get(0);
            List<Object> songs = map(chart(r, cycle), Api::song);
            return ok(o("cover", r.getString("imgUrl"), "bname", r.getString("name"), "bfCount", chart(r, cycle).stream().mapToInt(s -> s.getIntValue("bf")).sum(),
                    "startTime", cycle.getString("startTimeStr"), "endTime", cycle.getString("endTimeStr"),
                    "musics", q.i("isAll") == 1 ? o("code", 200, "total", songs.size(), "rows", songs) : rows(q, songs, null), "musicList", q.i("isAll") == 1 ? songs : q.slice(songs)));
        });
        on("paihangbang/rankDateList", q -> { need("ranks", q.i("id")); return ok(cycles()); });
        on("bangdan/dabang", q -> {
            JSONObject me = q.me(), s = need("songs", q.i("songId")), r = need("ranks", q.i("bangdanId"));
            if (q.i("yinyuebi") <= 0) throw fail("请选择打榜音乐币数量");
            if (r.getIntValue("type") != 0) throw fail("该榜单不能打榜");
            coins(me, "ye", -q.i("yinyuebi"), "3", "打榜：" + s.getString("mname"));
            int before = rankOf(r, id(s));
            insert("calls", o("uid", id(me), "mid", id(s), "bid", id(r), "coins", q.i("yinyuebi"), "time", now()));
            return ok(JSON.toJSONString(o("paiming", rankOf(r, id(s)), "riseCheck", rankOf(r, id(s)) < before)));
        });
        on("paihangbang/dabangDetail", q -> {
            JSONObject s = need("songs", q.i("mid")), r = need("ranks", q.i("bid"));
            int coins = callCoins(id(r), id(s), cycles().get(0));
            return ok(JSON.toJSONString(o("paiming", String.valueOf(rankOf(r, id(s))), "content", "本期已获得" + coins + "音乐币打榜支持", "total", coins)));
        });
        on("index/banner", q -> {
            if (q.i("queryType") == 2) return ok(map(where("banners", b -> "song".equals(b.getString("pos"))), b -> o("bfType", 1, "bimg", b.getString("bimg"),
                    "burl", b.getString("burl"), "client", 7, "clientType", "7", "id", id(b), "musicId", String.valueOf(q.i("musicId")), "status", 1, "shangjiaTime", null, "xiajiaTime", null)));
            return ok(banners(q.i("queryType") == 4 ? "start" : q.i("queryType") == 5 ? "comment" : q.i("queryType") == 3 ? "rank" : "home"));
        });
        on("music/makeKTV", q -> {
            JSONObject me = q.me();
            List<Integer> mids = idList(q.s("songId"));
            if (mids.isEmpty()) throw fail("请选择歌曲");
            if (one("orders", o -> o.getIntValue("uid") == id(me) && o.getIntValue("orderType") == 6 && o.getIntValue("orderStatus") == 2 && idList(o.getString("mids")).containsAll(mids)) == null) throw fail("订单未支付");
            insert("ktvRequests", o("uid", id(me), "mids", q.s("songId"), "email", q.s("email"), "time", now()));
            return ok(null);
        });
        on("musicianCreation/creationMusic", q -> {
            JSONObject me = q.me();
            if (q.s("sname").isEmpty() || q.s("surl").isEmpty()) throw fail("请上传歌曲");
            JSONObject al = q.i("albumId") == 0 ? null : need("albums", q.i("albumId"));
            List<Integer> singerIds = idList(q.s("singerIds"));
            JSONObject s = insert("songs", o("mname", q.s("sname"), "singerIds", singerIds.isEmpty() ? List.of(id(me)) : singerIds, "albumId", al == null ? 0 : id(al),
                    "typeIds", idList(q.s("stype")), "mimg", q.s("coverUrl"), "murl", q.s("surl"), "accompanyUrl", q.s("accompanyUrl"), "nduration", q.s("nduration"),
                    "geci", q.s("lyric"), "ci", q.s("ci"), "qu", q.s("qu"), "ciIds", q.s("ciIds"), "quIds", q.s("quIds"), "copyrightImg", q.s("copyrightImg"),
                    "isktv", q.i("ktvState") == 1 ? "1" : "0", "tengxunState", q.i("tengxunState"), "bf", 0, "uid", id(me), "status", 0, "createTime", now()));
            return ok(id(s));
        });
        on("music/submitLyric", q -> {
            q.me();
            JSONObject s = need("songs", q.i("songId"));
            if (q.s("lyricUrl").isEmpty()) throw fail("请上传歌词");
            s.put("lyricUrl", q.s("lyricUrl"));
            byte[] f = files.get(q.s("lyricUrl").replaceAll(".*/", ""));
            if (f != null) s.put("geci", new String(f, java.nio.charset.StandardCharsets.UTF_8));
            return ok(null);
        });
        on("music/queryMusicByAlbumId", q -> {
            JSONObject me = q.me();
            int st = q.i("queryType");
            List<JSONObject> l = where("songs", s -> s.getIntValue("albumId") == q.i("zid") && s.getIntValue("status") == st && (s.getIntValue("uid") == id(me) || ids(s, "singerIds").contains(id(me))));
            return rows(q, map(l, s -> o("id", id(s), "mname", s.getString("mname"), "mimg", s.getString("mimg"), "singer", singers(s), "bf", s.getIntValue("bf"),
                    "dabangCount", where("calls", c -> c.getIntValue("mid") == id(s)).stream().mapToInt(c -> c.getIntValue("coins")).sum(), "failReson", s.getString("failReson"),
                    "ncreateTime", s.getString("createTime"), "mvCheck", one("mvs", m -> m.getIntValue("mid") == id(s)) == null, "ktvCheck", !"1".equals(s.getString("isktv")),
                    "mvLabel", one("mvs", m -> passed(m) && m.getIntValue("mid") == id(s)) != null,
                    "bangList", map(where("ranks", r -> rankOf(r, id(s)) > 0 && rankOf(r, id(s)) <= 10), r -> o("bangName", r.getString("name"), "mingci", String.valueOf(rankOf(r, id(s))), "time", cycles().get(0).getString("formatTimeStr"))))), null);
        });

        // --- song lists
        on("gedan/mineGedan", q -> ok(q.slice(map(reversed(where("songlists", g -> g.getIntValue("uid") == id(q.me()))), Api::songlist))));
        on("gedan/submitGedan", q -> {
            JSONObject me = q.me();
            if (q.s("gname").trim().isEmpty()) throw fail("请输入歌单名称");
            return ok(id(insert("songlists", o("gname", q.s("gname"), "gimg", q.has("gimg") ? q.s("gimg") : url("img/06d6a0.png"), "gsubmit", q.s("gsubmit"), "uid", id(me),
                    "songIds", new JSONArray(), "recommend", 0, "bf", 0, "createTime", now()))));
        });
        on("gedan/editGedan", q -> {
            JSONObject g = own(q, "songlists", q.i("id"));
            for (String k : new String[]{"gname", "gimg", "gsubmit"}) if (q.p.containsKey(k)) g.put(k, q.s(k));
            return ok(id(g));
        });
        on("gedan/deleteGedan", q -> { JSONObject g = own(q, "songlists", q.i("id")); all("songlists").remove(g); return ok(null); });
        on("music/addTuGedan", q -> {
            JSONObject g = own(q, "songlists", q.i("gedanId"));
            need("songs", q.i("songId"));
            if (ids(g, "songIds").contains(q.i("songId"))) throw fail("歌曲已在歌单中");
            g.getJSONArray("songIds").add(q.i("songId"));
            return ok(null);
        });
        on("music/removeTuGedan", q -> { own(q, "songlists", q.i("gedanId")).getJSONArray("songIds").remove((Object) q.i("songId")); return ok(null); });
        on("more/gedanMore", q -> rows(q, map(where("songlists", g -> g.getIntValue("recommend") == 1 || !ids(g, "songIds").isEmpty()), Api::songlist), null));
        on("gedan/gedanDetail", q -> {
            JSONObject me = q.opt(), g = need("songlists", q.i("id"));
            List<JSONObject> songs = map(ids(g, "songIds"), i -> byId("songs", i)).stream().filter(Objects::nonNull).map(s -> (JSONObject) s).collect(Collectors.toList());
            return o("code", 200, "msg", "查询成功", "total", songs.size(), "data", songlistDetail(g, me, q.i("isAll") == 1 ? songs : q.slice(songs)));
        });

        // --- MVs
        on("more/mvMore", q -> { JSONObject me = q.opt(); return rows(q, map(sorted(where("mvs", Api::passed), desc("time")), m -> mv(m, me)), null); });
        on("mv/createMv", q -> {
            JSONObject me = q.me(), s = need("songs", q.i("mid"));
            if (s.getIntValue("uid") != id(me) && !ids(s, "singerIds").contains(id(me))) throw fail("只能为自己的歌曲上传MV");
            return ok(id(insert("mvs", o("mid", id(s), "uid", id(me), "mvurl", q.s("mvurl"), "mvTitle", q.s("mvTitle"), "backUrl", q.s("nvideoFirstPic"),
                    "nduration", q.s("nduration"), "status", 0, "bf", 0, "time", now(), "jianjie", ""))));
        });
        on("mv/getMVDetail", q -> {
            JSONObject me = q.opt(), m = need("mvs", q.i("id")), up = user(m.getIntValue("uid")), s = byId("songs", m.getIntValue("mid"));
            return ok(o("mvInfo", mv(m, me), "userInfo", JSON.toJSONString(o("id", id(up), "yname", up.getString("yname"), "uimg", up.getString("uimg"))), "musicInfo", s == null ? null : song(s)));
        });

        // --- search
        on("search/content", q -> {
            List<String> l = new ArrayList<>();
            passedSongs().forEach(s -> { if (like(s.getString("mname"), q.s("content"))) l.add(s.getString("mname")); });
            all("users").forEach(u -> { if (isSinger(u) && like(u.getString("yname"), q.s("content"))) l.add(u.getString("yname")); });
            all("albums").forEach(a -> { if (passed(a) && like(a.getString("zname"), q.s("content"))) l.add(a.getString("zname")); });
            return ok(l.stream().distinct().limit(10).collect(Collectors.toList()));
        });
        on("search/comprehensive", q -> {
            JSONObject me = q.opt();
            String k = q.s("keyword");
            return ok(o("ztz", map(searchAlbums(k), Api::album), "tuser", map(searchUsers(k, true), u -> person(u, me)), "tmusic", map(searchSongs(k), Api::song),
                    "gedan", map(searchLists(k), Api::songlist), "mvvos", map(searchMvs(k), Api::searchMv)));
        });
        on("search/result", q -> {
            JSONObject me = q.opt();
            String k = q.s("content");
            switch (q.i("queryType")) {
                case 1: return rows(q, map(searchSongs(k), Api::song), null);
                case 2: return rows(q, map(searchUsers(k, true), u -> person(u, me)), null);
                case 3: return rows(q, map(searchMvs(k), Api::searchMv), null);
                case 4: return rows(q, map(searchAlbums(k), Api::album), null);
                case 5: return rows(q, map(searchLists(k), Api::songlist), null);
                default: return rows(q, map(searchUsers(k, false), u -> person(u, me)), null);
            }
        });

        // --- mine: likes, comments, sign-in, messages, data
        on("likeOrHistory/queryAll", q -> {
            JSONObject me = q.me();
            int t = q.i("ntype"), kind = q.has("type") ? q.i("type") : 1;
            List<JSONObject> l = reversed(where("likes", x -> x.getIntValue("uid") == id(me) && x.getIntValue("type") == t && Math.max(1, x.getIntValue("kind")) == kind));
            List<JSONObject> r = l.stream().map(x -> byId(LIKE_TABLE[t], x.getIntValue("rid"))).filter(Objects::nonNull).collect(Collectors.toList());
            Function<JSONObject, Object> view = t == 1 ? Api::song : t == 2 ? Api::album : t == 3 ? Api::songlist
                    : t == 4 ? m -> o("mvInfo", mv(m, me), "userInfo", JSON.toJSONString(o("yname", name(m.getIntValue("uid")))), "musicInfo", byId("songs", m.getIntValue("mid")) == null ? null : song(byId("songs", m.getIntValue("mid"))))
                    : c -> circle(c, me);
            return ok(rows(q, map(r, view), null));
        });
        on("comment/mine", q -> {
            JSONObject me = q.me();
            return rows(q, map(sorted(where("comments", c -> c.getIntValue("uid") == id(me) && c.getIntValue("type") == q.i("resourcesType")), desc("ptime")), c -> comment(c, me)), null);
        });
        on("signIn/info", q -> ok(signInfo(q.me())));
        on("signIn/doSign", q -> sign(q.me(), fmt("yyyy-MM-dd", today())));
        on("signIn/supplementSignIn", q -> {
            JSONObject me = q.me();
            String day = q.s("day");
            if (day.compareTo(fmt("yyyy-MM-dd", today())) >= 0 || week().stream().noneMatch(day::equals)) throw fail("只能补签本周之前的日期");
            coins(me, "ye", -3, "2", "补签 " + day);
            return sign(me, day);
        });
        on("msg/queryMsgApp", q -> {
            JSONObject me = q.me();
            int read = q.i("queryType") == 1 ? 1 : 0;
            return ok(q.slice(map(sorted(where("messages", m -> m.getIntValue("uid") == id(me) && m.getIntValue("read") == read), desc("mtime")), m -> o(
                    "id", id(m), "mtitle", m.getString("mtitle"), "sysTitle", m.getString("sysTitle"), "mcontext", m.getString("mcontext"), "uid", id(me),
                    "isRead", read == 1, "mtime", m.getString("mtime"), "headline", m.getString("headline"), "messageUrl", m.getString("messageUrl"),
                    "commentType", m.getIntValue("commentType"), "commentResourceId", m.getIntValue("commentResourceId"), "commentId", m.getIntValue("commentId"), "gzUid", m.getIntValue("gzUid")))));
        });
        on("msg/submitRead", q -> {
            JSONObject m = need("messages", q.i("id"));
            if (m.getIntValue("uid") != id(q.me())) throw fail("消息不存在");
            m.put("read", 1);
            return ok(null);
        });
        on("msg/oneKeyRead", q -> { int me = id(q.me()); where("messages", m -> m.getIntValue("uid") == me).forEach(m -> m.put("read", 1)); return ok(null); });
        on("music/getTotalData", q -> {
            JSONObject me = q.me();
            List<JSONObject> mine = songsOf(id(me));
            String yesterday = fmt("yyyy-MM-dd", new Date(System.currentTimeMillis() - 86400000L));
            return ok(o("bfTotal", mine.stream().mapToInt(s -> s.getIntValue("bf")).sum(), "fsTotal", fans(id(me)),
                    "plTotal", mine.stream().mapToInt(s -> comments(1, id(s))).sum(), "scTotal", mine.stream().mapToInt(s -> likes(1, id(s))).sum(),
                    "yeBf", count("counters", c -> "play".equals(c.getString("what")) && c.getIntValue("type") == 1 && mine.stream().anyMatch(s -> id(s) == c.getIntValue("rid")) && String.valueOf(c.getString("time")).startsWith(yesterday)),
                    "yeFs", count("follows", f -> f.getIntValue("tid") == id(me) && String.valueOf(f.getString("time")).startsWith(yesterday)),
                    "yePl", count("comments", c -> c.getIntValue("type") == 1 && mine.stream().anyMatch(s -> id(s) == c.getIntValue("rid")) && c.getString("ptime").startsWith(yesterday)),
                    "yeSc", 0));
        });

        // --- money: coins, charge, orders, refuel, withdraw, help, lottery
        on("yinyuebi/classify", q -> ok(all("coinTypes")));
        on("yinyuebi/detail", q -> {
            JSONObject me = q.me();
            List<JSONObject> l = sorted(where("coinLogs", c -> c.getIntValue("uid") == id(me) && c.getString("date").startsWith(q.s("date")) && (q.s("ytype").isEmpty() || q.s("ytype").equals(c.getString("ytype")))), desc("date"));
            int in = l.stream().mapToInt(c -> Math.max(0, c.getIntValue("amount"))).sum(), out = -l.stream().mapToInt(c -> Math.min(0, c.getIntValue("amount"))).sum();
            return ok(o("list", map(q.slice(l), c -> o("date", c.getString("date"), "title", c.getString("title"), "ye", (c.getIntValue("amount") > 0 ? "+" : "") + c.getIntValue("amount"), "isHeader", false, "desc", c.getString("title"))),
                    "money", String.valueOf(me.getIntValue("ye")), "ye", String.valueOf(me.getIntValue("ye")), "expend", String.valueOf(out), "income", String.valueOf(in)));
        });
        on("recharge/rechargeList", q -> ok(all("quickCharges")));
        on("recharge/rechargeRecord", q -> {
            JSONObject me = q.me();
            return ok(map(reversed(where("chargeRecords", c -> c.getIntValue("uid") == id(me))), c -> o("id", id(c), "lname", c.getString("lname"), "ldate", c.getString("ldate"),
                    "ltime", c.getString("ltime"), "lcontext", c.getString("lname"), "tid", c.getIntValue("tid"), "uid", id(me), "lmoney", c.getString("lmoney"), "lnum", c.getString("lmoney"), "zt", c.getString("zt"))));
        });
        on("pay/createOrder", q -> {
            JSONObject me = q.me();
            int t = q.i("orderType");
            if (q.i("payType") != 1 && q.i("payType") != 2 && q.i("payType") != 8) throw fail("不支持的支付方式");
            JSONObject item = t == 9 ? byId("refuelCharges", q.i("rechargeId")) : t == 1 || t == 7 ? byId("quickCharges", q.i("rechargeId")) : null;
            if (item != null && Double.parseDouble(item.getString("nmoney")) != Double.parseDouble(q.s("totalAmount"))) throw fail("订单金额不正确");
            if ((t == 4 || t == 5) && Double.parseDouble(q.s("totalAmount")) != byId("prices", me.getIntValue("ntype") == 2 || one("applies", a -> a.getIntValue("uid") == id(me) && a.getIntValue("vType") == 2) != null ? 2 : 1).getIntValue("fee")) throw fail("订单金额不正确");
            String title = t == 1 || t == 7 ? (item == null ? "" : item.getIntValue("ye")) + "个音乐币" : t == 9 ? (item == null ? "" : item.getIntValue("ye")) + "个加油币"
                    : t == 3 ? "抽奖券" : t == 4 ? "音乐人认证" : t == 5 ? "音乐人续费" : t == 6 ? "伴奏制作" : "订单";
            return ok(newOrder(q, me, title));
        });
        on("pay/queryOrderNum", q -> {
            JSONObject me = q.me(), order = one("orders", r -> q.s("orderNo").equals(r.getString("orderNo")) && r.getIntValue("uid") == id(me));
            return ok(order == null ? 0 : order.getIntValue("orderStatus"));
        });
        on("pay/queryAllPlatformProductFee", q -> ok(o("productPrice", (double) need("prices", q.i("iosProduct")).getIntValue("fee"))));
        on("jyrecharge/rechargeList", q -> ok(all("refuelCharges")));
        on("jyrecharge/orderRechargeList", q -> {
            Function<String, Object> kind = k -> map(where("refuelRules", r -> k.equals(r.getString("kind"))), r -> o("id", id(r), "iosId", null, "jyMinType", r.getIntValue("jyMinType"),
                    "nmoney", r.getIntValue("nmoney"), "nsort", r.getIntValue("nsort"), "nstate", 1, "type", 1, "ye", r.getIntValue("ye")));
            return ok(o("bf", kind.apply("bf"), "pl", kind.apply("pl"), "sc", kind.apply("sc"), "xz", kind.apply("xz"), "orderValidTime", 7));
        });
        on("jiayou/jiayou", q -> {
            JSONObject me = q.me(), s = need("songs", q.i("mid"));
            int total = 0;
            for (String k : new String[]{"bf", "pl", "sc", "xz"}) {
                int n = q.i(k + "count");
                if (n == 0) continue;
                JSONObject rule = one("refuelRules", r -> k.equals(r.getString("kind")) && r.getIntValue("ye") == n);
                if (rule == null) throw fail("加油档位不存在");
                total += rule.getIntValue("nmoney");
            }
            int days = Math.max(1, q.i("orderInvaidTime"));
            if (total == 0) throw fail("请选择加油项目");
            if (total != q.i("lmoney")) throw fail("加油币数量不正确");
            coins(me, "jy", -total, null, null);
            insert("refuels", o("uid", id(me), "mid", id(s), "mname", s.getString("mname"), "singer", singers(s), "mimg", s.getString("mimg"), "lmoney", (double) total,
                    "bfcount", q.i("bfcount"), "plcount", q.i("plcount"), "sccount", q.i("sccount"), "xzcount", q.i("xzcount"), "bfbicount", (double) q.i("bfbicount"),
                    "plbicount", (double) q.i("plbicount"), "scbicount", (double) q.i("scbicount"), "xzbicount", (double) q.i("xzbicount"), "status", 1, "createTime", now(), "days", days));
            return ok(null);
        });
        on("jiayou/queryjiayouList", q -> {
            JSONObject me = q.me();
            return ok(q.slice(reversed(where("refuels", r -> r.getIntValue("uid") == id(me) && (q.s("mname").isEmpty() || like(r.getString("mname"), q.s("mname")))))));
        });
        on("jyrecharge/rechargeRecord", q -> {
            JSONObject me = q.me();
            List<JSONObject> l = new ArrayList<>();
            where("orders", r -> r.getIntValue("uid") == id(me) && r.getIntValue("orderType") == 9 && r.getIntValue("orderStatus") == 2).forEach(r -> l.add(bill(r.getString("orderTitle"), r.getString("createTime"), (int) r.getDoubleValue("orderAmount"), 1, id(me))));
            where("refuels", r -> r.getIntValue("uid") == id(me)).forEach(r -> l.add(bill("加油：" + r.getString("mname"), r.getString("createTime"), -(int) r.getDoubleValue("lmoney"), 2, id(me))));
            return ok(q.slice(sorted(where2(l, b -> b.getString("ltime").startsWith(q.s("month"))), desc("ltime"))));
        });
        on("tixian/search", q -> {
            JSONObject me = q.me();
            return ok(o("cid", me.getString("bank"), "kaihuhang", me.getString("kaihuhang"), "kaihuming", me.getString("kaihuming"), "nstartyearfee", me.getString("vip"),
                    "tixianAllAmount", String.valueOf(earned(me)), "tixianAmount", String.valueOf(withdrawable(me)), "tixianShouxuFee", "0.48", "tixianType", "1"));
        });
        on("tixian/doTixian", q -> {
            JSONObject me = q.me();
            java.math.BigDecimal amount = new java.math.BigDecimal(q.s("tixianAmount").isEmpty() ? "0" : q.s("tixianAmount"));
            if (amount.signum() <= 0) throw fail("请输入提现金额");
            if (amount.compareTo(new java.math.BigDecimal(withdrawable(me))) > 0) throw fail("可提现金额不足");
            if (me.getString("vip") == null || me.getString("vip").compareTo(fmt("yyyy-MM-dd", new Date())) < 0) throw fail("会员已过期，请先续费");
            me.putAll(o("bank", q.s("cid"), "kaihuhang", q.s("kaihuhang"), "kaihuming", q.s("kaihuming")));
            insert("withdrawals", o("uid", id(me), "applayTixianTime", now(), "tixianStatus", 0, "tixianAmount", amount.toPlainString(),
                    "tixianShouxuFee", amount.multiply(new java.math.BigDecimal("0.48")).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString()));
            return ok(null);
        });
        on("tixian/record", q -> { int me = id(q.me()); return rows(q, reversed(where("withdrawals", w -> w.getIntValue("uid") == me)), null); });
        on("zhuli/queryAllGoods", q -> ok(all("goods")));
        on("zhuli/doZhuli", q -> {
            JSONObject me = q.me(), g = need("goods", q.i("goodsId"));
            int t = q.i("ztype");
            JSONObject target = t == 1 ? need("songs", q.i("id")) : need("users", q.i("id"));
            coins(me, "ye", -g.getIntValue("lprice"), "4", "助力：" + (t == 1 ? target.getString("mname") : target.getString("yname")));
            List<Integer> receivers = t == 1 ? ids(target, "singerIds") : List.of(id(target));
            for (int r : receivers) { JSONObject u = user(r); u.put(t == 1 ? "gequYe" : "geshouYe", u.getIntValue(t == 1 ? "gequYe" : "geshouYe") + g.getIntValue("lprice") / receivers.size()); }
            insert("zhuli", o("uid", id(me), "ztype", t, "tid", id(target), "goodsId", id(g), "coins", g.getIntValue("lprice"), "time", now()));
            return ok(null);
        });
        on("zhuli/zhuliContentWithPage", q -> rows(q, map(reversed(where("zhuli", z -> z.getIntValue("ztype") == q.i("ztype") && z.getIntValue("tid") == q.i("id"))), z -> {
            JSONObject u = user(z.getIntValue("uid")), g = byId("goods", z.getIntValue("goodsId"));
            return o("content", "赠送了" + g.getString("lname"), "contentImg", g.getString("limg"), "yeCount", String.valueOf(z.getIntValue("coins")), "uimg", u.getString("uimg"),
                    "yname", u.getString("yname"), "ztime", z.getString("time"), "ntype", u.getIntValue("ntype"));
        }), null));
        on("zhuli/totalZhuli", q -> {
            JSONObject me = q.me();
            List<JSONObject> l = zhuliOf(me, q.i("ztype") == 1);
            return ok(JSON.toJSONString(o("zhuliIncome", l.stream().mapToInt(z -> z.getIntValue("coins")).sum(),
                    "zhuliPerson", l.stream().map(z -> q.i("ztype") == 1 ? z.getIntValue("ztype") + ":" + z.getIntValue("tid") : String.valueOf(z.getIntValue("uid"))).distinct().count(),
                    "zhuliSong", l.stream().filter(z -> z.getIntValue("ztype") == 1).map(z -> z.getIntValue("tid")).distinct().count())));
        });
        on("zhuli/mineZhuli", q -> rows(q, map(where2(zhuliOf(q.me(), true), z -> z.getIntValue("ztype") == (q.i("ztype") == 1 ? 2 : 1)), Api::zhuliDetail), null));
        on("zhuli/othersZhuli", q -> rows(q, map(where2(zhuliOf(q.me(), false), z -> z.getIntValue("ztype") == (q.i("ztype") == 1 ? 2 : 1)), Api::zhuliDetail), null));
        on("yinyuebi/moneyDetail", q -> {
            JSONObject me = q.me();
            boolean income = q.i("queryType") == 1;
            int t = q.i("detailType");
            List<JSONObject> l;
            if (t == 0) l = where("calls", c -> c.getIntValue("uid") == id(me));
            else if (t == 1 || t == 2) l = where2(zhuliOf(me, !income), z -> z.getIntValue("ztype") == (t == 1 ? 2 : 1));
            else if (t == 100) l = where("coinLogs", c -> c.getIntValue("uid") == id(me) && (income == c.getIntValue("amount") > 0) && !"3".equals(c.getString("ytype")) && !"4".equals(c.getString("ytype")));
            else l = new ArrayList<>();
            return rows(q, map(reversed(l), r -> moneyDetail(r)), null);
        });
        on("choujiang/rules", q -> ok(map(all("prizes"), p -> o("id", id(p), "jn1", p.getString("jn1"), "jn2", p.getString("jn2"), "jilv", p.getDoubleValue("jilv"), "cimg", p.getString("cimg"), "jzx", p.getIntValue("jzx")))));
        on("choujiang/surplus", q -> ok(q.me().getIntValue("choujiang")));
        on("choujiang/clickChouJiang", q -> ok(draw(q.me())));
        on("choujiang/inputReceivingInfo", q -> {
            JSONObject me = q.me(), d = need("draws", q.i("logId"));
            if (d.getIntValue("uid") != id(me) || d.getIntValue("jzx") != 1) throw fail("该奖品无需填写收货信息");
            if (q.s("recipient").isEmpty() || q.s("recipientPhone").isEmpty() || q.s("recipientAddress").isEmpty()) throw fail("请填写完整的收货信息");
            d.putAll(o("recipient", q.s("recipient"), "recipientPhone", q.s("recipientPhone"), "recipientAddress", q.s("recipientAddress"), "jn1Status", 1));
            return ok(null);
        });
        on("choujiang/chouJiangHistory", q -> {
            int me = id(q.me());
            return rows(q, map(reversed(where("draws", d -> d.getIntValue("uid") == me)), d -> o("createTime", d.getString("createTime"), "id", id(d), "jn1", d.getString("jn1"),
                    "jn1Desc", d.getIntValue("jn1Desc"), "jn1Id", d.getIntValue("ruleId"), "jn1Status", d.getIntValue("jn1Status"), "jn1Time", d.getString("createTime"), "userId", me, "jzx", d.getIntValue("jzx"))), null);
        });

        registerCommon();
    }

    /** One lottery draw from the prize list by weight; costs one chance. */
    static JSONObject draw(JSONObject me) {
        if (me.getIntValue("choujiang") <= 0) throw fail("抽奖次数不足");
        double r = random.nextDouble() * all("prizes").stream().mapToDouble(p -> p.getDoubleValue("jilv")).sum();
        JSONObject prize = null;
        for (JSONObject p : all("prizes")) { prize = p; if ((r -= p.getDoubleValue("jilv")) < 0) break; }
        me.put("choujiang", me.getIntValue("choujiang") - 1);
        if (prize.getIntValue("coins") > 0) coins(me, "ye", prize.getIntValue("coins"), "5", "抽奖：" + prize.getString("jn1"));
        JSONObject log = insert("draws", o("uid", id(me), "ruleId", id(prize), "jn1", prize.getString("jn1"), "jn1Desc", 2, "jzx", prize.getIntValue("jzx"), "createTime", now()));
        return o("ruleId", id(prize), "logId", id(log));
    }

    static List<JSONObject> where2(List<JSONObject> l, java.util.function.Predicate<JSONObject> p) { return l.stream().filter(p).collect(Collectors.toList()); }

    static JSONObject own(Q q, String table, int id) {
        JSONObject r = need(table, id);
        if (r.getIntValue("uid") != id(q.me())) throw fail("无权操作");
        return r;
    }

    static JSONObject playlist(JSONObject me) {
        JSONObject p = one("playlists", r -> r.getIntValue("uid") == id(me));
        return p != null ? p : insert("playlists", o("uid", id(me), "songIds", new JSONArray()));
    }

    static JSONObject addToPlaylist(Q q, List<Integer> songIds) {
        JSONArray l = playlist(q.me()).getJSONArray("songIds");
        for (int i : songIds) { need("songs", i); l.remove((Object) i); l.add(i); }
        return ok(null);
    }

    /** Today's date for sign-in (a test may set another one through Backend.today). */
    static Date today;
    static Date today() { return today != null ? today : new Date(); }

    static List<String> week() {
        Calendar c = Calendar.getInstance();
        c.setTime(today());
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        List<String> l = new ArrayList<>();
        for (int k = 0; k < 7; k++, c.add(Calendar.DAY_OF_YEAR, 1)) l.add(fmt("yyyy-MM-dd", c.getTime()));
        return l;
    }

    static boolean signed(int uid, String day) { return one("signs", s -> s.getIntValue("uid") == uid && day.equals(s.getString("day"))) != null; }

    static JSONObject signInfo(JSONObject me) {
        String today = fmt("yyyy-MM-dd", today());
        int streak = 0;
        for (long t = today().getTime() - (signed(id(me), today) ? 0 : 86400000L); signed(id(me), fmt("yyyy-MM-dd", new Date(t))); t -= 86400000L) streak++;
        String[] titles = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
        List<String> w = week();
        return o("allSignInCount", count("signs", s -> s.getIntValue("uid") == id(me)), "continuityCount", streak, "todaySinginCheck", signed(id(me), today),
                "yeCount", where("coinLogs", l -> l.getIntValue("uid") == id(me) && "2".equals(l.getString("ytype")) && l.getIntValue("amount") > 0).stream().mapToInt(l -> l.getIntValue("amount")).sum(),
                "innerDay", map(w, d -> o("day", d, "dayTitle", titles[w.indexOf(d)], "signState", signed(id(me), d) ? 1 : d.compareTo(today) < 0 ? 3 : 0, "ye", "+" + (w.indexOf(d) == 6 ? 20 : 5))));
    }

    static JSONObject sign(JSONObject me, String day) {
        if (signed(id(me), day)) throw fail("已签到");
        insert("signs", o("uid", id(me), "day", day));
        coins(me, "ye", week().indexOf(day) == 6 ? 20 : 5, "2", "签到 " + day);
        return ok(signInfo(me));
    }

    static JSONObject bill(String name, String time, int money, int type, int uid) {
        return o("id", 0, "lname", name, "ltime", time, "ldate", time.substring(0, 10), "lmoney", money, "lmoney2", money, "type", type, "uid", uid, "suid", uid, "tid", 0, "zuid", 0, "zj", 0, "lcontext", name);
    }

    static int earned(JSONObject u) { return (u.getIntValue("gequYe") + u.getIntValue("geshouYe")) / 10; }

    static String withdrawable(JSONObject u) {
        java.math.BigDecimal out = where("withdrawals", w -> w.getIntValue("uid") == id(u)).stream().map(w -> new java.math.BigDecimal(w.getString("tixianAmount"))).reduce(java.math.BigDecimal.ZERO, java.math.BigDecimal::add);
        return new java.math.BigDecimal(earned(u)).subtract(out).toPlainString();
    }

    /** Help records given (mine=true) or received by the user, for singers (ztype 2) and the user's songs (ztype 1). */
    static List<JSONObject> zhuliOf(JSONObject me, boolean mine) {
        return where("zhuli", z -> mine ? z.getIntValue("uid") == id(me)
                : z.getIntValue("ztype") == 2 ? z.getIntValue("tid") == id(me) : byId("songs", z.getIntValue("tid")) != null && ids(byId("songs", z.getIntValue("tid")), "singerIds").contains(id(me)));
    }

    static JSONObject zhuliDetail(JSONObject z) {
        JSONObject u = user(z.getIntValue("uid")), g = byId("goods", z.getIntValue("goodsId"));
        JSONObject s = z.getIntValue("ztype") == 1 ? byId("songs", z.getIntValue("tid")) : null, target = z.getIntValue("ztype") == 2 ? user(z.getIntValue("tid")) : null;
        return o("musicAlbmName", s == null ? target.getString("yname") : song(s).getString("albumName"), "musicImg", s == null ? target.getString("uimg") : s.getString("mimg"),
                "musicName", s == null ? target.getString("yname") : s.getString("mname"), "musicSingerName", s == null ? target.getString("yname") : singers(s),
                "yinyuebi", String.valueOf(z.getIntValue("coins")), "yinyuebi2", String.valueOf(z.getIntValue("coins")), "zhuliContent", "赠送了" + g.getString("lname"),
                "zhuliContentImg", g.getString("limg"), "zhuliTime", z.getString("time"), "zhuliUser", u.getString("yname"), "zhuliUserHead", u.getString("uimg"),
                "zhuliUserYinyueren", u.getIntValue("ntype") == 0 ? "0" : "1", "ntype", target == null ? 0 : target.getIntValue("ntype"));
    }

    static JSONObject moneyDetail(JSONObject r) {
        if (r.containsKey("goodsId")) {
            JSONObject v = zhuliDetail(r);
            v.putAll(o("money", v.getString("yinyuebi"), "lmoney", r.getIntValue("coins"), "ltime", r.getString("time"), "lname", v.getString("zhuliContent"),
                    "mimg", v.getString("musicImg"), "songName", v.getString("musicName"), "singerName", v.getString("musicSingerName"), "createTime", r.getString("time"), "mid", r.getIntValue("tid")));
            return v;
        }
        if (r.containsKey("bid")) {
            JSONObject s = byId("songs", r.getIntValue("mid")), rank = byId("ranks", r.getIntValue("bid"));
            return o("ztb", o("id", id(rank), "bname", rank.getString("name")), "ztmusic", song(s), "zrank", o("name", rank.getString("name")), "lmoney", String.valueOf(r.getIntValue("coins")),
                    "paiming", rankOf(rank, id(s)), "ltime", r.getString("time"), "lname", "打榜：" + s.getString("mname"), "ntype", 0, "yinyuebi", String.valueOf(r.getIntValue("coins")));
        }
        return o("lname", r.getString("title"), "ltime", r.getString("date"), "lmoney", Math.abs(r.getIntValue("amount")), "money", String.valueOf(Math.abs(r.getIntValue("amount"))),
                "lcontext", r.getString("title"), "createTime", r.getString("date"), "ntype", 0, "mid", 0);
    }

    static List<JSONObject> searchSongs(String k) { return where("songs", s -> passed(s) && (like(s.getString("mname"), k) || like(singers(s), k))); }

    static List<JSONObject> searchUsers(String k, boolean singers) { return where("users", u -> isSinger(u) == singers && u.containsKey("yname") && like(u.getString("yname"), k)); }

    static List<JSONObject> searchAlbums(String k) { return where("albums", a -> passed(a) && like(a.getString("zname"), k)); }

    static List<JSONObject> searchLists(String k) { return where("songlists", g -> like(g.getString("gname"), k)); }

    static List<JSONObject> searchMvs(String k) { return where("mvs", m -> passed(m) && (like(m.getString("mvTitle"), k) || like(mv(m, null).getString("mname"), k))); }

    static JSONObject searchMv(JSONObject m) {
        JSONObject v = mv(m, null);
        return o("id", id(m), "mvImg", m.getString("backUrl"), "name", m.getString("mvTitle"), "singer", v.getString("singer"), "duration", m.getString("nduration"));
    }

    // ------------------------------------------------------------------ CommonApi, CircleApi, CommentApi, AlbumApi (paths in notes/backend.md)

    static void registerCommon() {
        on("index/recommend", q -> {
            JSONObject me = q.opt();
            List<JSONObject> songs = passedSongs();
            return ok(o("zTbanners", banners("home"), "newSongs", map(sorted(songs, desc("createTime")), Api::song),
                    "hotSinger", map(sorted(where("users", Api::isSinger), Comparator.comparingInt((JSONObject u) -> -fans(id(u)))), u -> singer(u, me)),
                    "recommendAlbum", map(where("albums", Api::passed), Api::album), "yinjiuGedan", map(where("songlists", g -> g.getIntValue("recommend") == 1), Api::songlist),
                    "yinjiuMusic", map(sorted(songs, Comparator.comparingInt((JSONObject s) -> -s.getIntValue("bf"))), Api::song),
                    "mvSelected", map(where("mvs", m -> passed(m) && m.getIntValue("recommend") == 1), m -> mv(m, me))));
        });
        on("index/musician", q -> {
            JSONObject me = q.opt();
            return ok(o("zTbanners", banners("musician"), "bangzangSinger", map(sorted(where("users", u -> u.getIntValue("ntype") != 0), Comparator.comparingInt((JSONObject u) -> -fans(id(u)))), u -> singer(u, me)),
                    "hotSingerAlbum", map(sorted(where("albums", Api::passed), Comparator.comparingInt((JSONObject a) -> -albumPlays(a))), Api::album)));
        });
        on("appVersion/latest", q -> ok(JSON.parseObject(config("version"))));
        on("appConfig/query", q -> ok(config(q.s("configKey"))));
        // --- web pages the app opens (agreements on the site host, contact, earnings, work data): a title and the yjyy:// links the app handles
        on("share/agreement", q -> page("用户协议"));
        on("share/privaci", q -> page("隐私政策"));
        on("share/mianzeshengming", q -> page("免责声明"));
        on("policy/getUrl", q -> { if (!"contact".equals(q.s("tkey"))) throw new Fail(404, "no such page"); return page("联系客服"); });
        on("mobileRevenueAndExpenditure", q -> page("收益支出明细", "yjyy://income_detail", "收入明细", "yjyy://expense_detail", "支出明细"));
        on("musicianCreationCenter/workData/mobileWorks", q -> page("作品数据", "yjyy://income_detail", "收入明细", "yjyy://expense_detail", "支出明细", "yjyy://back", "返回"));
        on("commonType/certificateType", q -> ok(all("certificateTypes")));
        on("commonType/reportType", q -> ok(all("reportTypes")));
        on("likeOrHistory/add", q -> {
            JSONObject me = q.me();
            int t = q.i("ntype"), kind = Math.max(1, q.i("type"));
            if (t < 1 || t > 6) throw fail("类型错误");
            need(LIKE_TABLE[t], q.i("id"));
            all("likes").removeIf(l -> l.getIntValue("uid") == id(me) && l.getIntValue("type") == t && l.getIntValue("rid") == q.i("id") && Math.max(1, l.getIntValue("kind")) == kind);
            insert("likes", o("uid", id(me), "type", t, "rid", q.i("id"), "kind", kind, "time", now()));
            return ok(likes(t, q.i("id")));
        });
        on("likeOrHistory/remove", q -> {
            JSONObject me = q.me();
            int t = q.i("ntype"), kind = Math.max(1, q.i("type"));
            all("likes").removeIf(l -> l.getIntValue("uid") == id(me) && l.getIntValue("type") == t && l.getIntValue("rid") == q.i("id") && Math.max(1, l.getIntValue("kind")) == kind);
            return ok(likes(t, q.i("id")));
        });
        for (String what : new String[]{"bf", "download", "share"}) {
            on("count/add" + (what.equals("bf") ? "Bf" : what.equals("share") ? "Share" : "Download"), q -> {
                int t = q.i("type"), uid = what.equals("bf") ? id(q.me()) : q.uid();
                // addShare takes ShareDialog's codes (1 singer, 2 user, 3 song, 4 album, 5 song list, 6 MV, 7 circle): songs, MVs, circles count as 1/2/3
                if (what.equals("share")) t = new int[]{0, 11, 12, 1, 14, 15, 2, 3}[Math.max(0, Math.min(7, t))];
                JSONObject r = need(t == 1 ? "songs" : t == 2 ? "mvs" : t == 3 ? "circles" : t == 14 ? "albums" : t == 15 ? "songlists" : "users", q.i("id"));
                if (what.equals("bf")) r.put("bf", r.getIntValue("bf") + 1);
                insert("counters", o("what", what.equals("bf") ? "play" : what, "type", t, "rid", id(r), "uid", uid, "fxType", q.i("fxType"), "time", now()));
                return ok(what.equals("bf") ? r.getIntValue("bf") : counter(what, t, id(r)));
            });
        }
        on("comment/add", q -> addComment(q, q.i("pid")));
        on("comment/list", q -> {
            JSONObject me = q.opt();
            List<JSONObject> l = sorted(where("comments", c -> c.getIntValue("type") == q.i("resourcesType") && c.getIntValue("rid") == q.i("resourceId") && c.getIntValue("pid") == 0), desc("ptime"));
            return rows(q, map(l, c -> comment(c, me)), JSON.toJSONString(o("commentCount", comments(q.i("resourcesType"), q.i("resourceId")))));
        });
        on("comment/sonList", q -> {
            JSONObject me = q.opt();
            return ok(map(sorted(where("comments", c -> c.getIntValue("pid") == q.i("id")), Comparator.comparing(c -> c.getString("ptime"))), c -> comment(c, me)));
        });
        on("comment/delete", q -> {
            JSONObject me = q.me(), c = need("comments", q.i("id"));
            JSONObject r = byId(LIKE_TABLE[COMMENT_TO_LIKE[c.getIntValue("type")]], c.getIntValue("rid"));
            boolean owner = r != null && (r.getIntValue("uid") == id(me) || ids(r, "singerIds").contains(id(me)));
            if (c.getIntValue("uid") != id(me) && !owner) throw fail("无权删除该评论");
            all("comments").removeIf(x -> id(x) == id(c) || x.getIntValue("pid") == id(c));
            return ok(null);
        });
        on("comment/report", q -> {
            JSONObject me = q.me();
            need("comments", q.i("commentId"));
            need("reportTypes", q.i("typeId"));
            insert("reports", o("uid", id(me), "commentId", q.i("commentId"), "reportTypeId", q.i("typeId"), "content", q.s("content"), "time", now()));
            return ok(null);
        });
        on("feedback/submit", q -> {
            if (q.s("content").trim().isEmpty()) throw fail("请输入反馈内容");
            insert("feedback", o("uid", q.uid(), "content", q.s("content"), "time", now()));
            return ok(null);
        });
        on("oss/file/upload", q -> o("code", 200, "msg", "上传成功", "url", store(q)));
        on("tuquan/search", q -> { JSONObject me = q.opt(); return rows(q, map(where("circles", c -> like(c.getString("vcontext"), q.s("content")) || like(name(c.getIntValue("uid")), q.s("content"))), c -> circle(c, me)), null); });
        on("tuquan/detail", q -> ok(circle(need("circles", q.i("id")), q.opt())));
        on("tuquan/mineInfo", q -> {
            JSONObject me = q.me();
            List<JSONObject> mine = where("circles", c -> c.getIntValue("uid") == id(me));
            return ok(o("bf", String.valueOf(mine.stream().mapToInt(c -> c.getIntValue("bf")).sum()), "fx", String.valueOf(mine.stream().mapToInt(c -> counter("share", 3, id(c))).sum()),
                    "pl", String.valueOf(mine.stream().mapToInt(c -> comments(5, id(c))).sum()), "zan", String.valueOf(mine.stream().mapToInt(c -> likes(5, id(c))).sum()),
                    "gexing", me.getString("gexing"), "uimg", me.getString("uimg"), "userLevel", "" + level(id(me)), "xingbie", me.getString("xingbie"), "yname", me.getString("yname")));
        });
        on("tuquan/deleteTuquan", q -> { all("circles").remove(own(q, "circles", q.i("id"))); return ok(null); });
        on("tuquan/submitTuquan", q -> {
            JSONObject me = q.me();
            if (q.s("vurl").isEmpty()) throw fail("请选择图片或视频");
            return ok(id(insert("circles", o("uid", id(me), "vurl", q.s("vurl"), "vcontext", q.s("vcontext"), "ntype", q.i("ntype"), "nvideoFirstPic", q.s("nvideoFirstPic"),
                    "nwidth", q.i("nwidth"), "nheight", q.i("nheight"), "nduration", q.s("nduration"), "isDownload", q.i("isDownload"), "ttime", now(), "bf", 0))));
        });
        on("more/zhuanjiMore", q -> ok(q.slice(map(sorted(where("albums", Api::passed), desc("ztime")), Api::album))));
        on("zhuanji/detail", q -> {
            JSONObject me = q.opt(), a = need("albums", q.i("id"));
            boolean own = me != null && (a.getIntValue("uid") == id(me) || ids(a, "singerIds").contains(id(me)));
            if (!passed(a) && !own) throw fail("专辑审核中");
            return ok(albumDetail(a, me, q.i("isSinger") == 0 && own));
        });
        on("zhuanji/createZhuanji", q -> {
            JSONObject me = q.me();
            if (q.s("zname").trim().isEmpty()) throw fail("请输入专辑名称");
            List<Integer> singerIds = new ArrayList<>();
            for (String n : q.s("yname").split("[,/]")) { JSONObject u = one("users", x -> n.trim().equals(x.getString("yname")) && x.getIntValue("ntype") != 0); if (u != null) singerIds.add(id(u)); }
            if (singerIds.isEmpty()) singerIds.add(id(me));
            return ok(id(insert("albums", o("zname", q.s("zname"), "zimg", q.s("zimg"), "ztime", q.s("ztime"), "jianjie", q.s("jianjie"), "owner", q.s("owner"),
                    "ztype", q.i("ztype"), "uid", id(me), "singerIds", singerIds, "status", me.getIntValue("ntype") == 0 ? 0 : 1))));
        });
        on("lrc:detail", q -> {
            JSONObject s = one("songs", x -> passed(x) && x.getString("mname").equals(q.s("singname")) && (q.s("singer").isEmpty() || like(singers(x), q.s("singer").split("[,/]")[0])));
            if (s == null) throw new Fail(404, "未找到歌词");
            return String.join("<br />", s.getString("geci").replaceAll("\\[[^]]*]", "").split("\n"));
        });
    }

    static JSONObject addComment(Q q, int parent) {
        JSONObject me = q.me();
        int type = q.i("resourcesType");
        if (type < 1 || type > 5) throw fail("类型错误");
        if (q.s("content").trim().isEmpty()) throw fail("请输入评论内容");
        JSONObject r = need(LIKE_TABLE[COMMENT_TO_LIKE[type]], q.i("resourceId"));
        JSONObject p = parent == 0 ? null : need("comments", parent);
        JSONObject c = insert("comments", o("uid", id(me), "type", type, "rid", id(r), "pid", p == null ? 0 : p.getIntValue("pid") == 0 ? id(p) : p.getIntValue("pid"),
                "replyTo", p == null ? 0 : id(p), "pcontext", q.s("content"), "ptime", now()));
        int to = p != null ? p.getIntValue("uid") : r.getIntValue("uid");
        if (to != 0 && to != id(me)) message(to, "评论", p != null ? "回复了你的评论" : "评论了你的作品", me.getString("yname") + "：" + q.s("content"),
                "commentType", type, "commentResourceId", id(r), "commentId", id(c));
        return ok(comment(c, me));
    }
}
