/*
 * Part of the backend stand-in (see Backend): the endpoints of the Home area (api/home/*) and the public
 * ones of OtherService (areas, like, protocol, profile completion; the option lists are FindApi's).
 * Tables: home_banners, home_icons, countries, provinces, cities, splash, protocols, likes
 * (user_id, resource_id, resource_type; FindApi's rows read them). Users are shown as FindApi.friendship
 * rows: members only, without those the caller shields.
 */
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class HomeApi {
    /** The icon grid shows this many server icons; with more, is_more asks for the "more" entry. */
    private static final int ICONS = 9;
    private static final int FRIENDS = 6;

    private HomeApi() {
    }

    static void register(final Backend b) {
        final Store s = b.store;
        s.seed("home");
        b.route("api/home/index", new Backend.Route() {
            public Object handle(Req r) {
                List<Object> banner = new ArrayList<>();
                for (Map<String, Object> row : s.table("home_banners")) {
                    banner.add(Store.row("picture_url", row.get("picture_url"), "target_url", row.get("target_url")));
                }
                List<Map<String, Object>> icons = s.table("home_icons");
                List<Map<String, Object>> friends = people(s, r, "heat");
                return Store.row("banner", banner,
                        "functions_icon", Store.row("is_more", icons.size() > ICONS ? 1 : 0,
                                "data", new ArrayList<>(icons.subList(0, Math.min(ICONS, icons.size())))),
                        "data_friendship", friends.subList(0, Math.min(FRIENDS, friends.size())));
            }
        });
        b.route("api/home/home-recommend", new Backend.Route() {
            public Object handle(Req r) {
                return r.page(people(s, r, "create_time"));
            }
        });
        b.route("api/home/search", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                String kw = r.str("search_name");
                if (r.num("type") == 2) {
                    List<Object> found = new ArrayList<>();
                    for (Map<String, Object> a : s.table("activities")) {
                        if (String.valueOf(a.get("title")).contains(kw)) {
                            found.add(ActivityApi.listItem(s, a));
                        }
                    }
                    return Store.row("list", r.page(found));
                }
                if (r.num("type") != 1) {
                    throw new Backend.ApiException(400, "搜索类型错误");
                }
                Map<String, Object> me = r.userOrNull();
                List<Map<String, Object>> found = new ArrayList<>();
                for (Map<String, Object> u : s.table("users")) {
                    if (member(s, u, me) && (String.valueOf(u.get("nickname")).contains(kw) || kw.equals(u.get("number")))) {
                        found.add(FindApi.friendship(s, u, me));
                    }
                }
                return Store.row("count", found.size(), "list", r.page(found));
            }
        });
        b.route("api/home/information", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                Map<String, Object> u = r.user();
                String gender = r.str("gender");
                String birthday = r.str("birthday");
                if (!gender.equals("male") && !gender.equals("female")) {
                    throw new Backend.ApiException(400, "请选择性别");
                }
                if (!birthday.matches("\\d{4}-\\d{2}-\\d{2}")) {
                    throw new Backend.ApiException(400, "请选择生日");
                }
                Map<String, Object> next = s.find("public_info", "id", r.num("industry_next_id"));
                if (next == null || Store.num(next.get("parent_id")) != r.num("industry_id")) {
                    throw new Backend.ApiException(400, "请选择行业");
                }
                Map<String, Object> marriage = s.find("public_info", "id", r.num("marriage_id"));
                if (marriage == null || Store.num(marriage.get("type")) != 3) {
                    throw new Backend.ApiException(400, "请选择婚姻状况");
                }
                Calendar now = Calendar.getInstance();
                int age = now.get(Calendar.YEAR) - Integer.parseInt(birthday.substring(0, 4));
                if (new SimpleDateFormat("MM-dd").format(now.getTime()).compareTo(birthday.substring(5)) < 0) {
                    age--;
                }
                u.put("gender", gender);
                u.put("birthday", birthday);
                u.put("age", age);
                u.put("is_fill_in", 1);
                Map<String, Object> profile = s.find("find_profiles", "user_id", u.get("id"));
                if (profile == null) {
                    profile = Store.row("user_id", u.get("id"));
                    s.table("find_profiles").add(profile);
                }
                profile.put("industry", next.get("id"));
                profile.put("marriage", marriage.get("id"));
                return null;
            }
        });
        b.route("api/public/like", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                Map<String, Object> u = r.user();
                if (r.num("resource_type") == 1 && s.find("users", "id", r.num("resource_id")) == null) {
                    throw new Backend.ApiException(400, "用户不存在");
                }
                for (Map<String, Object> like : s.where("likes", "user_id", u.get("id"))) {
                    if (Store.num(like.get("resource_id")) == r.num("resource_id")
                            && Store.num(like.get("resource_type")) == r.num("resource_type")) {
                        s.table("likes").remove(like);
                        return Store.row("is_like", 0);
                    }
                }
                s.table("likes").add(Store.row("user_id", u.get("id"), "resource_id", r.num("resource_id"),
                        "resource_type", r.num("resource_type")));
                return Store.row("is_like", 1);
            }
        });
        b.route("api/public/get-country", names(s, "countries", null));
        b.route("api/public/get-province", names(s, "provinces", null));
        b.route("api/public/get-city", names(s, "cities", "province_id"));
        b.route("api/public/protocol", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                Map<String, Object> p = s.find("protocols", "type", r.num("type"));
                if (p == null) {
                    throw new Backend.ApiException(400, "协议不存在");
                }
                return p;
            }
        });
        b.route("api/home/splash-advertising", new Backend.Route() {
            public Object handle(Req r) {
                Map<String, Object> ad = s.find("splash", "city_name", r.str("city_name"));
                return ad != null ? ad : s.find("splash", "city_name", "");
            }
        });
    }

    /** {id, name} of a table's rows, those whose field equals the form's field when one is named. */
    private static Backend.Route names(final Store s, final String table, final String field) {
        return new Backend.Route() {
            public Object handle(Req r) {
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> row : field == null ? s.table(table) : s.where(table, field, r.num(field))) {
                    out.add(Store.row("id", row.get("id"), "name", row.get("name")));
                }
                return out;
            }
        };
    }

    /** A member (user_type 1) other than me whom I have not shielded. */
    private static boolean member(Store s, Map<String, Object> u, Map<String, Object> me) {
        if (u == me || Store.num(u.get("user_type")) != 1) {
            return false;
        }
        for (Map<String, Object> shield : me == null ? new ArrayList<Map<String, Object>>() : s.where("shields", "user_id", me.get("id"))) {
            if (String.valueOf(shield.get("forbidden_user_id")).equals(String.valueOf(u.get("id")))) {
                return false;
            }
        }
        return true;
    }

    /** Members other than the caller, of the asked gender (all when none), the highest key first. */
    private static List<Map<String, Object>> people(Store s, Req r, final String key) {
        Map<String, Object> me = r.userOrNull();
        List<Map<String, Object>> users = new ArrayList<>();
        for (Map<String, Object> u : s.table("users")) {
            if (member(s, u, me) && (!r.has("gender") || r.str("gender").equals(u.get("gender")))) {
                users.add(u);
            }
        }
        Collections.sort(users, new Comparator<Map<String, Object>>() {
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                Object x = a.get(key), y = b.get(key);
                return x instanceof Number ? Store.num(y) - Store.num(x) : String.valueOf(y).compareTo(String.valueOf(x));
            }
        });
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> u : users) {
            out.add(FindApi.friendship(s, u, me));
        }
        return out;
    }
}
