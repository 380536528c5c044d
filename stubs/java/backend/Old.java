// Stand-in for the old servers: the old app API (data.net.API/PayAPI on www.music-app.example, BCResult envelope)
// and the copyright-protection service (data.net.BQAPI), answered from the same in-memory data as Api.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import static backend.Api.*;
import static backend.Backend.*;

final class Old {
    private Old() {}

    static void on(String path, Route r) { ROUTES.put("old:" + path, r); }

    /** BCResult: old screens read the payload from "date" or "data". */
    static JSONObject bc(Object data) { return o("code", 200, "msg", "success", "date", data, "data", data); }

    static JSONObject done(String msg) { return o("code", 200, "msg", msg, "date", msg, "data", msg); }

    /** ResList {list,totalRecords} of the page asked by "page" and the size parameter named. */
    static JSONObject page(Q q, List<?> all, String sizeKey) {
        int size = q.i(sizeKey) > 0 ? q.i(sizeKey) : 10;
        return o("list", slice(all, Math.max(1, q.i("page")), size), "totalRecords", all.size());
    }

    static JSONObject me(Q q, String key) {
        JSONObject u = byId("users", q.i(key));
        if (u == null) throw fail("请先登录");
        return u;
    }

    static String today() { return fmt("yyyy-MM-dd", Api.today()); }

    static boolean vip(JSONObject u) { return u.getString("vip") != null && u.getString("vip").compareTo(today()) >= 0; }

    // ------------------------------------------------------------------ old beans

    static JSONObject user(JSONObject u) {
        int id = id(u), t = u.getIntValue("ntype");
        return o("id", String.valueOf(id), "uname", u.getString("phone"), "yname", u.getString("yname"), "uimg", u.getString("uimg"), "ye", u.getIntValue("ye"),
                "fs", String.valueOf(fans(id)), "jf", "0", "leiji", String.valueOf(spent(id)), "zl", 0, "choujiang", u.getIntValue("choujiang"),
                "isQianDao", signed(id, today()), "unreadMsg", count("messages", m -> m.getIntValue("uid") == id && m.getIntValue("read") == 0),
                "yinyueren", t == 0 ? "" : (t == 2 ? "企业" : "个人") + "音乐人", "yid", t == 0 ? "-1" : String.valueOf(id), "yyrType", t == 0 ? 0 : t == 2 ? 2 : 1, "isTJyyr", t != 0,
                "isSHyyr", t != 0, "isVIPyyr", t != 0 && vip(u), "shStatus", t != 0 ? 3 : 0, "vipTime", u.getString("vip"),
                "diqu", u.getString("diqu"), "gexing", u.getString("gexing"), "shengri", u.getString("shengri"), "xingbie", u.getString("xingbie"));
    }

    static JSONObject singer(JSONObject u, int me) {
        int id = id(u);
        JSONObject v = user(u);
        v.putAll(o("nmane", u.getString("yname"), "fid", u.getIntValue("fid"), "uid", id, "musicnum", songsOf(id).size(), "mvnum", mvsOf(id).size(),
                "znum", albumsOf(id).size(), "isvip", vip(u), "isMyFollow", follows(me, id), "follow", follows(me, id), "jianjie", u.getString("jianjie"),
                "qid", u.getIntValue("qid"), "realname", u.getString("realName"), "yimg", u.getString("uimg"), "fname", singerType(u), "gname", u.getString("gname"),
                "source", u.containsKey("phone") ? 1 : 0, "song_coin", u.getIntValue("gequYe"), "singer_coin", u.getIntValue("geshouYe"), "kaihuhang", u.getString("kaihuhang"), "cid", u.getString("bank")));
        return v;
    }

    static JSONObject music(JSONObject s) {
        JSONObject al = byId("albums", s.getIntValue("albumId")), v = song(s);
        List<Integer> singerIds = ids(s, "singerIds");
        return o("id", String.valueOf(id(s)), "songId", id(s), "mid", String.valueOf(id(s)), "mname", s.getString("mname"), "yname", singers(s),
                "singer", singers(s), "singer_ids", singerIds.stream().map(String::valueOf).collect(Collectors.joining(",")), "singer_default", singers(s),
                "yid", singerIds.isEmpty() ? "" : String.valueOf(singerIds.get(0)), "uid", String.valueOf(s.getIntValue("uid")), "mimg", s.getString("mimg"),
                "murl", v.getString("murl"), "music1", v.getString("murl"), "bf", s.getIntValue("bf"), "geci", s.getString("geci"), "ci", s.getString("ci"), "qu", s.getString("qu"),
                "isktv", s.getString("isktv"), "sh", String.valueOf(s.getIntValue("status")), "isfaxing", "1", "isfufei", "0", "zid", al == null ? "" : String.valueOf(id(al)),
                "zname", al == null ? "" : al.getString("zname"), "zimg", al == null ? "" : al.getString("zimg"), "ztime", al == null ? "" : al.getString("ztime"),
                "hasMv", v.getIntValue("mvid") > 0, "mv_url", v.getIntValue("mvid") > 0 ? mv(byId("mvs", v.getIntValue("mvid")), null).getString("mvUrl") : null,
                "time", s.getString("createTime"), "accompaniment_url", s.getString("accompanyUrl"));
    }

    static List<Object> musics(List<JSONObject> songs) { return map(songs, Old::music); }

    static JSONObject album(JSONObject a) {
        JSONObject v = Api.album(a);
        return o("id", String.valueOf(id(a)), "zname", a.getString("zname"), "zimg", a.getString("zimg"), "ztime", a.getString("ztime"), "yname", v.getString("yname"),
                "owner", v.getString("owner"), "singer", ids(a, "singerIds").stream().map(String::valueOf).collect(Collectors.joining(",")), "intro", a.getString("jianjie"),
                "qid", Api.user(a.getIntValue("uid")) == null ? 0 : Api.user(a.getIntValue("uid")).getIntValue("qid"), "uid", String.valueOf(a.getIntValue("uid")));
    }

    static JSONObject comment(JSONObject c, int me) {
        JSONObject u = Api.user(c.getIntValue("uid"));
        List<JSONObject> sons = where("comments", x -> x.getIntValue("pid") == id(c));
        return o("id", String.valueOf(id(c)), "pid", String.valueOf(c.getIntValue("pid")), "uid", String.valueOf(id(u)), "uname", u.getString("yname"), "uimg", u.getString("uimg"),
                "pcontext", c.getString("pcontext"), "ptime", c.getString("ptime"), "pnum", sons.size(), "likeNum", likes(6, id(c)), "like", liked(me, 6, id(c)),
                "text", c.getString("pcontext"), "child", c.getIntValue("pid") != 0 ? null : map(sons, x -> comment(x, me)));
    }

    static JSONObject dynamic(JSONObject c, int me) {
        JSONObject u = Api.user(c.getIntValue("uid")), v = circle(c, byId("users", me));
        List<String> urls = List.of(c.getString("vurl").split(","));
        boolean video = c.getIntValue("ntype") == 1;
        return o("id", id(c), "uid", id(u), "uname", u.getString("yname"), "uimg", u.getString("uimg"), "ttime", c.getString("ttime"), "Vcontext", c.getString("vcontext"),
                "vname", c.getString("vcontext"), "vurl", c.getString("vurl"), "dianzan", likes(5, id(c)), "guanzhu", fans(id(u)), "isLove", liked(me, 5, id(c)),
                "isSC", state(me, c, 3), "dzStatus", state(me, c, 1), "scStatus", state(me, c, 3), "isFollow", follows(me, id(u)), "pnum", v.getIntValue("commentCount"), "plNum", v.getIntValue("commentCount"),
                "type", video ? 2 : urls.size() > 1 ? 3 : 1, "images", video ? new ArrayList<>() : urls, "videoUrl", video ? urls.get(0) : null,
                "dz", states(c, 1), "sc", states(c, 3), "xz", states(c, 4), "pl", map(where("comments", x -> x.getIntValue("type") == 5 && x.getIntValue("rid") == id(c)),
                        x -> o("id", id(x), "ttype", 2, "tuid", id(u), "uid", String.valueOf(x.getIntValue("uid")))));
    }

    /** Old circle states: 1 like, 3 collect, 4 download (kept as likes of kind 1, 3, 4). */
    static boolean state(int me, JSONObject c, int kind) { return one("likes", l -> l.getIntValue("uid") == me && l.getIntValue("type") == 5 && l.getIntValue("rid") == id(c) && Math.max(1, l.getIntValue("kind")) == kind) != null; }

    static List<Object> states(JSONObject c, int kind) {
        return map(where("likes", l -> l.getIntValue("type") == 5 && l.getIntValue("rid") == id(c) && Math.max(1, l.getIntValue("kind")) == kind),
                l -> o("id", id(c), "ttype", kind, "tuid", c.getIntValue("uid"), "uid", String.valueOf(l.getIntValue("uid"))));
    }

    static List<Object> dynamics(List<JSONObject> l, int me) { return map(sorted(l, desc("ttime")), c -> dynamic(c, me)); }

    static JSONObject msg(JSONObject m) { return o("id", id(m), "mtitle", m.getString("mtitle"), "mcontext", m.getString("mcontext"), "mtime", m.getString("mtime"), "isread", m.getIntValue("read")); }

    static JSONObject cheer(String name, String text, String time) { return o("lname", name, "lcontext", text, "ltime", time); }

    static JSONObject musician(JSONObject u) {
        return o("id", String.valueOf(id(u)), "uid", String.valueOf(id(u)), "nmane", u.getString("yname"), "realname", u.getString("realName"), "jianjie", u.getString("jianjie"),
                "yimg", u.getString("uimg"), "fs", fans(id(u)), "ye", u.getIntValue("ye"), "zl", 0, "cid", u.getString("bank"), "yhcard", u.getString("bank"),
                "kaihuhang", u.getString("kaihuhang"), "kaihuming", u.getString("kaihuming"), "sh", "1", "fname", singerType(u), "gname", u.getString("gname"),
                "phone1", u.getString("phone"), "qydaima", u.getString("zzjgCode"), "zhizhao", u.getString("yyzzUrl"), "sfz", u.getString("certNum"), "fsfz", u.getString("certNum"),
                "sfz1", u.getString("certPositive"), "sfz2", u.getString("certBack"), "tid", u.getIntValue("fid"), "mpid", 0);
    }

    static JSONObject oldComment(Q q, int type, String ridKey, String uidKey, String textKey, String parentKey) {
        JSONObject me = me(q, uidKey), r = need(LIKE_TABLE[COMMENT_TO_LIKE[type]], q.i(ridKey));
        if (q.s(textKey).trim().isEmpty()) throw fail("请输入评论内容");
        int parent = q.i(parentKey);
        if (parent != 0) need("comments", parent);
        JSONObject c = insert("comments", o("uid", id(me), "type", type, "rid", id(r), "pid", parent, "pcontext", q.s(textKey), "ptime", now()));
        return o("code", 200, "msg", "成功", "date", String.valueOf(id(c)), "data", String.valueOf(id(c))); // the old screens take msg "成功" as success
    }

    static JSONObject likeComment(Q q, String uidKey) {
        JSONObject me = me(q, uidKey), c = need("comments", q.i("id"));
        boolean had = liked(id(me), 6, id(c));
        all("likes").removeIf(l -> l.getIntValue("uid") == id(me) && l.getIntValue("type") == 6 && l.getIntValue("rid") == id(c));
        if (!had) insert("likes", o("uid", id(me), "type", 6, "rid", id(c), "kind", 1, "time", now()));
        return done(String.valueOf(likes(6, id(c))));
    }

    // ------------------------------------------------------------------ routes

    static void register() {
        // --- account
        on("appphone", q -> {
            if (!q.s("phone").matches("1\\d{10}")) throw fail("手机号格式错误");
            if ("reg".equals(q.s("type")) && one("users", u -> q.s("phone").equals(u.getString("phone"))) != null) throw fail("该手机号已注册");
            return o("code", 200, "msg", sendCode(q.s("phone")));
        });
        on("register", q -> {
            if (one("users", u -> q.s("userName").equals(u.getString("phone"))) != null) throw fail("该手机号已注册");
            insert("users", o("phone", q.s("userName"), "pwd", q.s("password"), "yname", "用户" + q.s("userName").substring(Math.max(0, q.s("userName").length() - 4)),
                    "uimg", url("img/8ecae6.png"), "ntype", 0, "ye", 0, "jy", 0, "choujiang", 1, "nprivacy", 1, "createTime", now()));
            return done("注册成功");
        });
        on("applogin", q -> {
            JSONObject u = one("users", r -> q.s("userName").equals(r.getString("phone")));
            if (u == null || !q.s("password").equals(u.getString("pwd"))) throw fail("账号或密码错误");
            return bc(user(u));
        });
        on("login2", q -> {
            JSONObject u = one("users", r -> q.s("phone").equals(r.getString("phone")));
            if (u == null) throw fail("该手机号未注册");
            return bc(user(u));
        });
        on("resetPassword", q -> { me(q, "userId").put("pwd", q.s("password")); return done("修改成功"); });
        on("getUserInfo", q -> {
            JSONObject u = me(q, "userId"), v = bc(user(u));
            v.putAll(o("yinyueren", u.getIntValue("ntype") == 0 ? "input" : v.getJSONObject("date").getString("yinyueren"), "yid", u.getIntValue("ntype") == 0 ? "-1" : String.valueOf(id(u)), "vipTime", u.getString("vip")));
            return v;
        });
        on("getUserInfo2", q -> {
            JSONObject u = me(q, "userId"), a = one("applies", r -> r.getIntValue("uid") == id(u));
            String kind = (u.getIntValue("ntype") == 2 || a != null && a.getIntValue("vType") == 2) ? "企业" : "个人";
            if (u.getIntValue("ntype") != 0) return done(kind + (vip(u) ? "VIP音乐人" : "音乐人已审核"));
            if (a == null) return o("code", 500, "msg", "不是音乐人");
            String step = String.valueOf(a.getString("step"));
            return done(kind + (step.endsWith("3") ? "音乐人审核不通过" : step.endsWith("2") ? "音乐人待审核" : "音乐人未审核"));
        });
        on("updateUserInfo", q -> {
            JSONObject u = me(q, "uid");
            u.putAll(o("xingbie", q.s("sex"), "diqu", q.s("city"), "shengri", q.s("birthday"), "gexing", q.s("des")));
            return done("修改成功");
        });
        on("updateUserInfo2", q -> { me(q, "uid").put("yname", q.s("name")); return done("修改成功"); });
        on("updateHeadImage", q -> { JSONObject u = me(q, "uid"); u.put("uimg", store(q)); return done(u.getString("uimg")); });
        on("cancelAccount", q -> {
            JSONObject u = me(q, "userId");
            u.remove("phone");
            u.put("yname", "已注销用户");
            tokens.values().removeIf(v -> v == id(u));
            return done("注销成功");
        });
        on("uploadYJ", q -> { insert("feedback", o("uid", id(me(q, "uid")), "content", q.s("yj"), "time", now())); return done("提交成功"); });
        on("getAppVersion", q -> bc(JSON.parseObject(config("version")).getString("currentVersion")));

        // --- messages
        on("getMsgList", q -> { int me = id(me(q, "uid")); return bc(map(where("messages", m -> m.getIntValue("uid") == me), m -> o("id", id(m)))); });
        on("getMyMessage2", q -> { int me = id(me(q, "uid")); return bc(page(q, map(sorted(where("messages", m -> m.getIntValue("uid") == me), desc("mtime")), Old::msg), "pageSize")); });
        on("getUnReadMessage", q -> { int me = id(me(q, "uid")); return bc(map(where("messages", m -> m.getIntValue("uid") == me && m.getIntValue("read") == 0), Old::msg)); });
        on("readMessage", q -> { need("messages", q.i("id")).put("read", 1); return done("success"); });

        // --- sign-in
        on("myqiandao", q -> { int me = id(me(q, "uid")); return bc(map(where("signs", s -> s.getIntValue("uid") == me), s -> o("qdate", s.getString("day")))); });
        on("addqiandao", q -> {
            JSONObject me = me(q, "uid");
            boolean makeUp = q.s("title").contains("补");
            List<String> days = makeUp ? List.of(q.s("address").split(",")) : List.of(today());
            for (String d : days) {
                if (signed(id(me), d.trim())) throw fail("已签到");
                if (makeUp && d.trim().compareTo(today()) >= 0) throw fail("只能补签以前的日期");
            }
            for (String d : days) {
                insert("signs", o("uid", id(me), "day", d.trim()));
                coins(me, "ye", (makeUp ? -1 : 1) * Math.abs(q.i("money")), "2", q.s("title") + " " + d.trim());
            }
            return done(q.s("content"));
        });

        // --- singers, follows, musicians
        on("allfenlei", q -> bc(all("singerTypes")));
        on("getSingerList", q -> {
            int me = q.i("uid");
            return bc(page(q, map(where("users", u -> isSinger(u) && (q.s("catalogId").isEmpty() || u.getIntValue("fid") == q.i("catalogId"))), u -> singer(u, me)), "pageSize"));
        });
        on("getSingerInfo", q -> bc(singer(need("users", q.i("singerId")), q.i("uid"))));
        on("getSingerInfo2", q -> bc(List.of(singer(need("users", q.i("singerId")), q.i("uid")))));
        on("getSingerInfos", q -> bc(idList(q.s("singerIds")).stream().map(i -> byId("users", i)).filter(Objects::nonNull).map(u -> singer(u, 0)).collect(Collectors.toList())));
        for (String k : new String[]{"searchSinger", "searchSinger2", "findSingerByName"}) {
            on(k, q -> bc(map(where("users", u -> isSinger(u) && like(u.getString("yname"), q.s("singerName"))), u -> singer(u, 0))));
        }
        on("getCompanyInfo", q -> bc(map(where("users", u -> id(u) == q.i("companyId") || u.getIntValue("qid") == q.i("companyId")), u -> singer(u, 0))));
        on("isFollowingSonger", q -> o("code", 200, "msg", follows(q.i("uid"), q.i("singer")) ? "success" : "no"));
        on("addFollow", q -> {
            JSONObject me = me(q, "uid");
            int tid = need("users", q.i("singerId")).getIntValue("id");
            boolean unfollow = "1".equals(q.s("name")), has = follows(id(me), tid);
            if (unfollow != has || tid == id(me)) return o("code", 500, "msg", unfollow ? "未关注" : "已关注");
            if (unfollow) all("follows").removeIf(f -> f.getIntValue("uid") == id(me) && f.getIntValue("tid") == tid);
            else insert("follows", o("uid", id(me), "tid", tid, "time", now()));
            return done("success");
        });
        on("getFollows", q -> {
            int who = q.i("uid");
            boolean fansOf = "1".equals(q.s("type"));
            List<JSONObject> l = where("follows", f -> (fansOf ? f.getIntValue("tid") : f.getIntValue("uid")) == who);
            return bc(page(q, map(reversed(l), f -> singer(Api.user(fansOf ? f.getIntValue("uid") : f.getIntValue("tid")), who)), "pageSize"));
        });
        on("getSingerCoin", q -> { JSONObject u = need("users", q.i("singerId")); return bc(o("singer_coin", u.getIntValue("geshouYe"), "song_coin", u.getIntValue("gequYe"))); });
        on("getPersonalMusicianInfo", q -> bc(List.of(musician(need("users", q.i("yid"))))));
        on("getCompanyMusicianInfo", q -> bc(List.of(musician(need("users", q.i("yid"))))));
        on("deleteMusician", q -> {
            JSONObject me = me(q, "uid");
            all("applies").removeIf(a -> a.getIntValue("uid") == id(me));
            return done("success");
        });
        on("registerPerson1", q -> {
            JSONObject me = me(q, "uid");
            if (one("users", u -> id(u) != id(me) && u.getIntValue("ntype") != 0 && q.s("gname").equals(u.getString("yname"))) != null) return o("code", -1, "msg", "此音乐人姓名已被注册");
            all("applies").removeIf(a -> a.getIntValue("uid") == id(me));
            insert("applies", o("uid", id(me), "vType", 1, "step", "B2", "verify", false));
            me.putAll(o("yname", q.s("gname"), "realName", q.s("grealname"), "fid", q.i("gtid"), "jianjie", q.s("gjianjie"), "certNum", q.s("sfz"), "certPositive", q.s("sfz1"),
                    "certBack", q.s("sfz2"), "bank", q.s("cid"), "kaihuhang", q.s("kaihuhang"), "kaihuming", q.s("kaihuming")));
            if (q.has("yimg")) me.put("uimg", q.s("yimg"));
            return bc(id(me));
        });
        on("registerCompany", q -> {
            JSONObject me = me(q, "uid");
            all("applies").removeIf(a -> a.getIntValue("uid") == id(me));
            insert("applies", o("uid", id(me), "vType", 2, "step", "A2", "verify", false));
            for (String k : q.p.keySet()) if (!k.equals("uid")) me.put(k.equals("touxiang") ? "uimg" : k.equals("sfz1") ? "certPositive" : k.equals("sfz2") ? "certBack" : k, q.s(k));
            return done("提交成功");
        });
        on("createSinger2", q -> {
            if (q.s("stageName").isEmpty()) throw fail("请输入艺名");
            insert("users", o("yname", q.s("stageName"), "realName", q.s("userName"), "contact", q.s("userMobile"), "ntype", 1, "jianjie", q.s("remark"),
                    "uimg", url("img/8ecae6.png"), "nprivacy", 1, "createTime", now()));
            return done("创建成功");
        });

        // --- songs, albums, MVs, charts, search
        on("getMusicInfo", q -> bc(List.of(music(need("songs", q.i("id"))))));
        on("Updatebofang", q -> { JSONObject s = need("songs", q.i("musicId")); s.put("bf", s.getIntValue("bf") + 1); return bc(String.valueOf(s.getIntValue("bf"))); });
        on("getPlayList", q -> {
            JSONObject me = me(q, "uid");
            if ("1".equals(q.s("type"))) return bc(musics(map(ids(playlist(me), "songIds"), i -> byId("songs", i)).stream().map(x -> (JSONObject) x).filter(Objects::nonNull).collect(Collectors.toList())));
            return bc(musics(reversed(where("likes", l -> l.getIntValue("uid") == id(me) && l.getIntValue("type") == 1 && l.getIntValue("kind") == 2)).stream()
                    .map(l -> byId("songs", l.getIntValue("rid"))).filter(Objects::nonNull).collect(Collectors.toList())));
        });
        on("addPlayList", q -> {
            JSONObject me = me(q, "uid"), s = need("songs", q.i("musicId"));
            if (q.i("type") == 1) playlist(me).getJSONArray("songIds").add(id(s));
            else {
                all("likes").removeIf(l -> l.getIntValue("uid") == id(me) && l.getIntValue("type") == 1 && l.getIntValue("rid") == id(s) && l.getIntValue("kind") == 2);
                insert("likes", o("uid", id(me), "type", 1, "rid", id(s), "kind", 2, "time", now()));
            }
            return done("success");
        });
        on("getSingerMusic", q -> bc(page(q, musics(songsOf(q.i("singerId"))), "pageSize")));
        on("getSingerAlbum", q -> bc(page(q, map(albumsOf(q.i("singerId")), Old::album), "pageSize")));
        on("getNewTj", q -> bc(page(q, musics(sorted(passedSongs(), desc("createTime"))), "pageSize")));
        on("getYjTj", q -> bc(page(q, musics(sorted(passedSongs(), Comparator.comparingInt((JSONObject s) -> -s.getIntValue("bf")))), "limit")));
        on("getMvTJ", q -> bc(page(q, musics(where("songs", s -> passed(s) && song(s).getIntValue("mvid") > 0)), "limit")));
        on("getAllMv", q -> bc(page(q, map(where("mvs", Api::passed), m -> {
            JSONObject v = mv(m, null);
            return o("id", String.valueOf(id(m)), "mimg", m.getString("backUrl"), "mv_url", v.getString("mvUrl"), "singer", v.getString("singer"), "yname", v.getString("mvTitle"), "zname", v.getString("mname"));
        }), "limit")));
        on("getAllAlbum", q -> bc(page(q, map(where("albums", Api::passed), Old::album), "limit")));
        on("Xianshi1", q -> bc(musics(where("songs", s -> passed(s) && s.getIntValue("albumId") == q.i("id")))));
        on("getAlbumDetailInfo", q -> bc(List.of(album(need("albums", q.i("albumId"))))));
        on("getAlbumInfo2", q -> bc(List.of(album(need("albums", q.i("id"))))));
        on("searchAlbum2", q -> {
            JSONObject a = searchAlbums(q.s("keyword")).stream().findFirst().orElseThrow(() -> fail("没有找到专辑"));
            return bc(album(a));
        });
        on("searchMusic", q -> bc(musics(searchSongs(q.s("keyword")))));
        on("getHotSearch", q -> o("code", 200, "msg", "success", "extra", slice(musics(sorted(passedSongs(), Comparator.comparingInt((JSONObject s) -> -s.getIntValue("bf")))), Math.max(1, q.i("page")), q.i("pageSize") > 0 ? q.i("pageSize") : 10)));
        on("getRankList", q -> bc(map(all("ranks"), r -> {
            List<JSONObject> c = chart(r, cycles().get(0));
            int total = calls(id(r), cycles().get(0)).stream().mapToInt(x -> x.getIntValue("coins")).sum();
            return o("id", id(r), "bname", r.getString("name"), "dimg", r.getString("imgUrl"), "dmoney", (double) total, "dMoney", total, "totalMoney", (double) total,
                    "dabangnum", c.size(), "pid", r.getIntValue("type"), "subs", musics(c.subList(0, Math.min(3, c.size()))));
        })));
        on("getRankDetail", q -> {
            JSONObject r = need("ranks", q.i("id"));
            List<JSONObject> c = chart(r, cycles().get(0));
            List<Object> l = new ArrayList<>();
            for (int k = 0; k < c.size(); k++) { JSONObject m = music(c.get(k)); m.put("paiming", String.valueOf(k + 1)); m.put("bid", id(r)); l.add(m); }
            return bc(l);
        });
        on("Bbannerbybid", q -> bc(map(where("banners", b -> (q.i("bid") == 2 ? "musician" : "home").equals(b.getString("pos"))), b -> o("bimg", b.getString("bimg"), "burl", b.getString("burl")))));
        on("getSplashImage", q -> bc(o("list", map(where("banners", b -> "start".equals(b.getString("pos"))), b -> o("bimg", b.getString("bimg"), "burl", b.getString("burl"))), "totalRecords", 1)));
        on("postLRC", q -> { need("songs", q.i("id")).put("geci", q.s("lrc")); return done("提交成功"); });
        on("getMySongs3", q -> {
            int me = id(me(q, "uid"));
            List<JSONObject> l = where("songs", s -> s.getIntValue("uid") == me || ids(s, "singerIds").contains(me));
            return bc(page(q, map(l, s -> o("music", List.of(music(s)))), "pageSize"));
        });

        // --- comments
        on("addMusicComment", q -> oldComment(q, 1, "categoryId", "uid", "comment", "parentId"));
        on("addDynamicComment", q -> oldComment(q, 5, "categoryId", "uid", "comment", "parentId"));
        on("publicMvComment", q -> oldComment(q, 4, "mvId", "uid", "content", "parentId"));
        on("getMusicComments", q -> bc(page(q, map(sorted(where("comments", c -> c.getIntValue("type") == 1 && c.getIntValue("rid") == q.i("musicId") && c.getIntValue("pid") == 0), desc("ptime")), c -> comment(c, q.i("uid"))), "pageSize")));
        on("getTqCommentFirstLevel", q -> bc(page(q, map(sorted(where("comments", c -> c.getIntValue("type") == 5 && c.getIntValue("rid") == q.i("dynamicId") && c.getIntValue("pid") == 0), desc("ptime")), c -> comment(c, q.i("uid"))), "pageSize")));
        on("getTqCommentSecondLevel", q -> bc(page(q, map(where("comments", c -> c.getIntValue("pid") == q.i("commentId")), c -> comment(c, q.i("uid"))), "pageSize")));
        on("getDynamicCommentsComments", q -> bc(map(where("comments", c -> c.getIntValue("pid") == q.i("commentId")), c -> comment(c, 0))));
        on("getMvComment", q -> bc(page(q, map(sorted(where("comments", c -> c.getIntValue("type") == 4 && c.getIntValue("rid") == q.i("mvId") && (q.i("mvCommentId") == 0 ? c.getIntValue("pid") == 0 : c.getIntValue("pid") == q.i("mvCommentId"))), desc("ptime")),
                c -> o("id", String.valueOf(id(c)), "uid", String.valueOf(c.getIntValue("uid")), "text", c.getString("pcontext"), "uname", name(c.getIntValue("uid")), "ptime", c.getString("ptime"))), "rows")));
        on("musicCommentLike", q -> likeComment(q, "uid"));
        on("tqCommentLike", q -> likeComment(q, "uid"));
        for (String k : new String[]{"deleteSongComment", "deleteMvComment"}) {
            on(k, q -> { int c = need("comments", q.i("commentId")).getIntValue("id"); all("comments").removeIf(x -> id(x) == c || x.getIntValue("pid") == c); return done("删除成功"); });
        }
        on("getReportList", q -> bc(page(q, map(all("reportTypes"), r -> o("id", id(r), "name", r.getString("text"), "content", r.getString("text"))), "rows")));
        on("reportComment", q -> {
            insert("reports", o("uid", id(me(q, "uid")), "commentId", q.i("id"), "content", q.s("des") + " " + q.s("desc"), "reportTypeId", q.i("type"), "time", now()));
            return done("举报成功");
        });

        // --- circles (old "TQ" posts)
        on("getAllDynamic", q -> bc(page(q, dynamics(all("circles"), 0), "rows")));
        on("getAllDynamic1", q -> bc(page(q, dynamics(all("circles"), q.i("uid")), "rows")));
        on("getSingerDynamic", q -> bc(page(q, dynamics(where("circles", c -> c.getIntValue("uid") == q.i("id")), q.i("uid")), "rows")));
        on("getDZDynamic", q -> bc(page(q, dynamics(where("circles", c -> state(q.i("uid"), c, 1)), q.i("uid")), "rows")));
        on("getSCDynamic", q -> bc(page(q, dynamics(where("circles", c -> state(q.i("uid"), c, 3)), q.i("uid")), "rows")));
        on("getPLDynamic", q -> bc(page(q, dynamics(where("circles", c -> one("comments", x -> x.getIntValue("type") == 5 && x.getIntValue("rid") == id(c) && x.getIntValue("uid") == q.i("uid")) != null), q.i("uid")), "rows")));
        on("addTQState", q -> {
            JSONObject me = me(q, "uid"), c = need("circles", q.i("id"));
            int kind = q.i("type");
            if (!state(id(me), c, kind)) insert("likes", o("uid", id(me), "type", 5, "rid", id(c), "kind", kind, "time", now()));
            return done("success");
        });
        on("deleteTQstate", q -> {
            int me = id(me(q, "uid")), kind = q.i("type");
            all("likes").removeIf(l -> l.getIntValue("uid") == me && l.getIntValue("type") == 5 && l.getIntValue("rid") == q.i("id") && Math.max(1, l.getIntValue("kind")) == kind);
            return done("success");
        });
        on("deleteTQ", q -> { all("circles").remove(need("circles", q.i("id"))); return done("删除成功"); });
        on("getFriendInfo", q -> {
            // friendId: the friend's IM user name (the phone), else the user id
            JSONObject f = one("users", r -> q.s("friendId").equals(r.getString("phone"))), u = f != null ? f : need("users", q.i("friendId"));
            return o("code", 200, "msg", "success", "data", o("user", user(u), "rabbit", dynamics(where("circles", c -> c.getIntValue("uid") == id(u)), 0)));
        });

        // --- cheer (help) with coins, lottery
        on("getZlGifs", q -> bc(map(all("goods"), g -> o("lname", g.getString("lname"), "limg", g.getString("limg"), "lprice", g.getIntValue("lprice")))));
        on("addCheerSingerlog", q -> cheerOld(q, 2, q.has("yyid") ? q.i("yyid") : q.i("yid")));
        on("addCheerMusicLog", q -> cheerOld(q, 1, q.i("syid")));
        // cheered coins in the singer's share (60%): the screens show share * 5 / 3; getMusicCheerCount's "singerId" carries the song id
        on("getSingerCheerCount", q -> bc(where("zhuli", z -> z.getIntValue("ztype") == 2 && z.getIntValue("tid") == q.i("singerId")).stream().mapToInt(z -> z.getIntValue("coins") * 6 / 10).sum()));
        on("getMusicCheerCount", q -> bc(where("zhuli", z -> z.getIntValue("ztype") == 1 && z.getIntValue("tid") == q.i("singerId")).stream().mapToInt(z -> z.getIntValue("coins") * 6 / 10).sum()));
        on("getMYCheers", q -> bc(map(reversed(zhuliOf(me(q, "uid"), true)), Old::cheerLog)));
        on("getMusicCheers", q -> bc(map(reversed(where("zhuli", z -> z.getIntValue("ztype") == 1 && z.getIntValue("tid") == q.i("musicId"))), Old::cheerLog)));
        on("getCheers", q -> bc(map(reversed(where("zhuli", z -> z.getIntValue("ztype") == 2 && z.getIntValue("tid") == q.i("zlid"))), Old::cheerLog)));
        on("getYelist", q -> { int me = id(me(q, "uid")); return bc(map(sorted(where("coinLogs", l -> l.getIntValue("uid") == me), desc("date")), l -> cheer(l.getString("title"), String.valueOf(l.getIntValue("amount")), l.getString("date")))); });
        on("getAllCjInfo", q -> { int me = id(me(q, "uid")); return bc(map(reversed(where("draws", d -> d.getIntValue("uid") == me && d.getIntValue("jn1Desc") != 1)), d -> cheer("抽奖", d.getString("jn1"), d.getString("createTime")))); });
        on("getChouJianGiftLists", q -> bc(map(all("prizes"), p -> o("id", String.valueOf(id(p)), "jn1", p.getString("jn1"), "jn2", p.getString("jn2"), "cimg", p.getString("cimg"),
                "jzx", String.valueOf(p.getIntValue("jzx")), "jilv", (int) Math.round(p.getDoubleValue("jilv") * 100)))));
        on("getCJResult", q -> o("code", 200, "msg", String.valueOf(draw(me(q, "uid")).getIntValue("ruleId"))));
        on("addlog", q -> { insert("logs", o("uid", q.i("uid"), "title", q.s("title"), "content", q.s("content"), "money", q.s("money"), "type", q.i("type"), "time", now())); return done("success"); });
        on("addCopyRight", q -> {
            JSONObject me = me(q, "uid");
            JSONObject order = insert("orders", o("orderNo", "BQ" + System.currentTimeMillis(), "uid", id(me), "orderType", 10, "orderAmount", Double.parseDouble(q.has("money") ? q.s("money") : "0"),
                    "orderTitle", "版权登记", "orderStatus", 1, "createTime", now(), "copyrightType", q.i("type")));
            return bc(order.getString("orderNo"));
        });

        // --- pay (PayAPI): an unpaid order for the bean sent, and the pay parameters of Alipay or WeChat Pay
        on("pay/aliPay", q -> bc(JSON.parseObject(newOrder(q, me(q, "userId"), q.s("subject")).getString("alipayInfo")).getString("alipayJson")));
        on("pay/wxPay", q -> {
            JSONObject w = newOrder(q, me(q, "userId"), q.s("subject")).getJSONObject("wxInfo");
            w.put("packageValue", w.remove("zPackage"));
            return bc(w);
        });

        // --- copyright-protection service (plain stand-in: records what is sent)
        ROUTES.put("bq:token", q -> {
            if (q.s("appId").isEmpty()) throw fail("appId不能为空");
            return o("code", 200, "msg", "success", "data", java.util.UUID.randomUUID().toString());
        });
        ROUTES.put("bq:music/types", q -> o("code", 200, "msg", "success", "data", map(all("songTypes"), t -> o("id", String.valueOf(id(t)), "name", t.getString("sname")))));
        ROUTES.put("bq:user/register", q -> {
            if (q.s("realName").isEmpty() || q.s("mobile").isEmpty()) throw fail("实名信息不完整");
            return o("code", 200, "msg", "success", "data", String.valueOf(id(insert("bqUsers", o("name", q.s("realName"), "phone", q.s("mobile"), "companyUserId", q.s("companyUserId"))))));
        });
        ROUTES.put("bq:file/upload", q -> {
            if (q.fileUrl == null) throw fail("文件不能为空");
            return o("code", 200, "msg", "success", "data", String.valueOf(id(insert("bqFiles", o("url", q.fileUrl, "userId", q.s("userId"))))));
        });
        ROUTES.put("bq:music/save", q -> {
            if (q.s("workName").isEmpty()) throw fail("作品名称不能为空");
            return o("code", 200, "msg", "success", "data", String.valueOf(id(insert("bqWorks", new JSONObject(new java.util.LinkedHashMap<>(q.p))))));
        });
    }

    /** An old cheer log row: the title and text the old screen sent, else the record's own. */
    static JSONObject cheerLog(JSONObject z) {
        JSONObject d = zhuliDetail(z);
        return cheer(z.containsKey("title") ? z.getString("title") : d.getString("musicName"), z.containsKey("text") ? z.getString("text") : d.getString("zhuliContent"), z.getString("time"));
    }

    static JSONObject cheerOld(Q q, int ztype, int target) {
        JSONObject me = me(q, "uid");
        int amount = q.i("amount");
        JSONObject t = ztype == 1 ? need("songs", target) : need("users", target);
        JSONObject g = all("goods").stream().filter(x -> x.getIntValue("lprice") <= amount).max(Comparator.comparingInt(x -> x.getIntValue("lprice"))).orElse(all("goods").get(0));
        coins(me, "ye", -amount, "4", "应援：" + (ztype == 1 ? t.getString("mname") : t.getString("yname")));
        insert("zhuli", o("uid", id(me), "ztype", ztype, "tid", target, "goodsId", id(g), "coins", amount, "time", now(), "title", q.s(ztype == 1 ? "songName" : "name"), "text", q.s("yid")));
        return done("应援成功");
    }
}
