/*
 * Part of the backend stand-in (see Backend): the endpoints of the Login area (LoginService), the
 * SMS code sender, the OSS credentials (api/public/get-authentication-token) and the push id.
 * A WeChat account is bound through the user row's "wechat_id"/"wechat_nickname" (as SetApi).
 */
package backend;

import java.util.Map;

final class LoginApi {
    private LoginApi() {
    }

    /** The answer of a login: the app's token, the IM token and the flags the app keeps. */
    static Map<String, Object> loginBean(Store s, Map<String, Object> u) {
        return Store.row("token", s.login(u), "rongyun_token", "rong-" + u.get("id"),
                "is_fill_in", Store.num(u.get("is_fill_in")),
                "is_user_authentication", Store.num(u.get("is_user_authentication")),
                "user_type", Store.num(u.get("user_type")));
    }

    static String phone(Req r) throws Backend.ApiException {
        String phone = r.str("phone");
        if (!phone.matches("1[0-9]{10}")) {
            throw new Backend.ApiException(400, "手机号格式错误");
        }
        return phone;
    }

    static Map<String, Object> newUser(Store s, String phone, String nickname, String avatar) {
        return s.insert("users", Store.row("phone", phone, "password", "",
                "nickname", nickname.isEmpty() ? "用户" + phone.substring(7) : nickname,
                "avatar", avatar.isEmpty() ? s.base() + "img/avatar_new.png" : avatar,
                "user_type", 1, "is_fill_in", 0, "is_user_authentication", 0,
                "number", String.valueOf(10000 + s.table("users").size() + 1), "heat", 0,
                "create_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date())));
    }

    static void register(final Backend b) {
        final Store s = b.store;
        b.route("api/public/send-verification-code", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                s.sendCode(phone(r));
                return null;
            }
        });
        b.route("api/login/verification-codes-login", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                Map<String, Object> u = s.find("users", "phone", phone(r));
                if (u == null) {
                    throw new Backend.ApiException(400, "该手机号未注册");
                }
                s.checkCode(r.str("phone"), r.str("code"));
                return loginBean(s, u);
            }
        });
        b.route("api/login/auth", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                Map<String, Object> u = s.find("users", "phone", r.str("phone"));
                if (u == null || !r.has("password") || !r.str("password").equals(u.get("password"))) {
                    throw new Backend.ApiException(400, "手机号或密码错误");
                }
                return loginBean(s, u);
            }
        });
        b.route("api/login/store", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                String phone = phone(r);
                if (s.find("users", "phone", phone) != null) {
                    throw new Backend.ApiException(400, "该手机号已注册");
                }
                s.checkCode(phone, r.str("code"));
                return loginBean(s, newUser(s, phone, "", ""));
            }
        });
        b.route("api/login/passwords", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                Map<String, Object> u = s.find("users", "phone", phone(r));
                if (u == null) {
                    throw new Backend.ApiException(400, "该手机号未注册");
                }
                if (r.str("password").length() < 6) {
                    throw new Backend.ApiException(400, "密码至少6位");
                }
                s.checkCode(r.str("phone"), r.str("code"));
                u.put("password", r.str("password"));
                return null;
            }
        });
        // type 1 is WeChat; id is the account's openid. Unbound: a reply without a token.
        b.route("api/login/query-bind-status", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                if (r.num("type") != 1 || !r.has("id")) {
                    throw new Backend.ApiException(400, "授权失败");
                }
                Map<String, Object> u = s.find("users", "wechat_id", r.str("id"));
                return u == null ? Store.row() : loginBean(s, u);
            }
        });
        b.route("api/login/bind-phone", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                if (r.num("type") != 1 || !r.has("id")) {
                    throw new Backend.ApiException(400, "授权失败");
                }
                String phone = phone(r);
                Map<String, Object> u = s.find("users", "phone", phone);
                if (u != null && u.get("wechat_id") != null && !r.str("id").equals(u.get("wechat_id"))) {
                    throw new Backend.ApiException(400, "该手机号已绑定其他微信");
                }
                s.checkCode(phone, r.str("code"));
                if (u == null) {
                    u = newUser(s, phone, r.str("nickname"), r.str("avatar"));
                }
                u.put("wechat_id", r.str("id"));
                u.put("wechat_nickname", r.str("nickname"));
                return loginBean(s, u);
            }
        });
        // OSS credentials: the OSS stand-in is this server (PUT stores, GET serves).
        b.route("api/public/get-authentication-token", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                return Store.row("base_url", s.base() + "/", "appkey", "local-key",
                        "appsecret", "local-secret", "token", "local-" + r.str("unique"),
                        "lasttime", String.valueOf(System.currentTimeMillis() / 1000 + 3600));
            }
        });
    }
}
