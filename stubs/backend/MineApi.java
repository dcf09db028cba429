/*
 * Part of the backend stand-in (see Backend): the endpoints of the Mine area: my page (api/center/index),
 * follows/fans and shields, wallet, card package, points, integrity score, family members, invite,
 * feedback, questionnaire and customer service. Tables: see /work/notes/mine-tables.md; seed/mine.json.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class MineApi {
    private MineApi() {
    }

    static void register(final Backend b) {
        final Store s = b.store;
        s.seed("mine");
        b.route("api/center/index", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                Map<String, Object> u = r.user();
                Object id = u.get("id");
                return Store.row("id", id, "nickname", u.get("nickname"), "avatar", u.get("avatar"),
                        "gender", str(u.get("gender")), "city_name", str(u.get("city_name")), "watermark", str(u.get("watermark")),
                        "age", Store.num(u.get("age")), "is_user_authentication", Store.num(u.get("is_user_authentication")),
                        "concerns_number", s.where("follows", "user_id", id).size(),
                        "fans_number", s.where("follows", "followed_user_id", id).size(),
                        "is_shield", 0, "is_family_number", family(s, id) != null ? 1 : 0,
                        "is_emergency_contact", u.get("emergency_contact_phone") != null ? 1 : 0, "is_follow", 0);
            }
        });
        // type 1: whom I follow, type 2: my fans; newest first
        b.route("api/center/my-follow", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                Map<String, Object> me = r.user();
                boolean fans = r.num("type") == 2;
                List<Map<String, Object>> rows = s.where("follows", fans ? "followed_user_id" : "user_id", me.get("id"));
                Collections.reverse(rows);
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> f : rows) {
                    Map<String, Object> u = s.find("users", "id", f.get(fans ? "user_id" : "followed_user_id"));
                    if (u != null) {
                        out.add(fan(s, u, me));
                    }
                }
                return r.page(out);
            }
        });
        b.route("api/center/follow", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                return toggle(s, r, "follows", "followed_user_id");
            }
        });
        b.route("api/center/shield", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                return toggle(s, r, "shields", "forbidden_user_id");
            }
        });
        // my spending: the paid activity orders (ActivityApi's orders)
        b.route("api/wallet/my-wallet", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                double total = 0;
                List<Map<String, Object>> bills = new ArrayList<>();
                for (Map<String, Object> o : s.where("orders", "user_id", r.userId())) {
                    if (ActivityApi.status(o) == 1) {
                        Map<String, Object> a = s.find("activities", "id", o.get("activity_id"));
                        total += Double.parseDouble(str(o.get("pay_price")));
                        bills.add(Store.row("title", a == null ? "" : a.get("title"), "flow_number", o.get("flow_number"),
                                "payment_time", o.get("payment_time"), "pay_price", str(o.get("pay_price"))));
                    }
                }
                return Store.row("consumption_total", Math.round(total * 100) / 100.0,
                        "list", r.page(newest(bills, "payment_time")));
            }
        });
        b.route("api/card-package/my-card-package", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> c : s.where("cards", "user_id", r.userId())) {
                    out.add(card(c));
                }
                return r.page(out);
            }
        });
        b.route("api/card-package/my-card-package-show", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                Map<String, Object> c = s.find("cards", "id", r.num("id"));
                if (c == null || Store.num(c.get("user_id")) != r.userId()) {
                    throw new Backend.ApiException(400, "卡券不存在");
                }
                return card(c);
            }
        });
        // my points: ActivityApi's integral rows {user_id, title, number, created_at}
        b.route("api/integral/my-integral", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                int me = r.userId();
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> p : s.where("integral", "user_id", me)) {
                    int n = Store.num(p.get("number"));
                    rows.add(Store.row("integral_name", p.get("title"), "integral_number", (n > 0 ? "+" : "") + n,
                            "created_at", p.get("created_at")));
                }
                return Store.row("integral_total", ActivityApi.points(s, me), "integral_rule", rule(s, 3),
                        "integral_data", r.page(newest(rows, "created_at")));
            }
        });
        b.route("api/integrity-score/my-integrity-score", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                List<Map<String, Object>> rows = newest(s.where("integrity", "user_id", r.userId()), "date_time");
                return Store.row("integrity_total", sum(rows, "fraction"), "integrity_rule", rule(s, 4),
                        "integrity_data", r.page(rows));
            }
        });
        registerFamily(b);
        registerOther(b);
    }

    private static void registerFamily(final Backend b) {
        final Store s = b.store;
        b.route("api/family-member/my-family-member", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                Map<String, Object> me = r.user();
                List<Object> out = new ArrayList<>();
                Map<String, Object> n = family(s, me.get("id"));
                if (n != null) {
                    Map<String, Object> u = s.find("users", "id", other(n, me.get("id")));
                    String house = str(extras(s, n).get("house_number"));
                    Map<String, Object> m = FindApi.friendship(s, u, me);
                    m.put("house_number", house);
                    m.put("status", house.isEmpty() ? 1 : 2);
                    m.put("group_id", groupId(s, me.get("id"), u.get("id")));
                    out.add(m);
                }
                return out;
            }
        });
        // status 0: a request can be sent, 1: a request between us waits, 2: either side has a family
        b.route("api/family-member/add-family-member", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                Map<String, Object> me = r.user();
                String kw = r.str("nickname").trim();
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> u : s.table("users")) {
                    if (u == me || Store.num(u.get("user_type")) == 2 || kw.isEmpty()
                            || !(str(u.get("nickname")).contains(kw) || kw.equals(str(u.get("number"))))) {
                        continue;
                    }
                    Map<String, Object> m = FindApi.friendship(s, u, me);
                    m.put("status", family(s, me.get("id")) != null || family(s, u.get("id")) != null ? 2
                            : pending(s, me.get("id"), u.get("id")) != null || pending(s, u.get("id"), me.get("id")) != null ? 1 : 0);
                    out.add(m);
                }
                return r.page(out);
            }
        });
        b.route("api/family-member/build-connection", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                Map<String, Object> me = r.user();
                Map<String, Object> to = s.find("users", "id", r.num("to_user_id"));
                if (to == null || to == me) {
                    throw new Backend.ApiException(400, "用户不存在");
                }
                if (family(s, me.get("id")) != null || family(s, to.get("id")) != null) {
                    throw new Backend.ApiException(400, "只可组成一个家庭哦");
                }
                if (pending(s, me.get("id"), to.get("id")) != null) {
                    throw new Backend.ApiException(400, "已发送，等待对方同意");
                }
                s.insert("news", Store.row("user_id", to.get("id"), "type", 2, "from_user_id", me.get("id"),
                        "invitation_status", 0, "is_read", 0, "content", me.get("nickname") + "邀请您成为家成员",
                        "create", NewsApi.now()));
                return null;
            }
        });
        b.route("api/family-member/cancel-relationship", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                extras(s, mine(s, r)).put("cancelled", 1);
                return null;
            }
        });
        b.route("api/family-member/set-house-number", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                Map<String, Object> n = mine(s, r);
                String house = r.str("house_number").trim();
                if (!house.matches("\\d{1,8}")) {
                    throw new Backend.ApiException(400, "请输入门牌号");
                }
                for (Map<String, Object> f : s.table("families")) {
                    if (house.equals(f.get("house_number")) && Store.num(f.get("cancelled")) == 0
                            && Store.num(f.get("news_id")) != Store.num(n.get("id"))) {
                        throw new Backend.ApiException(400, "该门牌号已被使用");
                    }
                }
                extras(s, n).put("house_number", house);
                return null;
            }
        });
    }

    private static void registerOther(final Backend b) {
        final Store s = b.store;
        b.route("api/invite-friend/index", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                Map<String, Object> me = r.user();
                Map<String, Object> f = FindApi.friendship(s, me, me);
                return Store.row("id", me.get("id"), "avatar", me.get("avatar"), "gender", str(me.get("gender")),
                        "nickname", me.get("nickname"), "city", f.get("city"), "after", f.get("after"),
                        "constellation", f.get("constellation"),
                        "registration", Store.row("url", s.base() + "share/register?invite=" + me.get("id"),
                                "share_picture", me.get("avatar"), "share_title", "邀请你加入家人",
                                "share_describe", me.get("nickname") + "邀请你一起寻找家人"));
            }
        });
        // image: "" or a JSON list of the uploaded pictures' URLs
        b.route("api/feed-back/feed-back", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                int me = r.userId();
                if (r.num("type") < 1 || r.num("type") > 2 || r.str("content").trim().isEmpty()) {
                    throw new Backend.ApiException(400, "请填写意见");
                }
                List<String> images = r.has("image") ? new Gson().<List<String>>fromJson(r.str("image"),
                        new TypeToken<List<String>>() { }.getType()) : new ArrayList<String>();
                if (images.size() > 9) {
                    throw new Backend.ApiException(400, "最多9张图片");
                }
                s.insert("feedbacks", Store.row("user_id", me, "type", r.num("type"), "content", r.str("content"),
                        "images", images, "created_at", NewsApi.now()));
                return null;
            }
        });
        b.route("api/questionnaire/questionnaire", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                r.user();
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> q : s.where("questionnaire", "gender", r.str("gender"))) {
                    out.add(Store.row("id", q.get("id"), "content", q.get("content"), "options", q.get("options")));
                }
                return out;
            }
        });
        // content: [{questionnaire_id, option_id}], one valid option for every question of my gender
        b.route("api/questionnaire/questionnaire-save", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                Map<String, Object> me = r.user();
                List<Map<String, Object>> answers;
                try {
                    answers = new Gson().fromJson(r.str("content"), new TypeToken<List<Map<String, Object>>>() { }.getType());
                } catch (RuntimeException e) {
                    answers = null;
                }
                List<Map<String, Object>> questions = s.where("questionnaire", "gender", me.get("gender"));
                Set<Integer> answered = new HashSet<>();
                for (int i = 0; answers != null && i < answers.size(); i++) {
                    Map<String, Object> q = s.find("questionnaire", "id", Store.num(answers.get(i).get("questionnaire_id")));
                    if (q == null || !questions.contains(q) || !answered.add(Store.num(q.get("id")))
                            || !hasOption(q, Store.num(answers.get(i).get("option_id")))) {
                        answers = null;
                    }
                }
                if (answers == null || answered.size() != questions.size()) {
                    throw new Backend.ApiException(400, "请全部勾选");
                }
                s.table("questionnaire_answers").removeAll(s.where("questionnaire_answers", "user_id", me.get("id")));
                for (Map<String, Object> a : answers) {
                    s.insert("questionnaire_answers", Store.row("user_id", me.get("id"), "questionnaire_id", Store.num(a.get("questionnaire_id")),
                            "option_id", Store.num(a.get("option_id"))));
                }
                return null;
            }
        });
        b.route("api/customer-service/index", new Backend.Route() {
            public Object handle(Req r) {
                Map<String, Object> me = r.userOrNull();
                Map<String, Object> service = s.find("users", "user_type", 2);
                Map<String, Object> info = s.table("service_info").get(0);
                List<Object> problems = new ArrayList<>();
                for (Map<String, Object> p : s.table("service_problems")) {
                    problems.add(Store.row("id", p.get("id"), "problem", p.get("problem")));
                }
                return Store.row("title", info.get("title"), "time", info.get("time"),
                        "customer_service_id", service == null ? 0 : service.get("id"),
                        "group_id", me == null || service == null ? 0 : groupId(s, me.get("id"), service.get("id")),
                        "problem", r.page(problems));
            }
        });
        b.route("api/customer-service/problem-show", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                Map<String, Object> p = problem(s, r);
                return Store.row("id", p.get("id"), "problem", p.get("problem"), "content", p.get("content"));
            }
        });
        b.route("api/customer-service/solve-problem", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                Map<String, Object> p = problem(s, r);
                p.put("solved", Store.num(p.get("solved")) + 1);
                return null;
            }
        });
    }

    private static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    /** type 1 adds the row (me, other), type 2 removes it. */
    private static Object toggle(Store s, Req r, String table, String field) throws Backend.ApiException {
        int me = r.userId();
        int other = r.num(field);
        int type = r.num("type");
        if (s.find("users", "id", other) == null || other == me || type < 1 || type > 2) {
            throw new Backend.ApiException(400, "操作失败");
        }
        Map<String, Object> row = pair(s, table, me, field, other);
        if (type == 1 && row == null) {
            s.insert(table, Store.row("user_id", me, field, other));
        } else if (type == 2 && row != null) {
            s.table(table).remove(row);
        }
        return null;
    }

    private static Map<String, Object> pair(Store s, String table, Object me, String field, Object other) {
        for (Map<String, Object> row : s.where(table, "user_id", me)) {
            if (str(row.get(field)).equals(str(other))) {
                return row;
            }
        }
        return null;
    }

    /** A user as a fans/follow row (FansBean), seen by me. */
    private static Map<String, Object> fan(Store s, Map<String, Object> u, Map<String, Object> me) {
        Map<String, Object> f = FindApi.friendship(s, u, me);
        Object id = u.get("id");
        boolean mutual = pair(s, "follows", me.get("id"), "followed_user_id", id) != null
                && pair(s, "follows", id, "followed_user_id", me.get("id")) != null;
        return Store.row("id", id, "avatar", u.get("avatar"), "nickname", u.get("nickname"), "city", f.get("city"),
                "after", f.get("after"), "constellation", f.get("constellation"), "industry", f.get("industry"),
                "self_introduction", str(u.get("self_introduction")), "gender", str(u.get("gender")),
                "is_user_authentication", Store.num(u.get("is_user_authentication")), "is_mutual_follow", mutual ? 1 : 0,
                "is_shield", pair(s, "shields", me.get("id"), "forbidden_user_id", id) != null ? 1 : 0,
                "group_id", groupId(s, me.get("id"), id));
    }

    /** The chat group of the two users (NewsApi's groups), 0 when none. */
    private static int groupId(Store s, Object a, Object b) {
        for (Map<String, Object> g : s.table("groups")) {
            String lord = str(g.get("lord_id")), user = str(g.get("user_id"));
            if (Store.num(g.get("status")) == 1 && (lord.equals(str(a)) && user.equals(str(b))
                    || lord.equals(str(b)) && user.equals(str(a)))) {
                return Store.num(g.get("id"));
            }
        }
        return 0;
    }

    /** The accepted, not cancelled family invitation (a news row) of the user, or null. */
    private static Map<String, Object> family(Store s, Object user) {
        for (Map<String, Object> n : s.table("news")) {
            if (Store.num(n.get("type")) == 2 && Store.num(n.get("invitation_status")) == 1
                    && (str(n.get("user_id")).equals(str(user)) || str(n.get("from_user_id")).equals(str(user)))
                    && !cancelled(s, n)) {
                return n;
            }
        }
        return null;
    }

    private static boolean cancelled(Store s, Map<String, Object> news) {
        Map<String, Object> f = s.find("families", "news_id", news.get("id"));
        return f != null && Store.num(f.get("cancelled")) == 1;
    }

    private static Map<String, Object> mine(Store s, Req r) throws Backend.ApiException {
        Map<String, Object> n = family(s, r.userId());
        if (n == null) {
            throw new Backend.ApiException(400, "还没有家成员");
        }
        return n;
    }

    /** The open family invitation from one user to another, or null. */
    private static Map<String, Object> pending(Store s, Object from, Object to) {
        for (Map<String, Object> n : s.where("news", "user_id", to)) {
            if (Store.num(n.get("type")) == 2 && Store.num(n.get("invitation_status")) == 0
                    && str(n.get("from_user_id")).equals(str(from))) {
                return n;
            }
        }
        return null;
    }

    private static Object other(Map<String, Object> n, Object me) {
        return str(n.get("user_id")).equals(str(me)) ? n.get("from_user_id") : n.get("user_id");
    }

    /** My data of a family relation (house number, cancelled), made on first use. */
    private static Map<String, Object> extras(Store s, Map<String, Object> news) {
        Map<String, Object> f = s.find("families", "news_id", news.get("id"));
        return f != null ? f : s.insert("families", Store.row("news_id", news.get("id"), "house_number", "", "cancelled", 0));
    }

    private static Map<String, Object> card(Map<String, Object> c) {
        String end = str(c.get("end_date"));
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        return Store.row("id", c.get("id"), "name", c.get("name"), "picture", c.get("picture"),
                "usage_notice", c.get("usage_notice"), "effective_date", end.compareTo(today) < 0 ? "已过期" : end,
                "privilege_description", c.get("privilege_description"));
    }

    private static List<Map<String, Object>> newest(List<Map<String, Object>> rows, final String field) {
        Collections.sort(rows, new Comparator<Map<String, Object>>() {
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return str(b.get(field)).compareTo(str(a.get(field)));
            }
        });
        return rows;
    }

    /** The sum of signed numbers such as "+5" and "-10". */
    private static int sum(List<Map<String, Object>> rows, String field) {
        int total = 0;
        for (Map<String, Object> row : rows) {
            total += Integer.parseInt(str(row.get(field)).replace("+", ""));
        }
        return total;
    }

    private static String rule(Store s, int type) {
        Map<String, Object> rule = s.find("rules", "type", type);
        return rule == null ? "" : str(rule.get("content"));
    }

    private static boolean hasOption(Map<String, Object> q, int optionId) {
        for (Object o : (List<?>) q.get("options")) {
            if (Store.num(((Map<?, ?>) o).get("option_id")) == optionId) {
                return true;
            }
        }
        return false;
    }

    private static Map<String, Object> problem(Store s, Req r) throws Backend.ApiException {
        Map<String, Object> p = s.find("service_problems", "id", r.num("id"));
        if (p == null) {
            throw new Backend.ApiException(400, "问题不存在");
        }
        return p;
    }
}
