// Stand-in for the app's backend (not the real server): one parsed request: query string, urlencoded form
// and multipart/form-data fields (repeated names kept in order), uploaded files and the signed-in user.
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Req {
    /** A file part of a multipart body. */
    public static final class UploadedFile {
        public final String filename;
        public final byte[] bytes;

        UploadedFile(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    private final Map<String, List<String>> params = new LinkedHashMap<>();
    private final Map<String, List<UploadedFile>> files = new LinkedHashMap<>();
    private String token;
    JsonObject user;

    /** First value of a text field (query, form or multipart), or null. */
    public String param(String name) {
        List<String> v = params.get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    public int intParam(String name, int def) {
        String v = param(name);
        if (v == null || v.trim().isEmpty()) return def;
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** All values of a repeated field, e.g. params("ids[]"); empty when absent. */
    public List<String> params(String name) {
        List<String> v = params.get(name);
        return v == null ? Collections.<String>emptyList() : v;
    }

    /** The part of the list that "offset" and "limit" ask for; limit defaults to defaultLimit. */
    public <T> List<T> page(List<T> all, int defaultLimit) {
        int offset = Math.max(0, intParam("offset", 0)), limit = intParam("limit", defaultLimit);
        return all.subList(Math.min(offset, all.size()), Math.min(offset + limit, all.size()));
    }

    /** File parts sent under this part name (e.g. "image", "images[]"); empty when none. */
    public List<UploadedFile> files(String partName) {
        List<UploadedFile> v = files.get(partName);
        return v == null ? Collections.<UploadedFile>emptyList() : v;
    }

    /** All file parts by part name (for names built from ids, like "images[12][]"). */
    public Map<String, List<UploadedFile>> allFiles() {
        return files;
    }

    /** The signed-in user (a users record of the Store), or null without a valid bearer token. */
    public JsonObject user() {
        return user;
    }

    /** The bearer token as sent (null if none). */
    public String token() {
        return token;
    }

    static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7)) {
            String t = auth.substring(7).trim();
            r.token = t.isEmpty() || t.equals("null") ? null : t;
        }
        r.addUrlEncoded(ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || body.length == 0) return r;
        if (type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
            r.addUrlEncoded(new String(body, StandardCharsets.UTF_8));
        } else if (type.toLowerCase().startsWith("multipart/form-data")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (m.find()) r.addMultipart(body, m.group(1));
        }
        return r;
    }

    private void add(String name, String value) {
        List<String> v = params.get(name);
        if (v == null) params.put(name, v = new ArrayList<>());
        v.add(value);
    }

    private void addUrlEncoded(String s) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            add(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private void addMultipart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break; // closing delimiter
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataEnd = next - 2; // CRLF before the next delimiter
            byte[] data = new byte[Math.max(0, dataEnd - (headEnd + 4))];
            System.arraycopy(body, headEnd + 4, data, 0, data.length);
            String name = attr(head, "name"), filename = attr(head, "filename");
            if (name != null) {
                if (filename != null) {
                    List<UploadedFile> v = files.get(name);
                    if (v == null) files.put(name, v = new ArrayList<>());
                    v.add(new UploadedFile(filename, data));
                } else {
                    add(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE).matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
