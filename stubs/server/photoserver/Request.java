// Stand-in backend's parsed HTTP request: method, path, query and form or multipart fields, files, raw body, headers.
package photoserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Request {

    public static class Upload {
        public final String field;
        public final String filename;
        public final byte[] data;

        Upload(String field, String filename, byte[] data) {
            this.field = field;
            this.filename = filename;
            this.data = data;
        }
    }

    public String method;
    /** Runs of slashes collapsed to one. */
    public String path;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final List<Upload> files = new ArrayList<>();
    public String body = "";
    public boolean multipart;
    private final Map<String, String> headers = new LinkedHashMap<>();

    public String header(String name) {
        return headers.get(name.toLowerCase());
    }

    static Request parse(HttpExchange ex) throws IOException {
        Request r = new Request();
        r.method = ex.getRequestMethod();
        // the raw target, as "//xiangce/..." would parse as an authority
        String target = ex.getRequestURI().toString();
        int q = target.indexOf('?');
        r.path = (q < 0 ? target : target.substring(0, q)).replaceAll("/+", "/");
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            r.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
        }
        form(r.params, q < 0 ? null : target.substring(q + 1));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        byte[] raw = out.toByteArray();
        String type = r.header("Content-Type") == null ? "" : r.header("Content-Type");
        if (type.toLowerCase().startsWith("multipart/")) {
            r.multipart = true;
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            r.parts(raw, m.find() ? m.group(1) : null);
        } else {
            r.body = new String(raw, StandardCharsets.UTF_8);
            if (type.toLowerCase().startsWith("application/x-www-form-urlencoded")) form(r.params, r.body);
        }
        return r;
    }

    private static void form(Map<String, String> into, String s) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            into.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    /** Splits a multipart body; without a boundary in the header, the body's first line gives it. */
    private void parts(byte[] raw, String boundary) {
        if (boundary == null) {
            int e = indexOf(raw, "\r\n".getBytes(), 0);
            if (e < 3) return;
            boundary = new String(raw, 2, e - 2, StandardCharsets.ISO_8859_1);
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(raw, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 2 > raw.length || (raw[start] == '-' && raw[start + 1] == '-')) break;
            start += 2;
            int next = indexOf(raw, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0) break;
            int hEnd = indexOf(raw, "\r\n\r\n".getBytes(), start);
            if (hEnd < 0 || hEnd > next) break;
            String head = new String(raw, start, hEnd - start, StandardCharsets.UTF_8);
            byte[] data = new byte[next - hEnd - 4];
            System.arraycopy(raw, hEnd + 4, data, 0, data.length);
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            String field = name.find() ? name.group(1) : "";
            if (file.find()) files.add(new Upload(field, file.group(1), data));
            else params.put(field, new String(data, StandardCharsets.UTF_8));
            pos = next + 2;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
