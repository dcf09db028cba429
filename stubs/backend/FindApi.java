/*
 * Part of the backend stand-in (see Backend): the endpoints of the Find area (api/discovery/*) and the
 * option lists api/public/index and industry-next. Tables: public_info (options), find_profiles (a
 * user's education, income, industry, marriage, body, other tags, album, labels), plans (saved
 * courtship filters, one default per user).
 */
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Answers the discovery routes from in-memory tables. Option lists come straight from public_info.
 * The member list and the courtship search filter users by shield, gender, keyword and plan, then
 * sort them by heat or create_time as the request's keys ask. A saved filter plan is only
 * reachable through its owner's user id. Saving a user's first plan makes it the default, and
 * deleting the default passes the flag to the next plan in default-then-newest order. A plan is
 * shown with fixed limits filling its unset ranges and status 1 on the chosen entry of each option
 * list.
 */
final class FindApi {
    /** A plan's range fields with the range that means "unlimited". */
    private static final String[] RANGES = {"age", "income", "height", "weight"};
    private static final int[] UNLIMITED = {18, 60, 3, 100, 120, 220, 30, 130};
    /** plans field prefix → public_info type of its options (city has none). */
    private static final String[][] CHOICES = {{"city", "0"}, {"education", "1"}, {"body_type", "4"}, {"marriage", "3"}};

    private FindApi() {
    }

    static void register(final Backend b) {
        final Store s = b.store;
        s.seed("find");
        b.route("api/public/index", new Backend.Route() {
            public Object handle(Req r) {
                return names(s.where("public_info", "type", r.num("type")));
            }
        });
        b.route("api/public/industry-next", new Backend.Route() {
            public Object handle(Req r) {
                return names(s.where("public_info", "parent_id", r.num("id")));
            }
        });
        b.route("api/discovery/discovery-list", new Backend.Route() {
            public Object handle(Req r) {
                return r.page(people(s, r, null));
            }
        });
        b.route("api/discovery/is-set-courtship", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                return plans(s, r.userId()).isEmpty() ? 2 : 1;
            }
        });
        b.route("api/discovery/courtship-list", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                int uid = r.userId();
                Map<String, Object> plan;
                if (r.num("is_filter") == 1) {
                    plan = Store.row("other", r.str("other"), "city_id", r.num("city"), "education_id", r.num("education"),
                            "industry_id", r.num("industry"), "body_type_id", r.num("body_type"), "marriage_id", r.num("marriage"));
                    for (String f : RANGES) {
                        plan.put(f + "_start", r.num(f + "_start"));
                        plan.put(f + "_end", r.num(f + "_end"));
                    }
                } else {
                    plan = defaultPlan(s, uid);
                }
                List<Map<String, Object>> all = people(s, r, plan);
                return Store.row("total", all.size(), "data", r.page(all));
            }
        });
        b.route("api/discovery/courtship-save", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                int uid = r.userId();
                Map<String, Object> plan;
                if (r.num("type") == 2) {
                    plan = own(s, uid, r.num("id"));
                } else {
                    plan = s.insert("plans", Store.row("user_id", uid, "is_default", defaultPlan(s, uid) == null ? 1 : 0));
                }
                for (String f : RANGES) {
                    plan.put(f + "_start", r.num(f + "_start"));
                    plan.put(f + "_end", r.num(f + "_end"));
                }
                for (String f : new String[]{"city", "education", "industry", "body_type", "marriage"}) {
                    plan.put(f + "_id", r.num(f + "_id"));
                    plan.put(f + "_name", r.str(f + "_name"));
                }
                plan.put("other", r.str("other"));
                plan.put("remark", r.str("remark"));
                plan.put("search_date", today());
                return plan.get("id");
            }
        });
        b.route("api/discovery/filter-program", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> p : r.page(plans(s, r.userId()))) {
                    out.add(detail(s, p, false));
                }
                return out;
            }
        });
        b.route("api/discovery/filter-program-show", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                return detail(s, own(s, r.userId(), r.num("id")), true);
            }
        });
        b.route("api/discovery/default-filter-program-show", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                int uid = r.userId();
                Map<String, Object> p = r.num("id") == 0 ? defaultPlan(s, uid) : own(s, uid, r.num("id"));
                return menu(s, p == null ? Store.row() : p);
            }
        });
        b.route("api/discovery/set-default-filter", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                int uid = r.userId();
                Map<String, Object> chosen = own(s, uid, r.num("id"));
                for (Map<String, Object> p : s.where("plans", "user_id", uid)) {
                    p.put("is_default", p == chosen ? 1 : 0);
                }
                return chosen.get("id");
            }
        });
        b.route("api/discovery/use-condition", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                Map<String, Object> p = own(s, r.userId(), r.num("id"));
                p.put("search_date", today());
                return p.get("id");
            }
        });
        b.route("api/discovery/filter-program-del", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                int uid = r.userId();
                Map<String, Object> p = own(s, uid, r.num("id"));
                s.table("plans").remove(p);
                List<Map<String, Object>> left = plans(s, uid);
                if (Store.num(p.get("is_default")) == 1 && !left.isEmpty()) {
                    left.get(0).put("is_default", 1);
                }
                return left.size();
            }
        });
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static List<Object> names(List<Map<String, Object>> rows) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            out.add(Store.row("id", row.get("id"), "name", row.get("name")));
        }
        return out;
    }

    /** The user's plans, the default first, then the newest. */
    private static List<Map<String, Object>> plans(Store s, int uid) {
        List<Map<String, Object>> out = s.where("plans", "user_id", uid);
        Collections.sort(out, new Comparator<Map<String, Object>>() {
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                int d = Store.num(b.get("is_default")) - Store.num(a.get("is_default"));
                return d != 0 ? d : Store.num(b.get("id")) - Store.num(a.get("id"));
            }
        });
        return out;
    }

    private static Map<String, Object> defaultPlan(Store s, int uid) {
        for (Map<String, Object> p : s.where("plans", "user_id", uid)) {
            if (Store.num(p.get("is_default")) == 1) {
                return p;
            }
        }
        return null;
    }

    private static Map<String, Object> own(Store s, int uid, int id) throws Backend.ApiException {
        Map<String, Object> p = s.find("plans", "id", id);
        if (p == null || Store.num(p.get("user_id")) != uid) {
            throw new Backend.ApiException(400, "筛选方案不存在");
        }
        return p;
    }

    private static List<Integer> ids(Object csv) {
        List<Integer> out = new ArrayList<>();
        if (csv instanceof List) {
            for (Object o : (List<?>) csv) {
                out.add(Store.num(o));
            }
        } else if (csv != null) {
            for (String part : csv.toString().split(",")) {
                if (!part.trim().isEmpty()) {
                    out.add(Store.num(part.trim()));
                }
            }
        }
        return out;
    }

    /** A chosen option of a plan as NameBean: "不限" for id 0, else the name saved with it. */
    private static Map<String, Object> option(int id, Object name) {
        return Store.row("id", id, "name", id == 0 ? "不限" : name);
    }

    /** A plan as ScreenDetailBean; others are the chosen tags, or (allOthers) "不限" and every tag, status 1 on the chosen. */
    private static Map<String, Object> detail(Store s, Map<String, Object> p, boolean allOthers) {
        Map<String, Object> out = Store.row("id", p.get("id"), "is_default", p.get("is_default"),
                "search_date", p.get("search_date"), "remark", p.get("remark"));
        for (String f : RANGES) {
            out.put(f + "_start", p.get(f + "_start"));
            out.put(f + "_end", p.get(f + "_end"));
        }
        for (String f : new String[]{"city", "industry", "education", "body", "marriage"}) {
            String key = f.equals("body") ? "body_type" : f;
            out.put(f, option(Store.num(p.get(key + "_id")), p.get(key + "_name")));
        }
        List<Integer> chosen = ids(p.get("other"));
        List<Object> others = new ArrayList<>();
        if (allOthers) {
            others.add(Store.row("id", 0, "name", "不限", "status", chosen.isEmpty() ? 1 : 0));
        }
        for (Map<String, Object> tag : s.where("public_info", "type", 9)) {
            boolean on = chosen.contains(Store.num(tag.get("id")));
            if (allOthers || on) {
                others.add(Store.row("id", tag.get("id"), "name", tag.get("name"), "status", on ? 1 : 0));
            }
        }
        out.put("others", others);
        return out;
    }

    /** A plan (or none: everything unlimited) as MenuScreenDetailBean: each row's choices, "不限" first, status 1 on the chosen one. */
    private static Map<String, Object> menu(Store s, Map<String, Object> p) {
        Map<String, Object> out = Store.row("id", Store.num(p.get("id")));
        for (int i = 0; i < RANGES.length; i++) {
            out.put(RANGES[i] + "_start", p.containsKey(RANGES[i] + "_start") ? p.get(RANGES[i] + "_start") : UNLIMITED[2 * i]);
            out.put(RANGES[i] + "_end", p.containsKey(RANGES[i] + "_end") ? p.get(RANGES[i] + "_end") : UNLIMITED[2 * i + 1]);
        }
        int industry = Store.num(p.get("industry_id"));
        if (industry != 0) {
            out.put("industry", option(industry, p.get("industry_name")));
        }
        for (String[] c : CHOICES) {
            int chosen = Store.num(p.get(c[0] + "_id"));
            List<Map<String, Object>> rows = new ArrayList<>();
            rows.add(Store.row("id", 0, "name", "不限"));
            if (c[1].equals("0")) {
                if (chosen != 0) {
                    rows.add(Store.row("id", chosen, "name", p.get("city_name")));
                }
            } else {
                rows.addAll(s.where("public_info", "type", Integer.parseInt(c[1])));
            }
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> row : rows) {
                list.add(Store.row("id", row.get("id"), "name", row.get("name"),
                        "status", Store.num(row.get("id")) == chosen ? 1 : 0));
            }
            out.put(c[0].equals("body_type") ? "body" : c[0], list);
        }
        List<Integer> others = ids(p.get("other"));
        List<Object> list = new ArrayList<>();
        list.add(Store.row("id", 0, "name", "不限", "status", others.isEmpty() ? 1 : 0));
        for (Map<String, Object> tag : s.where("public_info", "type", 9)) {
            list.add(Store.row("id", tag.get("id"), "name", tag.get("name"),
                    "status", others.contains(Store.num(tag.get("id"))) ? 1 : 0));
        }
        out.put("other", list);
        return out;
    }

    /**
     * Members (user_type 1) other than the caller and those the caller shields, of the asked gender, matching name_number (nickname or number) and,
     * where given, the plan; sorted by heat/date: a key sent as 1 sorts descending and goes first, a key
     * sent as 2 ascending after those, heat before date; neither keeps the store's order.
     */
    private static List<Map<String, Object>> people(Store s, Req r, Map<String, Object> plan) {
        Map<String, Object> me = r.userOrNull();
        List<Map<String, Object>> users = new ArrayList<>();
        for (Map<String, Object> u : s.table("users")) {
            String kw = r.str("name_number");
            if (u == me || Store.num(u.get("user_type")) != 1 || (me != null && related(s, "shields", me, "forbidden_user_id", u.get("id")))
                    || (r.has("gender") && !r.str("gender").equals(u.get("gender")))
                    || (!kw.isEmpty() && !String.valueOf(u.get("nickname")).contains(kw) && !String.valueOf(u.get("number")).contains(kw))
                    || (plan != null && !matches(s, u, plan))) {
                continue;
            }
            users.add(u);
        }
        final List<String[]> keys = new ArrayList<>();
        for (int dir = 1; dir <= 2; dir++) {
            if (r.num("heat") == dir) {
                keys.add(new String[]{"heat", "" + dir});
            }
            if (r.num("date") == dir) {
                keys.add(new String[]{"create_time", "" + dir});
            }
        }
        Collections.sort(users, new Comparator<Map<String, Object>>() {
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                for (String[] k : keys) {
                    int c = String.valueOf(a.get(k[0])).compareTo(String.valueOf(b.get(k[0])));
                    if (k[0].equals("heat")) {
                        c = Integer.compare(Store.num(a.get("heat")), Store.num(b.get("heat")));
                    }
                    if (c != 0) {
                        return k[1].equals("1") ? -c : c;
                    }
                }
                return 0;
            }
        });
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> u : users) {
            out.add(friendship(s, u, me));
        }
        return out;
    }

    private static boolean matches(Store s, Map<String, Object> u, Map<String, Object> plan) {
        Map<String, Object> f = profile(s, u);
        String[] userField = {"age", "income", "height", "weight"};
        for (int i = 0; i < RANGES.length; i++) {
            int v = Store.num(i == 1 ? f.get("income") : u.get(userField[i]));
            int lo = Store.num(plan.get(RANGES[i] + "_start"));
            int hi = Store.num(plan.get(RANGES[i] + "_end"));
            if ((lo != 0 && v < lo) || (hi != 0 && v > hi)) {
                return false;
            }
        }
        Object[][] eq = {{"city_id", u.get("city_id")}, {"education_id", f.get("education")}, {"industry_id", f.get("industry")},
                {"body_type_id", f.get("body")}, {"marriage_id", f.get("marriage")}};
        for (Object[] e : eq) {
            int want = Store.num(plan.get(e[0]));
            if (want != 0 && want != Store.num(e[1])) {
                return false;
            }
        }
        return ids(f.get("others")).containsAll(ids(plan.get("other")));
    }

    private static Map<String, Object> profile(Store s, Map<String, Object> u) {
        Map<String, Object> f = s.find("find_profiles", "user_id", u.get("id"));
        return f != null ? f : Store.row();
    }

    private static final String[] SIGNS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座",
            "处女座", "天秤座", "天蝎座", "射手座"};
    private static final int[] SIGN_START = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    /** A user as the app's FriendshipBean, seen by me (null when logged out). */
    static Map<String, Object> friendship(Store s, Map<String, Object> u, Map<String, Object> me) {
        Map<String, Object> f = profile(s, u);
        String birthday = String.valueOf(u.get("birthday"));
        String after = "", sign = "";
        if (birthday.matches("\\d{4}-\\d{2}-\\d{2}.*")) {
            int year = Integer.parseInt(birthday.substring(0, 4));
            int month = Integer.parseInt(birthday.substring(5, 7));
            int day = Integer.parseInt(birthday.substring(8, 10));
            after = String.format("%02d后", year % 100 / 5 * 5);
            sign = SIGNS[day >= SIGN_START[month - 1] ? month % 12 : month - 1];
        }
        Object id = u.get("id");
        Map<String, Object> industry = s.find("public_info", "id", f.get("industry"));
        Object album = f.get("album");
        Object tag = f.get("tag");
        return Store.row("id", id, "nickname", u.get("nickname"), "self_introduction", u.get("self_introduction"),
                "city", u.get("city_name"), "after", after, "constellation", sign,
                "industry", industry == null ? "" : industry.get("name"), "house_number", u.get("number"),
                "album", album != null ? album : Arrays.asList(u.get("avatar"), u.get("avatar"), u.get("avatar")),
                "tag", tag != null ? tag : new ArrayList<>(),
                "is_user_authentication", Store.num(u.get("is_user_authentication")),
                "is_follow", me != null && related(s, "follows", me, "followed_user_id", id) ? 1 : 0,
                "is_like", me != null && liked(s, me, id) ? 1 : 0,
                "status", 0, "integrity_total", Store.num(f.get("integrity_total")),
                "share", Store.row("url", s.base() + "share/user/" + id, "share_picture", u.get("avatar"),
                        "share_title", u.get("nickname"), "share_describe", u.get("self_introduction")));
    }

    private static boolean liked(Store s, Map<String, Object> me, Object id) {
        for (Map<String, Object> row : s.where("likes", "user_id", me.get("id"))) {
            if (Store.num(row.get("resource_type")) == 1 && Store.num(row.get("resource_id")) == Store.num(id)) {
                return true;
            }
        }
        return false;
    }

    private static boolean related(Store s, String table, Map<String, Object> me, String field, Object id) {
        for (Map<String, Object> row : s.where(table, "user_id", me.get("id"))) {
            if (String.valueOf(row.get(field)).equals(String.valueOf(id))) {
                return true;
            }
        }
        return false;
    }
}
