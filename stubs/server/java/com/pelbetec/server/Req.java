// Stand-in backend: one HTTP request as the routes read it (query, form, JSON body or multipart fields, files).
package com.pelbetec.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Fields come from the query string and the body: a JSON object (half A's PostJsonRequest, the post
 * bean's fields), a form (FastJsonRequest, MyOkHttp) or multipart (uploads: text parts as fields, file
 * parts in {@link #files}). {@link #json} tells a JSON body from a form; the paths that both halves send
 * are told apart by it.
 */
public class Req {

    public final String method;
    public final String path;
    /** The Host header, e.g. "127.0.0.1:8080". */
    public final String host;
    /** True when the body was a JSON object (half A's PostJsonRequest). */
    public final boolean json;
    public final Map<String, Upload> files = new LinkedHashMap<>();
    /** Every file part in the order it came, several under one name included. */
    public final List<Upload> uploads = new ArrayList<>();
    private final Map<String, String> fields = new LinkedHashMap<>();
    /** The JSON body's values in the order they came (the post bean's field order). */
    private final List<String> jsonValues = new ArrayList<>();

    public static class Upload {
        public final String field;
        public final String filename;
        public final String contentType;
        public final byte[] bytes;

        Upload(String field, String filename, String contentType, byte[] bytes) {
            this.field = field;
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public Req(String method, String path, String query, String host, String contentType, byte[] body) {
        this.method = method;
        this.path = path;
        this.host = host;
        String type = contentType == null ? "" : contentType.toLowerCase();
        String text = new String(body, StandardCharsets.UTF_8).trim();
        parseForm(query);
        if (type.startsWith("multipart/")) {
            json = false;
            parseMultipart(contentType, body);
        } else if (type.contains("json") || text.startsWith("{")) {
            json = true;
            if (!text.isEmpty()) {
                JsonObject object = JsonParser.parseString(text).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : object.entrySet()) {
                    String value = e.getValue().isJsonNull() ? null
                            : e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString();
                    // the session token is never another field's value
                    jsonValues.add("token".equals(e.getKey()) ? null : value);
                    if (value != null) {
                        fields.put(e.getKey(), value);
                    }
                }
            }
        } else {
            json = false;
            parseForm(text);
        }
    }

    /** The first of these fields that is present (null when none is). */
    public String get(String... keys) {
        for (String key : keys) {
            if (fields.containsKey(key)) {
                return fields.get(key);
            }
        }
        return null;
    }

    /** A field by one of its names, else (for a JSON body) the value at that place in the body. */
    private String arg(int position, String... keys) {
        String value = get(keys);
        if (value == null && json && position < jsonValues.size()) {
            value = jsonValues.get(position);
        }
        return value;
    }

    /** The field as a number, or the default when it is absent, empty or not a number. */
    public int integer(int position, int otherwise, String... keys) {
        String value = arg(position, keys);
        try {
            return value == null ? otherwise : (int) Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    public String token() {
        return get("token");
    }

    public Map<String, String> fields() {
        return fields;
    }

    /** Where this server is reached from the app, e.g. "http://127.0.0.1:8080/": the base of image URLs. */
    public String base() {
        return "http://" + (host == null || host.isEmpty() ? "127.0.0.1" : host) + "/";
    }

    private void parseForm(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            fields.put(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private void parseMultipart(String contentType, byte[] body) {
        String boundary = null;
        for (String part : contentType.split(";")) {
            part = part.trim();
            if (part.toLowerCase().startsWith("boundary=")) {
                boundary = part.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length;
            if (partStart + 1 < body.length && body[partStart] == '-' && body[partStart + 1] == '-') {
                break;
            }
            partStart += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, partStart);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            if (headerEnd < 0 || headerEnd > next) {
                break;
            }
            String headers = new String(body, partStart, headerEnd - partStart, StandardCharsets.UTF_8);
            int contentEnd = next - 2; // CRLF before the next delimiter
            byte[] content = new byte[Math.max(0, contentEnd - (headerEnd + 4))];
            System.arraycopy(body, headerEnd + 4, content, 0, content.length);
            String name = headerParam(headers, "name");
            String filename = headerParam(headers, "filename");
            if (name != null) {
                if (filename != null) {
                    String type = null;
                    for (String line : headers.split("\r\n")) {
                        if (line.toLowerCase().startsWith("content-type:")) {
                            type = line.substring(13).trim();
                        }
                    }
                    Upload upload = new Upload(name, filename, type, content);
                    files.put(name, upload);
                    uploads.add(upload);
                } else {
                    fields.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            start = next;
        }
    }

    private static String headerParam(String headers, String param) {
        for (String line : headers.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition:")) {
                continue;
            }
            for (String piece : line.split(";")) {
                piece = piece.trim();
                if (piece.startsWith(param + "=")) {
                    return piece.substring(param.length() + 1).replace("\"", "");
                }
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
