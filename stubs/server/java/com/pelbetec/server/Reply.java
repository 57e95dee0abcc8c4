// Stand-in backend: one HTTP answer, with the envelopes of the app's two halves.
package com.pelbetec.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Half A (HttpService's beans, BaseBean): {"success": bool, "msg": "...", "data": [...]}.
 * Half B (CommonListBean): {"state": 0|n, "msg": "...", "data": [...]}.
 * A refused request ({@link Fail}) answers {"success": false, "state": 1, "msg": ...}, which either half reads
 * as a failure. Null values are left out of the JSON, so a bean's field stays null.
 */
public class Reply {

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public final int status;
    public final String contentType;
    public final byte[] body;

    public Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** Any object as JSON. */
    public static Reply json(Object value) {
        return new Reply(200, "application/json;charset=UTF-8", GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    /** Half A: success with data. */
    public static Reply ok(String msg, List<?> data) {
        Row r = row().with("success", true).with("msg", msg).with("data", data);
        return json(r);
    }

    /** Half A: success with one data element. */
    public static Reply ok(String msg, Object element) {
        return ok(msg, Collections.singletonList(element));
    }

    /** Half A: success, no data. */
    public static Reply ok(String msg) {
        return ok(msg, Collections.emptyList());
    }

    /** Either half: the request is refused with this message. */
    public static Reply fail(String msg) {
        return json(row().with("success", false).with("state", 1).with("msg", msg).with("data", Collections.emptyList()));
    }

    /** Half B: state 0 is success, anything else a refusal. */
    public static Reply state(int state, String msg, List<?> data) {
        return json(row().with("state", state).with("msg", msg).with("data", data));
    }

    public static Reply bytes(String contentType, byte[] body) {
        return new Reply(200, contentType, body);
    }

    public static Reply notFound(String path) {
        Reply r = fail("no such path: " + path);
        return new Reply(404, r.contentType, r.body);
    }

    public static Row row() {
        return new Row();
    }

    /** A JSON object built in order; {@code with} chains. */
    public static class Row extends LinkedHashMap<String, Object> {
        public Row with(String key, Object value) {
            put(key, value);
            return this;
        }

        public Row withAll(Map<String, ?> values) {
            putAll(values);
            return this;
        }
    }

    /** Thrown by a route (or a State operation) to refuse the request; the server answers {@link #fail}. */
    public static class Fail extends RuntimeException {
        public Fail(String msg) {
            super(msg);
        }
    }

    /** A money or rate figure as a JSON number: a whole value without a fraction, else two decimals. */
    public static Number num(double value) {
        BigDecimal d = BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP);
        if (d.signum() == 0 || d.stripTrailingZeros().scale() <= 0) {
            return d.longValue();
        }
        return d.doubleValue();
    }

    /** The same figure as text, e.g. "120" or "120.5". */
    public static String money(double value) {
        return String.valueOf(num(value));
    }
}
