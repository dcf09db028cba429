/*
 * Part of the backend stand-in (see Backend): the endpoints of the News area: system messages
 * (api/message/index, show, my-message, invite, delete), appointments (api/appointment/*), and the
 * chat groups (api/message/create-group, get-group-user-info, get-user-info, quit-group,
 * invite-customer-service, get-chat-record, report, submit-report). As the app's server it also tells
 * the RongCloud IM stand-in who is in each group, and reads the chat history from it.
 */
package backend;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class NewsApi {
    private NewsApi() {
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    static void register(final Backend b) {
        final Store s = b.store;
        s.seed("news");
        if (s.find("users", "user_type", 2) == null) {
            s.insert("users", Store.row("phone", "13900000000", "password", "123456", "nickname", "家人客服",
                    "avatar", s.base() + "img/service.png", "user_type", 2, "is_fill_in", 1, "is_user_authentication", 1));
        }
        for (Map<String, Object> u : s.table("users")) {
            // Each user without a token is given "rong-" followed by its id, made up here; in
            // RongCloud, the connect token comes from its server API.
            if (!u.containsKey("rongyun_token")) u.put("rongyun_token", "rong-" + u.get("id"));
        }
        RongIMClient.resetServer();
        for (Map<String, Object> g : s.table("groups")) {
            for (String k : new String[]{"lord_id", "user_id", "customer_service_id"}) {
                if (Store.num(g.get(k)) > 0) RongIMClient.joinGroup(String.valueOf(g.get("id")), String.valueOf(g.get(k)));
            }
        }

        // ---- system messages
        b.route("api/message/index", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                List<Map<String, Object>> list = s.where("news", "user_id", r.userId());
                Collections.reverse(list);
                return r.page(list);
            }
        });
        b.route("api/message/show", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                Map<String, Object> n = news(r);
                n.put("is_read", 1);
                return n;
            }
        });
        b.route("api/message/invite", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                Map<String, Object> n = news(r);
                int status = r.num("invitation_status");
                if (Store.num(n.get("type")) != 2 || Store.num(n.get("invitation_status")) != 0 || status < 1 || status > 2) {
                    throw new Backend.ApiException(400, "该邀请已处理");
                }
                n.put("invitation_status", status);
                n.put("is_read", 1);
                return null;
            }
        });
        b.route("api/message/delete", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                s.table("news").remove(news(r));
                return null;
            }
        });
        b.route("api/message/my-message", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                int me = r.userId(), unread = 0, pending = 0, conduct = 0;
                for (Map<String, Object> n : s.where("news", "user_id", me)) {
                    if (Store.num(n.get("is_read")) != 1) unread++;
                }
                for (Map<String, Object> a : s.table("appointments")) {
                    String side = side(a, me);
                    if (side == null || Store.num(a.get(side + "_deleted")) == 1) continue;
                    if ("to".equals(side) && Store.num(a.get("status")) == 0) pending++;
                    if (Store.num(a.get("status")) == 1 && Store.num(a.get(side + "_evaluated")) == 0) conduct++;
                }
                return Store.row("unread_system_message", unread, "unread_appointment", pending, "appointment_conduct", conduct);
            }
        });

        // ---- appointments
        b.route("api/appointment/add-emergency-contact", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                Map<String, Object> u = r.user();
                if (!r.has("emergency_contact_name") || !r.str("emergency_contact_phone").matches("1\\d{10}")) {
                    throw new Backend.ApiException(400, "请填写正确的联系人");
                }
                u.put("emergency_contact_name", r.str("emergency_contact_name"));
                u.put("emergency_contact_phone", r.str("emergency_contact_phone"));
                return null;
            }
        });
        b.route("api/appointment/dating-invitation", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                Map<String, Object> u = r.user();
                int to = r.num("to_user_id");
                if (s.find("users", "id", to) == null || to == Store.num(u.get("id"))) {
                    throw new Backend.ApiException(400, "用户不存在");
                }
                if (!hasContact(u)) throw new Backend.ApiException(400, "请先添加紧急联系人");
                if (!r.has("content") || !r.has("date_time") || !r.has("address")) {
                    throw new Backend.ApiException(400, "请填写完整");
                }
                s.insert("appointments", Store.row("user_id", u.get("id"), "to_user_id", to, "content", r.str("content"),
                        "date_time", r.str("date_time"), "address", r.str("address"), "coordinate", r.str("coordinate"),
                        "status", 0, "create", now()));
                return null;
            }
        });
        b.route("api/appointment/index", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                Map<String, Object> u = r.user();
                int me = Store.num(u.get("id"));
                String want = r.num("type") == 2 ? "from" : "to";
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> a : s.table("appointments")) {
                    if (want.equals(side(a, me)) && Store.num(a.get(want + "_deleted")) != 1) out.add(view(s, a, me, u));
                }
                Collections.reverse(out);
                return r.page(out);
            }
        });
        b.route("api/appointment/show", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                Map<String, Object> u = r.user();
                Map<String, Object> a = appointment(r);
                Map<String, Object> v = view(s, a, Store.num(u.get("id")), u);
                v.put("coordinate", a.get("coordinate"));
                return v;
            }
        });
        b.route("api/appointment/accept-refuse", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                Map<String, Object> a = appointment(r);
                int type = r.num("type");
                if (!"to".equals(side(a, r.userId())) || Store.num(a.get("status")) != 0 || type < 1 || type > 2) {
                    throw new Backend.ApiException(400, "该邀请已处理");
                }
                if (type == 1 && !hasContact(r.user())) throw new Backend.ApiException(400, "请先添加紧急联系人");
                a.put("status", type);
                return null;
            }
        });
        b.route("api/appointment/delete", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                Map<String, Object> a = appointment(r);
                a.put(side(a, r.userId()) + "_deleted", 1);
                return null;
            }
        });
        b.route("api/appointment/check-in", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                Map<String, Object> a = accepted(r, "id");
                if (!r.has("to_user_check_address")) throw new Backend.ApiException(400, "定位失败");
                a.put(side(a, r.userId()) + "_check_address", r.str("to_user_check_address"));
                return null;
            }
        });
        b.route("api/appointment/dating-evaluation-tag", new Backend.Route() {
            public Object handle(Req r) {
                return s.table("evaluation_tags");
            }
        });
        b.route("api/appointment/dating-evaluation", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                Map<String, Object> a = accepted(r, "appointment_invite_id");
                String side = side(a, r.userId());
                int score = r.num("fraction");
                String[] tags = r.str("tag_id").isEmpty() ? new String[0] : r.str("tag_id").split(",");
                if (Store.num(a.get(side + "_evaluated")) == 1) throw new Backend.ApiException(400, "已评价");
                if (score < 1 || score > 100 || tags.length > 3) throw new Backend.ApiException(400, "评价不完整");
                a.put(side + "_evaluated", 1);
                s.insert("appointment_evaluations", Store.row("appointment_id", a.get("id"), "user_id", r.userId(),
                        "to_user_id", r.num("to_user_id"), "tag_id", r.str("tag_id"), "fraction", score));
                return null;
            }
        });
        b.route("api/appointment/alarm", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                Map<String, Object> a = accepted(r, "appointment_id");
                s.insert("alarms", Store.row("appointment_id", a.get("id"), "user_id", r.userId(),
                        "other_side_user_id", r.num("other_side_user_id"), "time_positioning", r.str("time_positioning"),
                        "create", now()));
                return null;
            }
        });
        registerChat(b);
    }

    static void registerChat(final Backend b) {
        final Store s = b.store;
        b.route("api/message/create-group", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                int me = r.userId(), other = r.num("other_side_user_id");
                if (s.find("users", "id", other) == null || other == me) throw new Backend.ApiException(400, "用户不存在");
                for (Map<String, Object> g : s.table("groups")) {
                    int lord = Store.num(g.get("lord_id")), user = Store.num(g.get("user_id"));
                    if (Store.num(g.get("status")) == 1 && (lord == me && user == other || lord == other && user == me)) {
                        return g.get("id");
                    }
                }
                Map<String, Object> g = s.insert("groups", Store.row("lord_id", me, "user_id", other, "customer_service_id", 0, "status", 1));
                RongIMClient.joinGroup(String.valueOf(g.get("id")), String.valueOf(me));
                RongIMClient.joinGroup(String.valueOf(g.get("id")), String.valueOf(other));
                return g.get("id");
            }
        });
        b.route("api/message/get-group-user-info", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                int me = r.userId();
                List<Object> out = new ArrayList<>();
                for (String id : r.str("group_id").split(",")) {
                    Map<String, Object> g = s.find("groups", "id", id.trim());
                    if (g == null || !member(g, me)) continue;
                    Map<String, Object> lord = s.find("users", "id", g.get("lord_id"));
                    Map<String, Object> user = s.find("users", "id", g.get("user_id"));
                    out.add(Store.row("id", g.get("id"), "status", g.get("status"), "login_out", lord == null || user == null ? 1 : 0,
                            "lord", member(s, lord), "user", member(s, user),
                            "customer_service", member(s, s.find("users", "id", g.get("customer_service_id")))));
                }
                return out;
            }
        });
        b.route("api/message/get-user-info", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                Map<String, Object> me = r.user();
                Map<String, Object> u = s.find("users", "id", r.num("user_id"));
                if (u == null) throw new Backend.ApiException(400, "用户不存在");
                Map<String, Object> info = Store.row("id", u.get("id"), "nickname", u.get("nickname"), "avatar", u.get("avatar"),
                        "gender", u.get("gender"), "city_name", u.get("city_name"), "age", u.get("age"),
                        "is_user_authentication", u.get("is_user_authentication"),
                        "is_shield", pair(s, "shields", u.get("id"), "forbidden_user_id", me.get("id")) ? 1 : 0,
                        "is_follow", pair(s, "follows", me.get("id"), "followed_user_id", u.get("id")) ? 1 : 0,
                        "is_family_number", hasFamily(s, me.get("id")) ? 1 : 0,
                        "is_emergency_contact", hasContact(me) ? 1 : 0);
                return info;
            }
        });
        b.route("api/message/invite-customer-service", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                Map<String, Object> g = group(r);
                if (Store.num(g.get("customer_service_id")) > 0) throw new Backend.ApiException(400, "客服已在群聊中");
                Map<String, Object> service = s.find("users", "user_type", 2);
                g.put("customer_service_id", service.get("id"));
                RongIMClient.joinGroup(String.valueOf(g.get("id")), String.valueOf(service.get("id")));
                return null;
            }
        });
        b.route("api/message/quit-group", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                Map<String, Object> g = group(r);
                int me = r.userId();
                if (Store.num(g.get("customer_service_id")) != me) throw new Backend.ApiException(400, "不在群聊中");
                g.put("customer_service_id", 0);
                RongIMClient.quitGroup(String.valueOf(g.get("id")), String.valueOf(me));
                return null;
            }
        });
        b.route("api/message/get-chat-record", new Backend.Route() {
            public Object handle(Req r) {
                List<Object> out = new ArrayList<>();
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
                for (Message m : RongIMClient.history(Conversation.ConversationType.GROUP, r.str("group_id"))) {
                    Map<String, Object> u = s.find("users", "id", m.getSenderUserId());
                    boolean text = m.getContent() instanceof TextMessage;
                    if (!text && !(m.getContent() instanceof ImageMessage)) continue;
                    out.add(Store.row("avatar", u == null ? "" : u.get("avatar"), "nickname", u == null ? "" : u.get("nickname"),
                            "send_time", f.format(new Date(m.getSentTime())), "type", text ? 1 : 2,
                            "content", text ? ((TextMessage) m.getContent()).getContent()
                                    : String.valueOf(((ImageMessage) m.getContent()).getLocalUri())));
                }
                return r.page(out);
            }
        });
        b.route("api/message/report", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                r.user();
                return s.table("report_tags");
            }
        });
        b.route("api/message/submit-report", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                int me = r.userId();
                if (s.find("users", "id", r.num("to_user_id")) == null || s.find("report_tags", "id", r.num("report_tag_id")) == null) {
                    throw new Backend.ApiException(400, "请选择举报原因");
                }
                s.insert("reports", Store.row("user_id", me, "to_user_id", r.num("to_user_id"),
                        "report_tag_id", r.num("report_tag_id"), "description", r.str("description"), "create", now()));
                return null;
            }
        });
    }

    static boolean member(Map<String, Object> g, int me) {
        return Store.num(g.get("lord_id")) == me || Store.num(g.get("user_id")) == me || Store.num(g.get("customer_service_id")) == me;
    }

    static Map<String, Object> member(Store s, Map<String, Object> u) {
        return u == null ? null : Store.row("id", u.get("id"), "type", u.get("user_type"), "nickname", u.get("nickname"),
                "avatar", u.get("avatar"), "integrity_total", PersonalApi.integrity(s, u));
    }

    /** Whether the table (MineApi's follows, shields) has a row from user a to user b. */
    static boolean pair(Store s, String table, Object a, String field, Object b) {
        for (Map<String, Object> row : s.where(table, "user_id", a)) {
            if (String.valueOf(row.get(field)).equals(String.valueOf(b))) return true;
        }
        return false;
    }

    /** A family member: an accepted family invitation (news type 2) not cancelled since (MineApi's families). */
    static boolean hasFamily(Store s, Object user) {
        for (Map<String, Object> n : s.table("news")) {
            boolean mine = String.valueOf(n.get("user_id")).equals(String.valueOf(user))
                    || String.valueOf(n.get("from_user_id")).equals(String.valueOf(user));
            Map<String, Object> f = s.find("families", "news_id", n.get("id"));
            if (mine && Store.num(n.get("type")) == 2 && Store.num(n.get("invitation_status")) == 1
                    && (f == null || Store.num(f.get("cancelled")) != 1)) return true;
        }
        return false;
    }

    private static Map<String, Object> group(Req r) throws Backend.ApiException {
        Map<String, Object> g = r.store.find("groups", "id", r.num("group_id"));
        if (g == null || !member(g, r.userId())) {
            throw new Backend.ApiException(400, "群聊不存在");
        }
        return g;
    }

    static boolean hasContact(Map<String, Object> u) {
        return u.get("emergency_contact_phone") != null && !String.valueOf(u.get("emergency_contact_phone")).isEmpty();
    }

    /** "from" for the inviter, "to" for the invitee, null for anyone else. */
    static String side(Map<String, Object> a, int me) {
        return Store.num(a.get("user_id")) == me ? "from" : Store.num(a.get("to_user_id")) == me ? "to" : null;
    }

    /** The appointment as one side sees it: the other side's user, its own evaluation and check-in. */
    static Map<String, Object> view(Store s, Map<String, Object> a, int me, Map<String, Object> u) {
        String side = side(a, me);
        Map<String, Object> other = s.find("users", "id", a.get("from".equals(side) ? "to_user_id" : "user_id"));
        int status = Store.num(a.get("status"));
        if (status == 1 && a.get(side + "_check_address") != null) status = 3;
        return Store.row("id", a.get("id"), "user_id", other.get("id"), "avatar", other.get("avatar"),
                "nickname", other.get("nickname"), "content", a.get("content"), "date_time", a.get("date_time"),
                "address", a.get("address"), "status", status, "is_evaluate", Store.num(a.get(side + "_evaluated")),
                "is_emergency_contact", hasContact(u) ? 1 : 0);
    }

    private static Map<String, Object> news(Req r) throws Backend.ApiException {
        Map<String, Object> n = r.store.find("news", "id", r.num("id"));
        if (n == null || Store.num(n.get("user_id")) != r.userId()) throw new Backend.ApiException(400, "消息不存在");
        return n;
    }

    private static Map<String, Object> appointment(Req r) throws Backend.ApiException {
        return appointment(r, "id");
    }

    private static Map<String, Object> appointment(Req r, String field) throws Backend.ApiException {
        Map<String, Object> a = r.store.find("appointments", "id", r.num(field));
        if (a == null || side(a, r.userId()) == null) throw new Backend.ApiException(400, "约会不存在");
        return a;
    }

    private static Map<String, Object> accepted(Req r, String field) throws Backend.ApiException {
        Map<String, Object> a = appointment(r, field);
        if (Store.num(a.get("status")) != 1) throw new Backend.ApiException(400, "约会未进行");
        return a;
    }
}
