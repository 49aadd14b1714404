/*
 * Stand-in for the file upload host the ccpay areas share
 * (http://upload.qiniu.com/, a Qiniu-style form upload: multipart fields key, token, file; the
 * answer names the stored key). Not the real service: uploaded files are kept in memory by key.
 */
package stub;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CcpayBase {

    /** key -> the bytes uploaded under it */
    private static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();

    private CcpayBase() {
    }

    public static void install(StubServer s) {
        s.route("/", CcpayBase::upload);
    }

    /** The bytes stored under key, or null. */
    public static byte[] file(String key) {
        return FILES.get(key);
    }

    /** A multipart upload; without a token or a file it is refused (no answer: 404). */
    private static String upload(StubServer.Request r) throws Exception {
        String type = r.header("Content-Type");
        if (!"POST".equals(r.method) || type == null || !type.contains("boundary=")) {
            return null;
        }
        Map<String, byte[]> parts = multipart(r.body, type.substring(type.indexOf("boundary=") + 9));
        String key = text(parts.get("key"));
        byte[] file = parts.get("file");
        if (key.isEmpty() || text(parts.get("token")).isEmpty() || file == null) {
            return null;
        }
        FILES.put(key, file);
        JSONObject answer = new JSONObject();
        answer.put("key", key);
        answer.put("hash", md5(file));
        answer.put("fsize", file.length);
        return answer.toString();
    }

    private static String text(byte[] value) {
        return value == null ? "" : new String(value, StandardCharsets.UTF_8).trim();
    }

    /** Field name -> content of each part of a multipart/form-data body. */
    private static Map<String, byte[]> multipart(byte[] body, String boundary) {
        Map<String, byte[]> parts = new HashMap<>();
        byte[] delimiter = ("--" + boundary.replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headersStart);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (headersEnd > 0 && headersEnd < next) {
                String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
                int name = headers.indexOf("name=\"");
                if (name >= 0) {
                    String field = headers.substring(name + 6, headers.indexOf('"', name + 6));
                    byte[] content = new byte[Math.max(0, next - 2 - (headersEnd + 4))];
                    System.arraycopy(body, headersEnd + 4, content, 0, content.length);
                    parts.put(field, content);
                }
            }
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String md5(byte[] data) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
