/*
 * Part of the backend stand-in (see Backend): the endpoints of the profile screens (api/center/*: a
 * user's page, material, mood, album, video, impressions, tags, Q&A, edit material, recycle bins).
 * Tables: photos and videos (status 1 shown, 2 in the recycle bin), moods, impressions (likers),
 * impression_tags, tag_options, problems, answers. A user's options live in find_profiles (FindApi).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class PersonalApi {
    /** Longest video a user may upload, in seconds (video_minute). */
    static final int VIDEO_SECONDS = 60;
    /** The range of each plan field that means "unlimited" (FindApi's plans), and its unit. */
    private static final Object[][] RANGES = {{"age", 18, 60, "岁"}, {"income", 3, 100, "w"},
            {"height", 120, 220, "cm"}, {"weight", 30, 130, "kg"}};

    private PersonalApi() {
    }

    static void register(final Backend b) {
        final Store s = b.store;
        s.seed("personal");
        for (Map<String, Object> u : s.table("users")) {
            u.putIfAbsent("country_id", 1);
            u.putIfAbsent("intention_id", 34);
            u.putIfAbsent("information_updated_at", u.get("create_time"));
            if (s.where("photos", "user_id", u.get("id")).isEmpty()) {
                for (String url : strings(profile(s, u).get("album"))) {
                    s.insert("photos", Store.row("user_id", u.get("id"), "picture", url, "status", 1, "is_cover", 0,
                            "created_at", u.get("create_time")));
                }
            }
        }
        b.route("api/center/personal-information", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                Map<String, Object> me = r.num("resource_type") == 1 ? r.userOrNull() : r.user();
                Map<String, Object> u = target(s, r);
                if (u == null) {
                    return Store.row("is_logout", 1);
                }
                return info(s, u, me);
            }
        });
        b.route("api/center/material", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                Map<String, Object> u = existing(s, r);
                return Store.row("information_updated_at", u.get("information_updated_at"), "family_number", family(s, u.get("id")),
                        "personal_status", status(s, u), "spouse_standard", standard(s, u),
                        "question_answer", answers(s, u.get("id")));
            }
        });
        b.route("api/center/other", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                Map<String, Object> u = existing(s, r);
                Map<String, Object> me = r.userOrNull();
                List<Object> tags = new ArrayList<>();
                for (String name : strings(profile(s, u).get("tag"))) {
                    tags.add(Store.row("id", tags.size() + 1, "name", name, "number", 0, "status", 0));
                }
                List<Object> review = new ArrayList<>();
                for (Map<String, Object> i : s.where("impressions", "user_id", u.get("id"))) {
                    List<Object> likers = likers(i);
                    review.add(Store.row("id", i.get("id"), "name", i.get("name"), "number", likers.size(),
                            "status", me != null && likers.contains(Store.num(me.get("id"))) ? 1 : 0));
                }
                List<Object> education = new ArrayList<>();
                for (Map<String, Object> e : passed(s, "education", u)) {
                    Map<String, Object> row = Store.row();
                    row.putAll(e);
                    Map<String, Object> bg = s.find("public_info", "id", e.get("education_id"));
                    row.put("educational_background", bg == null ? null : Store.row("id", bg.get("id"), "name", bg.get("name")));
                    education.add(row);
                }
                return Store.row("tag", tags, "review", review, "education", education,
                        "work_experience", passed(s, "resume", u));
            }
        });
        b.route("api/center/mood", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                List<Map<String, Object>> moods = newestFirst(s.where("moods", "user_id", existing(s, r).get("id")));
                return r.page(moods);
            }
        });
        b.route("api/center/post-mood", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                int uid = r.userId();
                String content = clean(s, r.str("content"), "请输入发布内容");
                s.insert("moods", Store.row("user_id", uid, "content", content, "picture", new ArrayList<>(), "created_at", now()));
                return null;
            }
        });
        b.route("api/center/del-mood", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                s.table("moods").remove(own(s, "moods", r.userId(), r.num("id")));
                return null;
            }
        });
        b.route("api/center/album", media(s, "photos", "photo", "picture"));
        b.route("api/center/video", media(s, "videos", "video", "video"));
        b.route("api/center/upload-picture", upload(s, "photos", "picture"));
        b.route("api/center/upload-video", upload(s, "videos", "video"));
        b.route("api/center/set-picture-cover", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                int uid = r.userId();
                Map<String, Object> p = own(s, "photos", uid, r.num("picture_id"));
                if (Store.num(p.get("status")) != 1 || (r.num("type") != 1 && r.num("type") != 2)) {
                    throw new Backend.ApiException(400, "照片不存在");
                }
                p.put("is_cover", r.num("type") == 1 ? 1 : 0);
                p.put("cover_time", System.nanoTime());
                syncAlbum(s, uid);
                return null;
            }
        });
        b.route("api/center/recycle-bin", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                int uid = r.userId();
                int to = r.num("type") == 1 ? 1 : 2;
                String table = r.num("parent_type") == 2 ? "videos" : "photos";
                List<Map<String, Object>> rows = new ArrayList<>();
                for (String id : r.str("resource_id").split(",")) {
                    Map<String, Object> row = own(s, table, uid, Store.num(id.trim()));
                    if (Store.num(row.get("status")) == to || r.num("type") < 1 || r.num("type") > 2) {
                        throw new Backend.ApiException(400, "资源不存在");
                    }
                    rows.add(row);
                }
                for (Map<String, Object> row : rows) {
                    row.put("status", to);
                    row.put("is_cover", 0);
                }
                syncAlbum(s, uid);
                return null;
            }
        });
        b.route("api/center/recycle-delete", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                int uid = r.userId();
                String table = r.num("type") == 2 ? "videos" : "photos";
                List<Map<String, Object>> rows = new ArrayList<>();
                for (String id : r.str("id").split(",")) {
                    Map<String, Object> row = own(s, table, uid, Store.num(id.trim()));
                    if (Store.num(row.get("status")) != 2) {
                        throw new Backend.ApiException(400, "资源不在回收站");
                    }
                    rows.add(row);
                }
                s.table(table).removeAll(rows);
                return null;
            }
        });
        b.route("api/center/add-impression", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                if (s.find("users", "id", r.num("user_id")) == null) {
                    throw new Backend.ApiException(400, "用户不存在");
                }
                return options(s, "impression_tags");
            }
        });
        b.route("api/center/impression-save", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                int uid = r.userId();
                int to = r.num("user_id");
                if (to == uid || s.find("users", "id", to) == null) {
                    throw new Backend.ApiException(400, "不能给该用户添加印象");
                }
                List<String> names = csv(r.str("tag_name"));
                if (names.isEmpty()) {
                    throw new Backend.ApiException(400, "请选择标签");
                }
                for (String name : names) {
                    Map<String, Object> found = null;
                    for (Map<String, Object> i : s.where("impressions", "user_id", to)) {
                        if (name.equals(i.get("name"))) {
                            found = i;
                        }
                    }
                    if (found == null) {
                        found = s.insert("impressions", Store.row("user_id", to, "name", name, "likers", new ArrayList<>()));
                    }
                    like(found, uid);
                }
                return null;
            }
        });
        b.route("api/center/impression-like", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                int uid = r.userId();
                Map<String, Object> i = s.find("impressions", "id", r.num("tag_id"));
                if (i == null) {
                    throw new Backend.ApiException(400, "印象不存在");
                }
                like(i, uid);
                return null;
            }
        });
        b.route("api/center/add-tag", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                r.user();
                return options(s, "tag_options");
            }
        });
        b.route("api/center/add-question", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                r.user();
                return s.table("problems");
            }
        });
        b.route("api/center/show-material", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                return showMaterial(s, r.user());
            }
        });
        b.route("api/center/edit-material", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                return editMaterial(s, r);
            }
        });
    }

    /** The page's user: user_id for another's page (resource_type 1), else the caller; null when gone. */
    private static Map<String, Object> target(Store s, Req r) throws Backend.ApiException {
        return r.num("resource_type") == 1 ? s.find("users", "id", r.num("user_id")) : r.user();
    }

    private static Map<String, Object> existing(Store s, Req r) throws Backend.ApiException {
        Map<String, Object> u = target(s, r);
        if (u == null) {
            throw new Backend.ApiException(400, "该用户已注销");
        }
        return u;
    }

    private static Map<String, Object> info(Store s, Map<String, Object> u, Map<String, Object> me) {
        Object id = u.get("id");
        int likes = 0;
        boolean liked = false;
        for (Map<String, Object> l : s.table("likes")) {
            if (Store.num(l.get("resource_type")) == 1 && Store.num(l.get("resource_id")) == Store.num(id)) {
                likes++;
                liked |= me != null && Store.num(l.get("user_id")) == Store.num(me.get("id"));
            }
        }
        boolean follows = false, shielded = false, inviting = false;
        int group = 0;
        if (me != null) {
            for (Map<String, Object> row : s.where("follows", "user_id", me.get("id"))) {
                follows |= Store.num(row.get("followed_user_id")) == Store.num(id);
            }
            for (Map<String, Object> row : s.table("shields")) {
                shielded |= pair(row.get("user_id"), row.get("forbidden_user_id"), me.get("id"), id);
            }
            for (Map<String, Object> row : s.table("groups")) {
                if (Store.num(row.get("status")) == 1 && pair(row.get("lord_id"), row.get("user_id"), me.get("id"), id)) {
                    group = Store.num(row.get("id"));
                }
            }
            for (Map<String, Object> row : s.where("appointments", "user_id", me.get("id"))) {
                inviting |= Store.num(row.get("to_user_id")) == Store.num(id) && Store.num(row.get("status")) == 0;
            }
        }
        Map<String, Object> out = Store.row("id", id, "nickname", u.get("nickname"), "gender", u.get("gender"),
                "age", Store.num(u.get("age")), "avatar", u.get("avatar"), "user_number", u.get("number"),
                "self_introduction", u.get("self_introduction"), "city_name", u.get("city_name"),
                "is_user_authentication", Store.num(u.get("is_user_authentication")),
                "integrity_total", integrity(s, u),
                "is_logout", 0, "is_shield_user", shielded ? 1 : 0, "dating_invitation_status", inviting ? 1 : 0,
                "is_emergency_contact", me != null && NewsApi.hasContact(me) ? 1 : 0,
                "family_member_status", family(s, id) == null ? 0 : 1, "group_id", group, "is_like", liked ? 1 : 0, "like_total", likes,
                "is_follow", follows ? 1 : 0, "video_minute", VIDEO_SECONDS,
                "share", Store.row("url", s.base() + "share/user/" + id, "share_picture", u.get("avatar"),
                        "share_title", u.get("nickname"), "share_describe", u.get("self_introduction")));
        String[][] certs = {{"vocational", "vocation"}, {"education", "education"}, {"estate", "estate"},
                {"resume", "resume"}, {"vehicle", "vehicle"}};
        for (String[] c : certs) {
            out.put("is_user_" + c[0] + "_certification", passed(s, c[1], u).isEmpty() ? 0 : 1);
        }
        return out;
    }

    /** The user's family member as FamilyNumberBean, or null: an accepted family invitation (news type 2) not
     * cancelled since; the house number is MineApi's (families). */
    private static Map<String, Object> family(Store s, Object uid) {
        for (Map<String, Object> n : s.table("news")) {
            Map<String, Object> f = s.find("families", "news_id", n.get("id"));
            if (Store.num(n.get("type")) != 2 || Store.num(n.get("invitation_status")) != 1
                    || (f != null && Store.num(f.get("cancelled")) == 1)
                    || !pair(n.get("user_id"), n.get("from_user_id"), uid, n.get("user_id"))
                    && !pair(n.get("user_id"), n.get("from_user_id"), uid, n.get("from_user_id"))) {
                continue;
            }
            Object other = Store.num(n.get("user_id")) == Store.num(uid) ? n.get("from_user_id") : n.get("user_id");
            Map<String, Object> u = s.find("users", "id", other);
            if (u != null) {
                return Store.row("user_id", u.get("id"), "avatar", u.get("avatar"), "nickname", u.get("nickname"),
                        "self_introduction", u.get("self_introduction"), "house_number", f == null ? "" : f.get("house_number"));
            }
        }
        return null;
    }

    /** The integrity total: the sum of MineApi's integrity records, else the seeded profile total. */
    static int integrity(Store s, Map<String, Object> u) {
        List<Map<String, Object>> rows = s.where("integrity", "user_id", u.get("id"));
        int sum = 0;
        for (Map<String, Object> row : rows) {
            sum += Store.num(row.get("fraction"));
        }
        return rows.isEmpty() ? Store.num(profile(s, u).get("integrity_total")) : sum;
    }

    private static boolean pair(Object a, Object b, Object x, Object y) {
        int ia = Store.num(a), ib = Store.num(b), ix = Store.num(x), iy = Store.num(y);
        return (ia == ix && ib == iy) || (ia == iy && ib == ix);
    }

    /** A user's certifications of one kind that passed review. */
    private static List<Map<String, Object>> passed(Store s, String table, Map<String, Object> u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : s.where(table, "user_id", u.get("id"))) {
            if (Store.num(row.get("certification_status")) == 1) {
                out.add(row);
            }
        }
        return out;
    }

    static Map<String, Object> profile(Store s, Map<String, Object> u) {
        Map<String, Object> f = s.find("find_profiles", "user_id", u.get("id"));
        if (f == null) {
            f = Store.row("user_id", u.get("id"));
            s.table("find_profiles").add(f);
        }
        return f;
    }

    private static String optionName(Store s, Object id) {
        Map<String, Object> o = s.find("public_info", "id", id);
        return o == null ? "" : String.valueOf(o.get("name"));
    }

    /** The user's own details as status labels. */
    private static List<Object> status(Store s, Map<String, Object> u) {
        Map<String, Object> f = profile(s, u);
        List<String> names = new ArrayList<>();
        names.add(Store.num(u.get("height")) > 0 ? u.get("height") + "cm" : "");
        names.add(Store.num(u.get("weight")) > 0 ? u.get("weight") + "kg" : "");
        names.add(optionName(s, f.get("body")));
        names.add(optionName(s, f.get("education")));
        names.add(Store.num(f.get("income")) > 0 ? f.get("income") + "w" : "");
        names.add(optionName(s, f.get("industry")));
        names.add(optionName(s, f.get("marriage")));
        names.add(u.get("city_name") == null ? "" : String.valueOf(u.get("city_name")));
        return labels(names);
    }

    /** The user's default courtship plan (FindApi) as labels; unlimited fields are left out. */
    private static List<Object> standard(Store s, Map<String, Object> u) {
        List<String> names = new ArrayList<>();
        for (Map<String, Object> p : s.where("plans", "user_id", u.get("id"))) {
            if (Store.num(p.get("is_default")) != 1) {
                continue;
            }
            for (Object[] range : RANGES) {
                int from = Store.num(p.get(range[0] + "_start")), to = Store.num(p.get(range[0] + "_end"));
                if (from != (Integer) range[1] || to != (Integer) range[2]) {
                    names.add(from + "-" + to + range[3]);
                }
            }
            for (String key : new String[]{"city", "education", "industry", "body_type", "marriage"}) {
                names.add(p.get(key + "_name") == null ? "" : String.valueOf(p.get(key + "_name")));
            }
        }
        return labels(names);
    }

    private static List<Object> labels(List<String> names) {
        List<Object> out = new ArrayList<>();
        for (String n : names) {
            if (!n.isEmpty()) {
                out.add(Store.row("id", out.size() + 1, "name", n));
            }
        }
        return out;
    }

    private static List<Object> answers(Store s, Object uid) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> a : s.where("answers", "user_id", uid)) {
            Map<String, Object> p = s.find("problems", "id", a.get("problem_id"));
            out.add(Store.row("problem_id", a.get("problem_id"), "question", p == null ? "" : p.get("problem"),
                    "answer", a.get("answer")));
        }
        return out;
    }

    private static List<Object> options(Store s, String table) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> row : s.table(table)) {
            out.add(Store.row("id", row.get("id"), "name", row.get("name")));
        }
        return out;
    }

    private static Map<String, Object> own(Store s, String table, int uid, int id) throws Backend.ApiException {
        Map<String, Object> row = s.find(table, "id", id);
        if (row == null || Store.num(row.get("user_id")) != uid) {
            throw new Backend.ApiException(400, "资源不存在");
        }
        return row;
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        Collections.sort(rows, new Comparator<Map<String, Object>>() {
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                int d = String.valueOf(b.get("created_at")).compareTo(String.valueOf(a.get("created_at")));
                return d != 0 ? d : Store.num(b.get("id")) - Store.num(a.get("id"));
            }
        });
        return rows;
    }

    /** Album or video list (type 1 shown, 2 recycle bin, own only): a page of items, covers first, grouped by day. */
    private static Backend.Route media(final Store s, final String table, final String group, final String field) {
        return new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                int type = r.num("type") == 2 ? 2 : 1;
                Map<String, Object> u = type == 2 ? r.user() : existing(s, r);
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> row : s.where(table, "user_id", u.get("id"))) {
                    if (Store.num(row.get("status")) == type) {
                        rows.add(row);
                    }
                }
                ordered(rows);
                List<Object> out = new ArrayList<>();
                List<Object> items = null;
                String last = null;
                for (Map<String, Object> row : r.page(rows)) {
                    String date = String.valueOf(row.get("created_at")).substring(0, 10);
                    if (!date.equals(last)) {
                        String[] ymd = date.split("-");
                        items = new ArrayList<>();
                        out.add(Store.row("year", ymd[0], "month", String.valueOf(Integer.parseInt(ymd[1])),
                                "day", String.valueOf(Integer.parseInt(ymd[2])), group, items));
                        last = date;
                    }
                    items.add(Store.row("id", row.get("id"), "is_cover", Store.num(row.get("is_cover")), field, row.get(field)));
                }
                return out;
            }
        };
    }

    /** Covers first (the latest set first), then the newest. */
    private static void ordered(List<Map<String, Object>> rows) {
        newestFirst(rows);
        Collections.sort(rows, new Comparator<Map<String, Object>>() {
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                int d = Store.num(b.get("is_cover")) - Store.num(a.get("is_cover"));
                if (d != 0 || Store.num(a.get("is_cover")) == 0) {
                    return d;
                }
                return Long.compare(time(b.get("cover_time")), time(a.get("cover_time")));
            }
        });
    }

    private static long time(Object o) {
        return o instanceof Number ? ((Number) o).longValue() : 0;
    }

    /** Find's cards show the first three album photos. */
    private static void syncAlbum(Store s, int uid) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> p : s.where("photos", "user_id", uid)) {
            if (Store.num(p.get("status")) == 1) {
                rows.add(p);
            }
        }
        ordered(rows);
        List<Object> album = new ArrayList<>();
        for (Map<String, Object> p : rows.subList(0, Math.min(3, rows.size()))) {
            album.add(p.get("picture"));
        }
        Map<String, Object> f = profile(s, s.find("users", "id", uid));
        if (album.isEmpty()) {
            f.remove("album");
        } else {
            f.put("album", album);
        }
    }

    /** Stores the uploaded objects' URLs (a JSON array) as new photos or videos. */
    private static Backend.Route upload(final Store s, final String table, final String field) {
        return new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                int uid = r.userId();
                List<String> urls;
                try {
                    urls = new Gson().fromJson(r.str(field), new TypeToken<List<String>>() { }.getType());
                } catch (RuntimeException e) {
                    urls = null;
                }
                if (urls == null || urls.isEmpty() || urls.contains(null) || urls.contains("")) {
                    throw new Backend.ApiException(400, "请选择上传的文件");
                }
                for (String url : urls) {
                    s.insert(table, Store.row("user_id", uid, field, url, "status", 1, "is_cover", 0, "created_at", now()));
                }
                if (table.equals("photos")) {
                    syncAlbum(s, uid);
                }
                return null;
            }
        };
    }

    private static void like(Map<String, Object> impression, int uid) {
        List<Object> likers = likers(impression);
        if (!likers.contains(uid)) {
            likers.add(uid);
        }
    }

    @SuppressWarnings("unchecked")
    private static List<Object> likers(Map<String, Object> impression) {
        Object l = impression.get("likers");
        if (!(l instanceof List)) {
            l = new ArrayList<>();
            impression.put("likers", l);
        }
        List<Object> list = (List<Object>) l;
        for (int i = 0; i < list.size(); i++) {
            list.set(i, Store.num(list.get(i)));
        }
        return list;
    }

    private static Map<String, Object> nameBean(Store s, String table, Object id) {
        Map<String, Object> o = s.find(table, "id", id);
        return o == null ? null : Store.row("id", o.get("id"), "name", o.get("name"));
    }

    private static Map<String, Object> showMaterial(Store s, Map<String, Object> u) {
        Map<String, Object> f = profile(s, u);
        Map<String, Object> next = s.find("public_info", "id", f.get("industry"));
        List<Object> tags = new ArrayList<>();
        for (String t : strings(f.get("tag"))) {
            tags.add(Store.row("name", t));
        }
        List<Object> others = new ArrayList<>();
        List<String> chosen = strings(f.get("others"));
        for (Map<String, Object> o : s.where("public_info", "type", 9)) {
            others.add(Store.row("id", o.get("id"), "name", o.get("name"),
                    "status", chosen.contains(String.valueOf(o.get("id"))) ? 1 : 0));
        }
        return Store.row("avatar", u.get("avatar"), "nickname", u.get("nickname"),
                "self_introduction", u.get("self_introduction") == null ? "" : u.get("self_introduction"),
                "gender", u.get("gender") == null ? "" : u.get("gender"),
                "birthday", u.get("birthday") == null ? "" : u.get("birthday"),
                "height", Store.num(u.get("height")), "weight", Store.num(u.get("weight")),
                "income", Store.num(f.get("income")),
                "education", nameBean(s, "public_info", f.get("education")),
                "country", nameBean(s, "countries", u.get("country_id")),
                "body_type", nameBean(s, "public_info", f.get("body")),
                "industry", next == null ? null : nameBean(s, "public_info", next.get("parent_id")),
                "industry_next", next == null ? null : nameBean(s, "public_info", next.get("id")),
                "province", nameBean(s, "provinces", u.get("province_id")),
                "city", nameBean(s, "cities", u.get("city_id")),
                "marriage", nameBean(s, "public_info", f.get("marriage")),
                "intention", nameBean(s, "public_info", u.get("intention_id")),
                "my_tag", tags, "my_problem", answers(s, u.get("id")), "other", others);
    }

    private static void option(Store s, Req r, String field, int type, String message) throws Backend.ApiException {
        Map<String, Object> o = s.find("public_info", "id", r.num(field));
        if (o == null || Store.num(o.get("type")) != type) {
            throw new Backend.ApiException(400, message);
        }
    }

    private static Object editMaterial(Store s, Req r) throws Backend.ApiException {
        Map<String, Object> u = r.user();
        String birthday = r.str("birthday");
        if (!r.has("nickname") || !r.str("gender").matches("male|female") || !birthday.matches("\\d{4}-\\d{2}-\\d{2}")
                || r.num("height") <= 0 || r.num("weight") <= 0 || r.num("income") <= 0) {
            throw new Backend.ApiException(400, "请完善资料");
        }
        option(s, r, "education_id", 1, "请选择学历");
        option(s, r, "body_type_id", 4, "请选择体型");
        option(s, r, "marriage_id", 3, "请选择婚姻状况");
        option(s, r, "intention_id", 8, "请选择到平台的目的");
        Map<String, Object> next = s.find("public_info", "id", r.num("industry_next_id"));
        Map<String, Object> city = s.find("cities", "id", r.num("city_id"));
        if (next == null || Store.num(next.get("parent_id")) != r.num("industry_id")) {
            throw new Backend.ApiException(400, "请选择行业");
        }
        if (city == null || Store.num(city.get("province_id")) != r.num("province_id")) {
            throw new Backend.ApiException(400, "请选择工作地区");
        }
        if (s.find("countries", "id", r.num("country_id")) == null) {
            throw new Backend.ApiException(400, "请选择国籍");
        }
        List<Integer> others = new ArrayList<>();
        for (String id : csv(r.str("other_ids"))) {
            Map<String, Object> o = s.find("public_info", "id", id);
            if (o == null || Store.num(o.get("type")) != 9) {
                throw new Backend.ApiException(400, "请选择其他标签");
            }
            others.add(Store.num(id));
        }
        List<Map<String, Object>> qa;
        try {
            qa = new Gson().fromJson(r.str("my_question_answer"), new TypeToken<List<Map<String, Object>>>() { }.getType());
        } catch (RuntimeException e) {
            qa = null;
        }
        if (qa == null) {
            throw new Backend.ApiException(400, "请添加问答");
        }
        for (Map<String, Object> a : qa) {
            if (s.find("problems", "id", Store.num(a.get("problem_id"))) == null || a.get("answer") == null) {
                throw new Backend.ApiException(400, "问题不存在");
            }
        }
        String intro = clean(s, r.str("self_introduction"), "请填写自我介绍");
        for (String key : new String[]{"avatar", "nickname", "gender", "birthday"}) {
            u.put(key, r.str(key));
        }
        for (String key : new String[]{"height", "weight", "province_id", "city_id", "country_id", "intention_id"}) {
            u.put(key, r.num(key));
        }
        u.put("province_name", s.find("provinces", "id", r.num("province_id")) == null ? ""
                : s.find("provinces", "id", r.num("province_id")).get("name"));
        u.put("city_name", city.get("name"));
        u.put("self_introduction", intro);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - Integer.parseInt(birthday.substring(0, 4));
        if (new SimpleDateFormat("MM-dd").format(now.getTime()).compareTo(birthday.substring(5)) < 0) {
            age--;
        }
        u.put("age", age);
        u.put("is_fill_in", 1);
        u.put("information_updated_at", now());
        Map<String, Object> f = profile(s, u);
        f.put("education", r.num("education_id"));
        f.put("body", r.num("body_type_id"));
        f.put("marriage", r.num("marriage_id"));
        f.put("industry", r.num("industry_next_id"));
        f.put("income", r.num("income"));
        f.put("others", others);
        f.put("tag", csv(r.str("my_tag")));
        s.table("answers").removeAll(s.where("answers", "user_id", u.get("id")));
        for (Map<String, Object> a : qa) {
            s.table("answers").add(Store.row("user_id", u.get("id"), "problem_id", Store.num(a.get("problem_id")),
                    "answer", a.get("answer")));
        }
        return null;
    }

    /** Trimmed text; empty is refused, and words of sensitive_words get 403 with the text masked. */
    private static String clean(Store s, String text, String emptyMessage) throws Backend.ApiException {
        String content = text.trim();
        if (content.isEmpty()) {
            throw new Backend.ApiException(400, emptyMessage);
        }
        String masked = content;
        for (Map<String, Object> w : s.table("sensitive_words")) {
            String word = String.valueOf(w.get("word"));
            masked = masked.replace(word, new String(new char[word.length()]).replace('\0', '*'));
        }
        if (!masked.equals(content)) {
            throw new Backend.ApiException(403, "含有敏感词", masked);
        }
        return content;
    }

    private static List<String> csv(String text) {
        List<String> out = new ArrayList<>();
        for (String part : text.split(",")) {
            if (!part.trim().isEmpty()) {
                out.add(part.trim());
            }
        }
        return out;
    }

    private static List<String> strings(Object list) {
        List<String> out = new ArrayList<>();
        if (list instanceof List) {
            for (Object o : (List<?>) list) {
                out.add(o instanceof Number ? String.valueOf(Store.num(o)) : String.valueOf(o));
            }
        }
        return out;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
