/*
 * Part of the backend stand-in (see Backend): the endpoints of the Set area: api/set/*, the emergency
 * contact, about us, log out and the Alipay sign-in's auth info (api/login/query-ali-oauth).
 */
package backend;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

final class SetApi {
    static final String[] PRIVACY = {"is_user_all", "is_user_friend", "is_user_classmate", "is_user_company",
            "is_user_verified", "is_education_certification", "is_education_certification_friend",
            "is_education_certification_classmate", "is_education_certification_verified", "is_resume",
            "is_resume_friend", "is_resume_company", "is_resume_verified"};

    private SetApi() {
    }

    static void register(final Backend b) {
        b.store.seed("set");
        // users whose old phone passed its code (replace-phone-second-step)
        final Set<Object> phoneChecked = new HashSet<>();

        b.route("api/set/get-privacy", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                return privacy(b.store, r.userId());
            }
        });
        b.route("api/set/privacy-save", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                Map<String, Object> p = privacy(b.store, r.userId());
                for (String k : PRIVACY) {
                    p.put(k, r.num(k) == 1 ? 1 : 0);
                }
                return null;
            }
        });
        b.route("api/set/account", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                Map<String, Object> u = r.user();
                return Store.row("is_password", isSet(u.get("password")), "wechat_unionid", isSet(u.get("wechat_id")),
                        "wechat_nickname", u.get("wechat_nickname"), "alipay_id", isSet(u.get("alipay_id")),
                        "ali_nickname", u.get("ali_nickname"));
            }
        });
        b.route("api/set/account-bind", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                Map<String, Object> u = r.user();
                String[] k = account(r.num("type"));
                if (!r.has("code")) {
                    throw new Backend.ApiException(400, "授权失败");
                }
                Map<String, Object> other = b.store.find("users", k[0], r.str("code"));
                if (other != null && other != u) {
                    throw new Backend.ApiException(400, "该账号已绑定其他用户");
                }
                u.put(k[0], r.str("code"));
                // Alipay's sign-in gives no nickname here: its account is shown instead
                u.put(k[1], r.has("nickname") ? r.str("nickname") : r.str("code"));
                return null;
            }
        });
        b.route("api/set/cancel-binding", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                Map<String, Object> u = r.user();
                String[] k = account(r.num("type"));
                u.remove(k[0]);
                u.remove(k[1]);
                return null;
            }
        });
        b.route("api/set/replace-phone-first-step", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                return r.user().get("phone");
            }
        });
        b.route("api/set/replace-phone-second-step", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                Map<String, Object> u = r.user();
                b.store.checkCode(String.valueOf(u.get("phone")), r.str("sms_code"));
                phoneChecked.add(u.get("id"));
                return null;
            }
        });
        b.route("api/set/replace-phone-third-step", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                Map<String, Object> u = r.user();
                if (!phoneChecked.contains(u.get("id"))) {
                    throw new Backend.ApiException(400, "请先验证原手机号");
                }
                if (b.store.find("users", "phone", r.str("phone")) != null) {
                    throw new Backend.ApiException(400, "该手机号已注册");
                }
                b.store.checkCode(r.str("phone"), r.str("sms_code"));
                phoneChecked.remove(u.get("id"));
                u.put("phone", r.str("phone"));
                return null;
            }
        });
        b.route("api/set/set-password", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                Map<String, Object> u = r.user();
                String pwd = r.str("password");
                if (pwd.length() < 6 || !pwd.equals(r.str("password_confirmation"))) {
                    throw new Backend.ApiException(402, "两次密码不一致或少于6位");
                }
                try {
                    b.store.checkCode(String.valueOf(u.get("phone")), r.str("sms_code"));
                } catch (Backend.ApiException e) {
                    throw new Backend.ApiException(402, e.getMessage());
                }
                u.put("password", pwd);
                return null;
            }
        });
        b.route("api/set/logout-first-step", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                return r.user().get("phone");
            }
        });
        b.route("api/set/logout-second-step", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                Map<String, Object> u = r.user();
                if (!r.str("phone").equals(String.valueOf(u.get("phone")))) {
                    throw new Backend.ApiException(400, "手机号不是当前账号的手机号");
                }
                b.store.checkCode(r.str("phone"), r.str("sms_code"));
                b.store.table("users").remove(u);
                b.store.logout(r.str("token"));
                return null;
            }
        });
        b.route("api/center/emergency-contact-data", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                Map<String, Object> u = r.user();
                return Store.row("emergency_contact_name", u.get("emergency_contact_name"),
                        "emergency_contact_phone", u.get("emergency_contact_phone"));
            }
        });
        b.route("api/center/emergency-contact-save", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                Map<String, Object> u = r.user();
                if (!r.has("contact_name") || !r.str("contact_phone").matches("1\\d{10}")) {
                    throw new Backend.ApiException(400, "请填写正确的联系人");
                }
                u.put("emergency_contact_name", r.str("contact_name"));
                u.put("emergency_contact_phone", r.str("contact_phone"));
                return null;
            }
        });
        b.route("api/about/about", new Backend.Route() {
            public Object handle(Req r) {
                return b.store.table("about").get(0);
            }
        });
        b.route("api/login/login-out", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                r.user();
                b.store.logout(r.str("token"));
                return null;
            }
        });
        b.route("api/login/query-ali-oauth", new Backend.Route() {
            public Object handle(Req r) {
                return "apiname=com.alipay.account.auth&app_id=2021000000000000&method=alipay.open.auth.sdk.code.get"
                        + "&scope=kuaijie&target_id=" + System.nanoTime();
            }
        });
    }

    private static int isSet(Object v) {
        return v == null || String.valueOf(v).isEmpty() ? 0 : 1;
    }

    /** The user-row fields of a bound account: type 1 WeChat, 2 Alipay. */
    private static String[] account(int type) throws Backend.ApiException {
        if (type == 1) {
            return new String[]{"wechat_id", "wechat_nickname"};
        }
        if (type == 2) {
            return new String[]{"alipay_id", "ali_nickname"};
        }
        throw new Backend.ApiException(400, "type error");
    }

    private static Map<String, Object> privacy(Store s, int userId) {
        Map<String, Object> p = s.find("privacy", "user_id", userId);
        if (p == null) {
            p = Store.row("user_id", userId);
            for (String k : PRIVACY) {
                p.put(k, 1);
            }
            s.insert("privacy", p);
        }
        return p;
    }
}
