/*
 * Part of the backend stand-in (see Backend): the in-memory state, tables of JSON-like rows seeded
 * from seed/<area>.json ("{base}" in a seeded string becomes the server's URL), the logins' tokens
 * and the SMS codes sent (printed on the output, the SMS gateway's stand-in).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class Store {
    private final String base;
    private final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Random random = new Random();

    Store(String base) {
        this.base = base;
    }

    /** Adds the tables of seed/<area>.json. */
    public void seed(String area) {
        try (Reader r = new InputStreamReader(Store.class.getResourceAsStream("seed/" + area + ".json"),
                StandardCharsets.UTF_8)) {
            Map<String, List<Object>> seeded = new Gson().fromJson(r,
                    new TypeToken<Map<String, List<Object>>>() { }.getType());
            for (Map.Entry<String, List<Object>> e : seeded.entrySet()) {
                List<Map<String, Object>> t = table(e.getKey());
                for (Object row : e.getValue()) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> m = (Map<String, Object>) clean(row);
                    t.add(m);
                }
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whole numbers as Integer, "{base}" replaced, maps kept in order. */
    @SuppressWarnings("unchecked")
    private Object clean(Object o) {
        if (o instanceof Double) {
            double d = (Double) o;
            return d == Math.rint(d) ? (Object) (int) d : o;
        }
        if (o instanceof String) {
            return ((String) o).replace("{base}", base);
        }
        if (o instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object x : (List<Object>) o) {
                out.add(clean(x));
            }
            return out;
        }
        if (o instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) o).entrySet()) {
                out.put(e.getKey(), clean(e.getValue()));
            }
            return out;
        }
        return o;
    }

    public String base() {
        return base;
    }

    public List<Map<String, Object>> table(String name) {
        List<Map<String, Object>> t = tables.get(name);
        if (t == null) {
            t = new ArrayList<>();
            tables.put(name, t);
        }
        return t;
    }

    /** The first row of the table whose field equals the value (compared as text), or null. */
    public Map<String, Object> find(String table, String field, Object value) {
        for (Map<String, Object> row : table(table)) {
            if (String.valueOf(row.get(field)).equals(String.valueOf(value))) {
                return row;
            }
        }
        return null;
    }

    /** All rows whose field equals the value (compared as text). */
    public List<Map<String, Object>> where(String table, String field, Object value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : table(table)) {
            if (String.valueOf(row.get(field)).equals(String.valueOf(value))) {
                out.add(row);
            }
        }
        return out;
    }

    /** Adds the row with the next free id and returns it. */
    public Map<String, Object> insert(String table, Map<String, Object> row) {
        int max = 0;
        for (Map<String, Object> r : table(table)) {
            max = Math.max(max, num(r.get("id")));
        }
        row.put("id", max + 1);
        table(table).add(row);
        return row;
    }

    public static int num(Object o) {
        if (o instanceof Number) {
            return ((Number) o).intValue();
        }
        try {
            return o == null ? 0 : (int) Double.parseDouble(o.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static Map<String, Object> row(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            m.put((String) keyValues[i], keyValues[i + 1]);
        }
        return m;
    }

    /** A new token for the user. */
    public String login(Map<String, Object> user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, num(user.get("id")));
        return token;
    }

    public void logout(String token) {
        tokens.remove(token);
    }

    public Map<String, Object> userByToken(String token) {
        Integer id = tokens.get(token);
        return id == null ? null : find("users", "id", id);
    }

    /** Sends (prints) a new six-digit code to the phone and keeps it. */
    public String sendCode(String phone) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        codes.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
        return code;
    }

    /** The last code sent to the phone, as a user would read it off the SMS. */
    public String lastCode(String phone) {
        return codes.get(phone);
    }

    /** Accepts the last code sent to the phone once; anything else is refused. */
    public void checkCode(String phone, String code) throws Backend.ApiException {
        if (code == null || !code.equals(codes.get(phone))) {
            throw new Backend.ApiException(400, "验证码错误");
        }
        codes.remove(phone);
    }
}
