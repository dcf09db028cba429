/*
 * Part of the backend stand-in (see Backend): the endpoints of the Auth area (api/authentication/*).
 * Each certification is kept with its review status (0 in review, 1 passed, 2 refused).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AuthApi {
    /** delete-certification's type → table. */
    private static final String[] TYPES = {null, "vocation", "vehicle", "resume", "estate", "education"};

    private AuthApi() {
    }

    static void register(final Backend b) {
        b.store.seed("auth");
        b.route("api/authentication/index", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                Map<String, Object> u = r.user();
                int id = Store.num(u.get("id"));
                Map<String, Object> pos = b.store.find("position", "user_id", id);
                Map<String, Object> out = Store.row("is_user_authentication", Store.num(u.get("is_user_authentication")),
                        "is_recommend_position", pos == null ? 0 : Store.num(pos.get("is_recommend")));
                String[][] names = {{"estate", "estate"}, {"vocation", "vocational"}, {"education", "education"},
                        {"resume", "resume"}, {"vehicle", "vehicle"}};
                for (String[] n : names) {
                    List<Map<String, Object>> rows = b.store.where(n[0], "user_id", id);
                    int passed = 0;
                    for (Map<String, Object> row : rows) {
                        if (Store.num(row.get("certification_status")) == 1) {
                            passed = 1;
                        }
                    }
                    out.put(n[1] + "_certification_count", rows.size());
                    out.put("is_user_" + n[1] + "_certification", passed);
                }
                return out;
            }
        });

        // Reading a card from a photo: a plain stand-in that answers the specimen card of the seed.
        b.route("api/authentication/identification", new Backend.Route() {
            public Object handle(Req r) {
                return recognised(b.store, "ocr_id_card", r);
            }
        });
        b.route("api/authentication/vehicle-identification", new Backend.Route() {
            public Object handle(Req r) {
                return recognised(b.store, "ocr_vehicle", r);
            }
        });
        b.route("api/authentication/identity-authentication", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                int id = r.userId();
                if (!r.str("idcard").matches("\\d{17}[\\dXx]") || !r.has("realname")) {
                    throw new Backend.ApiException(400, "身份信息有误");
                }
                for (Map<String, Object> row : b.store.where("identity", "num", r.str("idcard"))) {
                    if (Store.num(row.get("user_id")) != id) {
                        throw new Backend.ApiException(400, "该身份证已被其他账号认证");
                    }
                }
                return null;
            }
        });
        b.route("api/authentication/identity-authentication-save", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                Map<String, Object> u = r.user();
                b.store.table("identity").removeAll(b.store.where("identity", "user_id", u.get("id")));
                b.store.insert("identity", fields(r, u, "name", "gender", "birthday", "nation", "address", "num",
                        "front_photo", "reverse_photo"));
                u.put("is_user_authentication", 1);
                return null;
            }
        });
        b.route("api/authentication/identity-authentication-show", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                return b.store.find("identity", "user_id", r.userId());
            }
        });
        b.route("api/authentication/delete-certification", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                int type = r.num("type");
                Map<String, Object> row = type > 0 && type < TYPES.length ? own(b.store, TYPES[type], r) : null;
                if (row == null) {
                    throw new Backend.ApiException(404, "记录不存在");
                }
                b.store.table(TYPES[type]).remove(row);
                return null;
            }
        });

        crud(b, "estate", "estate", "estate_city", "estate_area", "estate_picture");
        crud(b, "vocation", "vocational", "get_job_title", "get_time", "vocational_certificate_picture",
                "certificate_number", "introduction");
        crud(b, "resume", "resume", "company_name", "industry", "industry_next", "start_date", "end_date",
                "department", "position", "work_content", "work_prove_picture");
        crud(b, "vehicle", "vehicle", "license_plate", "vehicle_type", "holder", "address", "use_nature",
                "brand_model", "vehicle_identification_code", "registration_date", "certification_date",
                "front_photo", "reverse_photo");
        crud(b, "education", "education", "institution_name", "current_status", "education_id", "profession",
                "class", "period", "diploma_picture", "honor");

        b.route("api/authentication/dream-position-edit", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                Map<String, Object> p = b.store.find("position", "user_id", r.userId());
                if (p == null) {
                    return Store.row("status", 0);
                }
                Map<String, Object> out = new LinkedHashMap<>(p);
                out.put("industry", named(b.store, Names.INDUSTRY, p.get("industry_id")));
                out.put("industry_next", named(b.store, Names.INDUSTRY_NEXT, p.get("industry_next_id")));
                out.put("province", named(b.store, Names.PROVINCE, p.get("province_id")));
                out.put("city", named(b.store, Names.CITY, p.get("city_id")));
                return out;
            }
        });
        b.route("api/authentication/dream-position-save", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                Map<String, Object> p = position(b.store, r.userId());
                for (String k : new String[]{"status", "industry_id", "industry_next_id", "province_id", "city_id"}) {
                    p.put(k, r.num(k));
                }
                p.put("position", r.str("position"));
                p.put("expect_salary", r.str("expect_salary"));
                p.put("remark", r.str("remark"));
                return null;
            }
        });
        b.route("api/authentication/is-recommend-position", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                position(b.store, r.userId()).put("is_recommend", r.num("status") == 1 ? 1 : 0);
                return null;
            }
        });
    }

    /** The list, save (status 0, in review) and show endpoints of one kind of certification. */
    private static void crud(final Backend b, final String table, String path, final String... keys) {
        b.route("api/authentication/" + path + "-certification", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> row : b.store.where(table, "user_id", r.userId())) {
                    out.add(shown(b.store, table, row, false));
                }
                return out;
            }
        });
        b.route("api/authentication/" + path + "-certification-save", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                Map<String, Object> row = fields(r, r.user(), keys);
                if (table.equals("education")) {
                    row.put("class_name", row.remove("class"));
                    row.put("honor", new Gson().fromJson(r.has("honor") ? r.str("honor") : "[]",
                            new TypeToken<List<Map<String, Object>>>() { }.getType()));
                }
                row.put("certification_status", 0);
                row.put("remark", "");
                b.store.insert(table, row);
                return null;
            }
        });
        b.route("api/authentication/" + path + "-certification-show", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                Map<String, Object> row = own(b.store, table, r);
                if (row == null) {
                    throw new Backend.ApiException(404, "记录不存在");
                }
                return shown(b.store, table, row, true);
            }
        });
    }

    /** An education row as the app reads it: the list has the status code, the detail its text. */
    private static Object shown(Store s, String table, Map<String, Object> row, boolean detail) {
        if (!table.equals("education")) {
            return row;
        }
        Map<String, Object> out = new LinkedHashMap<>(row);
        Map<String, Object> edu = named(s, Names.EDUCATION, row.get("education_id"));
        int status = Store.num(row.get("current_status"));
        out.put("current_status", detail ? (status == 1 ? "在读" : "已毕业") : String.valueOf(status));
        out.put("educational_background", edu);
        out.put("education", edu == null ? "" : edu.get("name"));
        return out;
    }

    private static Map<String, Object> fields(Req r, Map<String, Object> user, String... keys) {
        Map<String, Object> row = Store.row("user_id", user.get("id"));
        for (String k : keys) {
            boolean number = k.endsWith("_id") || k.equals("current_status") || k.equals("estate_area");
            row.put(k, number ? (Object) r.num(k) : r.str(k));
        }
        return row;
    }

    /** The caller's row of the table named by the form's id, or null. */
    private static Map<String, Object> own(Store s, String table, Req r) throws Backend.ApiException {
        Map<String, Object> row = s.find(table, "id", r.num("id"));
        return row != null && Store.num(row.get("user_id")) == r.userId() ? row : null;
    }

    private static Map<String, Object> position(Store s, int userId) {
        Map<String, Object> p = s.find("position", "user_id", userId);
        if (p == null) {
            p = s.insert("position", Store.row("user_id", userId, "status", 0, "is_recommend", 0));
        }
        return p;
    }

    private static Object recognised(Store s, String table, Req r) {
        if ("back".equals(r.str("side"))) {
            return Store.row("reverse_photo", r.str("image"));
        }
        Map<String, Object> out = new LinkedHashMap<>(s.table(table).get(0));
        out.put("front_photo", r.str("image"));
        return out;
    }

    /** {id, name} of an option in another area's table (type 0: any), or null when it is not there. */
    static Map<String, Object> named(Store s, Names where, Object id) {
        if (Store.num(id) == 0) {
            return null;
        }
        for (Map<String, Object> row : s.table(where.table)) {
            if (Store.num(row.get("id")) == Store.num(id)
                    && (where.type == 0 || Store.num(row.get("type")) == where.type)) {
                return Store.row("id", Store.num(id), "name", row.get("name"));
            }
        }
        return null;
    }

    enum Names {
        EDUCATION("public_info", 1), INDUSTRY("public_info", 2), INDUSTRY_NEXT("public_info", 0),
        PROVINCE("provinces", 0), CITY("cities", 0);
        final String table;
        final int type;

        Names(String table, int type) {
            this.table = table;
            this.type = type;
        }
    }
}
