/*
 * Part of the backend stand-in (see Backend): the endpoints of the Activity area (activities, tags,
 * reviews) and its orders and payment (sign-up orders, points deduction, pay parameters).
 */
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Serves the activity, review, sign-up order and payment endpoints over the shared Store rows:
 * register seeds the activity data and binds each path to a handler that reads or changes those
 * rows in place. An order's state is worked out when it is read: status turns an unpaid order into
 * a failed one once PAY_SECONDS have passed since its created_ms, and type and signedUp count
 * every order that has not failed against the activity's total places. Payment goes through
 * unpaid, which rejects orders of other users and orders no longer waiting for payment.
 * point-deduction adds a negative integral row, raises discount_price and marks the order paid
 * when due reaches zero, and order-submit marks a free activity's order paid as soon as it creates
 * it.
 */
final class ActivityApi {
    /** Points worth one yuan. */
    static final int POINTS_PER_YUAN = 100;
    /** Seconds an unpaid order waits for its payment before it fails. */
    static final int PAY_SECONDS = 15 * 60;

    private ActivityApi() {
    }

    static void register(final Backend b) {
        final Store s = b.store;
        s.seed("activity");
        b.route("api/activity/tag", new Backend.Route() {
            public Object handle(Req r) {
                return s.table("activity_tags");
            }
        });
        b.route("api/activity/activity-star", new Backend.Route() {
            public Object handle(Req r) {
                return s.table("activity_stars");
            }
        });
        b.route("api/activity/activity-list", new Backend.Route() {
            public Object handle(Req r) {
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> a : s.table("activities")) {
                    if ((r.has("city_name") && !r.str("city_name").equals(a.get("city_name")))
                            || (r.num("tag") != 0 && r.num("tag") != Store.num(a.get("tag")))) {
                        continue;
                    }
                    out.add(listItem(s, a));
                }
                return r.page(out);
            }
        });
        b.route("api/activity/activity-show", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                Map<String, Object> a = activity(s, r.num("id"));
                Map<String, Object> d = new java.util.LinkedHashMap<>(a);
                int signed = signedUp(s, a);
                d.put("type", type(s, a));
                d.put("already_sign_up", signed);
                d.put("can_sign_up", Math.max(0, Store.num(a.get("total")) - signed));
                d.put("evaluation_count", s.where("activity_evaluations", "activity_id", a.get("id")).size());
                Map<String, Object> u = r.userOrNull();
                int registered = 0;
                if (u != null) {
                    for (Map<String, Object> o : orders(s, Store.num(u.get("id")), Store.num(a.get("id")))) {
                        int st = status(o);
                        if (st == 1) {
                            registered = 1;
                        } else if (st == 0 && registered == 0) {
                            registered = 2;
                        }
                    }
                }
                d.put("is_registered", registered);
                d.put("share_url", s.base() + "share/activity?id=" + a.get("id"));
                d.put("share_picture", cover(a));
                d.put("share_title", a.get("title"));
                d.put("share_describe", a.get("start_time") + " " + a.get("address"));
                return d;
            }
        });
        b.route("api/activity/activity-evaluation", new Backend.Route() {
            public Object handle(Req r) {
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> e : s.where("activity_evaluations", "activity_id", r.num("id"))) {
                    Map<String, Object> u = s.find("users", "id", e.get("user_id"));
                    out.add(0, Store.row("id", e.get("id"), "avatar", u == null ? "" : u.get("avatar"),
                            "nickname", u == null ? "" : u.get("nickname"), "star_grade", e.get("star_grade"),
                            "content", e.get("content"), "created_at", e.get("created_at")));
                }
                return r.page(out);
            }
        });
        b.route("api/activity/activity-submit-evaluation", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                int uid = r.userId();
                Map<String, Object> order = null;
                for (Map<String, Object> o : orders(s, uid, r.num("activity_id"))) {
                    if (status(o) == 1 && Store.num(o.get("is_evaluation")) == 0) {
                        order = o;
                    }
                }
                if (order == null) {
                    throw new Backend.ApiException(400, "没有可评价的报名");
                }
                Map<String, Object> star = s.find("activity_stars", "id", r.num("star_id"));
                String content = r.str("content").trim();
                if (star == null || content.isEmpty()) {
                    throw new Backend.ApiException(400, "请选择星级并填写评价");
                }
                String masked = content;
                for (Map<String, Object> w : s.table("sensitive_words")) {
                    String word = String.valueOf(w.get("word"));
                    masked = masked.replace(word, new String(new char[word.length()]).replace('\0', '*'));
                }
                if (!masked.equals(content)) {
                    throw new Backend.ApiException(403, "评价含有敏感词", masked);
                }
                Map<String, Object> e = s.insert("activity_evaluations", Store.row("activity_id", order.get("activity_id"),
                        "user_id", uid, "star_grade", star.get("star_grade"), "content", content, "created_at", now()));
                order.put("is_evaluation", 1);
                order.put("evaluation_id", e.get("id"));
                return "评价成功";
            }
        });
        b.route("api/activity/get-activity-order", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                r.user();
                Map<String, Object> a = activity(s, r.num("id"));
                return Store.row("id", a.get("id"), "picture", cover(a), "title", a.get("title"), "price", a.get("price"));
            }
        });
        b.route("api/activity/get-activity-pay", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                int uid = r.userId();
                Map<String, Object> o = unpaid(s, uid, r.str("order_number"));
                Map<String, Object> a = s.find("activities", "id", o.get("activity_id"));
                int price = due(o);
                int yuan = Store.num(a.get("is_redeem")) == 1 ? Math.min(points(s, uid) / POINTS_PER_YUAN, price) : 0;
                return Store.row("picture", cover(a), "title", a.get("title"), "price", price,
                        "discount_price", price - yuan, "exchangeable_integral", yuan * POINTS_PER_YUAN,
                        "discount", String.valueOf(yuan), "is_redeem", a.get("is_redeem"), "is_click", yuan > 0 ? 1 : 0);
            }
        });
        b.route("api/pay/point-deduction", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                int uid = r.userId();
                Map<String, Object> o = unpaid(s, uid, r.str("order_number"));
                int yuan = Math.min(r.num("deductible_amount") / POINTS_PER_YUAN, due(o));
                Map<String, Object> a = s.find("activities", "id", o.get("activity_id"));
                if (Store.num(a.get("is_redeem")) != 1 || yuan <= 0 || yuan * POINTS_PER_YUAN > points(s, uid)) {
                    throw new Backend.ApiException(400, "积分不足");
                }
                s.insert("integral", Store.row("user_id", uid, "title", "活动报名积分抵扣",
                        "number", -yuan * POINTS_PER_YUAN, "created_at", now()));
                o.put("discount_price", String.valueOf(Store.num(o.get("discount_price")) + yuan));
                if (due(o) == 0) {
                    paid(o, "积分抵扣", "JF");
                }
                return Store.row("order_number", o.get("order_number"), "pay_status", o.get("pay_status"));
            }
        });
        b.route("api/pay/get-params", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                int uid = r.userId();
                Map<String, Object> o = unpaid(s, uid, r.str("order_number"));
                Map<String, Object> a = s.find("activities", "id", o.get("activity_id"));
                int price = due(o);
                if (r.num("is_user_redeem") == 1 && Store.num(a.get("is_redeem")) == 1) {
                    price -= Math.min(points(s, uid) / POINTS_PER_YUAN, price);
                }
                int type = r.num("pay_type");
                if (type < 1 || type > 3) {
                    throw new Backend.ApiException(400, "不支持的支付方式");
                }
                if (r.num("price") != price) {
                    throw new Backend.ApiException(400, "支付金额有误");
                }
                String no = String.valueOf(o.get("order_number"));
                if (type == 1) {
                    String stamp = String.valueOf(System.currentTimeMillis() / 1000);
                    return Store.row("partnerid", "1900000109", "prepayid", "wx" + no, "package", "Sign=WXPay",
                            "noncestr", Integer.toHexString(no.hashCode()), "timestamp", stamp,
                            "sign", Integer.toHexString((no + stamp + price).hashCode()).toUpperCase());
                }
                return Store.row("parameter", type == 2
                        ? "out_trade_no=" + no + "&total_amount=" + price + "&subject=" + a.get("title") : "tn" + no);
            }
        });
        b.route("api/order/order-submit", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                int uid = r.userId();
                if (r.num("resource_type") != 1) {
                    throw new Backend.ApiException(400, "不支持的订单类型");
                }
                Map<String, Object> a = activity(s, r.num("resource_id"));
                int type = type(s, a);
                if (type != 1) {
                    throw new Backend.ApiException(400, type == 2 ? "活动已结束" : "活动人数已满");
                }
                if (!r.has("applicant") || !r.has("applicant_phone")) {
                    throw new Backend.ApiException(400, "请填写报名信息");
                }
                for (Map<String, Object> o : orders(s, uid, Store.num(a.get("id")))) {
                    if (status(o) != 2) {
                        throw new Backend.ApiException(400, status(o) == 1 ? "您已报名该活动" : "您还有未支付的订单");
                    }
                }
                long ms = System.currentTimeMillis();
                Map<String, Object> o = s.insert("orders", Store.row("user_id", uid, "activity_id", a.get("id"),
                        "applicant", r.str("applicant"), "applicant_phone", r.str("applicant_phone"),
                        "price", a.get("price"), "pay_status", 0, "pay_price", "0", "discount_price", "0",
                        "pay_type", "", "flow_number", "", "payment_time", "", "created_at", now(),
                        "created_ms", ms, "is_evaluation", 0));
                o.put("order_number", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(ms))
                        + String.format("%04d", Store.num(o.get("id"))));
                if (Store.num(a.get("price")) == 0) {
                    paid(o, "", "");
                }
                return o.get("order_number");
            }
        });
        b.route("api/order/my-order", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                List<Map<String, Object>> mine = s.where("orders", "user_id", r.userId());
                Collections.reverse(mine);
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> o : mine) {
                    out.add(view(s, o));
                }
                return r.page(out);
            }
        });
        b.route("api/order/order-show", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                return view(s, own(s, r.userId(), r.num("id")));
            }
        });
        b.route("api/order/order-delete", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                Map<String, Object> o = own(s, r.userId(), r.num("id"));
                if (status(o) != 2) {
                    throw new Backend.ApiException(400, "只能删除支付失败的订单");
                }
                s.table("orders").remove(o);
                return "删除成功";
            }
        });
    }

    static Map<String, Object> activity(Store s, int id) throws Backend.ApiException {
        Map<String, Object> a = s.find("activities", "id", id);
        if (a == null) {
            throw new Backend.ApiException(400, "活动不存在");
        }
        return a;
    }

    /** An activity as a list row (ActivityListBean), also for the home search. */
    static Map<String, Object> listItem(Store s, Map<String, Object> a) {
        return Store.row("id", a.get("id"), "title", a.get("title"), "picture", cover(a), "address", a.get("address"),
                "start_time", a.get("start_time"), "price", a.get("price"), "type", type(s, a));
    }

    @SuppressWarnings("unchecked")
    static Object cover(Map<String, Object> a) {
        List<Object> pictures = (List<Object>) a.get("picture");
        return pictures.isEmpty() ? "" : pictures.get(0);
    }

    /** 1 open, 2 ended, 3 full: the places are taken by paid orders and unpaid ones still waiting. */
    static int type(Store s, Map<String, Object> a) {
        if (Store.num(a.get("ended")) == 1) {
            return 2;
        }
        return signedUp(s, a) >= Store.num(a.get("total")) ? 3 : 1;
    }

    static int signedUp(Store s, Map<String, Object> a) {
        int n = 0;
        for (Map<String, Object> o : s.where("orders", "activity_id", a.get("id"))) {
            n += status(o) == 2 ? 0 : 1;
        }
        return n;
    }

    static List<Map<String, Object>> orders(Store s, int uid, int activityId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : s.where("orders", "user_id", uid)) {
            if (Store.num(o.get("activity_id")) == activityId) {
                out.add(o);
            }
        }
        return out;
    }

    /** 0 unpaid, 1 paid, 2 failed; an unpaid order fails once its time to pay has run out. */
    static int status(Map<String, Object> o) {
        if (Store.num(o.get("pay_status")) == 0 && countdown(o) == 0) {
            o.put("pay_status", 2);
        }
        return Store.num(o.get("pay_status"));
    }

    static int countdown(Map<String, Object> o) {
        long left = PAY_SECONDS - (System.currentTimeMillis() - ((Number) o.get("created_ms")).longValue()) / 1000;
        return (int) Math.max(0, left);
    }

    /** Yuan still to pay: the price less what points have already taken off. */
    static int due(Map<String, Object> o) {
        return Store.num(o.get("price")) - Store.num(o.get("discount_price"));
    }

    static int points(Store s, int uid) {
        int sum = 0;
        for (Map<String, Object> p : s.where("integral", "user_id", uid)) {
            sum += Store.num(p.get("number"));
        }
        return sum;
    }

    static Map<String, Object> own(Store s, int uid, int id) throws Backend.ApiException {
        Map<String, Object> o = s.find("orders", "id", id);
        if (o == null || Store.num(o.get("user_id")) != uid) {
            throw new Backend.ApiException(400, "订单不存在");
        }
        return o;
    }

    static Map<String, Object> unpaid(Store s, int uid, String orderNumber) throws Backend.ApiException {
        Map<String, Object> o = s.find("orders", "order_number", orderNumber);
        if (o == null || Store.num(o.get("user_id")) != uid) {
            throw new Backend.ApiException(400, "订单不存在");
        }
        if (status(o) != 0) {
            throw new Backend.ApiException(400, status(o) == 1 ? "订单已支付" : "订单已失效");
        }
        return o;
    }

    static void paid(Map<String, Object> o, String payType, String flowPrefix) {
        o.put("pay_status", 1);
        o.put("pay_price", String.valueOf(due(o)));
        o.put("pay_type", payType);
        o.put("flow_number", flowPrefix.isEmpty() ? "" : flowPrefix + o.get("order_number"));
        o.put("payment_time", now());
    }

    static Map<String, Object> view(Store s, Map<String, Object> o) {
        Map<String, Object> a = s.find("activities", "id", o.get("activity_id"));
        int status = status(o);
        Map<String, Object> v = Store.row("id", o.get("id"), "activity_id", o.get("activity_id"),
                "order_number", o.get("order_number"), "picture", cover(a), "title", a.get("title"),
                "address", a.get("address"), "start_time", a.get("start_time"), "price", o.get("price"),
                "pay_status", status, "countdown", status == 0 ? countdown(o) : 0,
                "is_evaluation", o.get("is_evaluation"), "created_at", o.get("created_at"),
                "flow_number", o.get("flow_number"), "payment_time", o.get("payment_time"),
                "pay_type", o.get("pay_type"), "pay_price", o.get("pay_price"), "discount_price", o.get("discount_price"));
        Map<String, Object> e = s.find("activity_evaluations", "id", o.get("evaluation_id"));
        if (e != null) {
            v.put("evaluation", Store.row("content", e.get("content"), "created_at", e.get("created_at"),
                    "star_grade", e.get("star_grade")));
        }
        return v;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
