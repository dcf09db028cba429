/*
 * Part of the backend stand-in (see Backend): one request's form fields and the caller's login.
 */
package backend;

import java.util.Map;

public class Req {
    public final Store store;
    public final Map<String, String> form;

    Req(Store store, Map<String, String> form) {
        this.store = store;
        this.form = form;
    }

    public String str(String key) {
        String v = form.get(key);
        return v == null ? "" : v;
    }

    public int num(String key) {
        try {
            return (int) Double.parseDouble(str(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public boolean has(String key) {
        return !str(key).isEmpty();
    }

    /** The logged-in user named by the form's token, or 401. */
    public Map<String, Object> user() throws Backend.ApiException {
        Map<String, Object> u = userOrNull();
        if (u == null) {
            throw new Backend.ApiException(401, "请先登录");
        }
        return u;
    }

    /** The logged-in user, or null where the endpoint also serves guests. */
    public Map<String, Object> userOrNull() {
        return store.userByToken(str("token"));
    }

    public int userId() throws Backend.ApiException {
        return Store.num(user().get("id"));
    }

    /** Rows [(pages-1)*limit, pages*limit) of the list; pages starts at 1. */
    public <T> java.util.List<T> page(java.util.List<T> list) {
        int limit = num("limit") > 0 ? num("limit") : 10;
        int from = Math.max(0, (Math.max(1, num("pages")) - 1) * limit);
        return new java.util.ArrayList<>(list.subList(Math.min(from, list.size()), Math.min(from + limit, list.size())));
    }
}
