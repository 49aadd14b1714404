/*
 * Stand-in for the servers the SDK talks to (fusion server, channel adapter server, ccpay API,
 * official server, upload host). It is not the real service: one JDK HTTP server on 127.0.0.1:80,
 * and the same on 443 over TLS for the servers reached by https (official, fusion, channel adapter,
 * ccpay API), that keeps its data in memory. stubs/hosts maps every server name to this address,
 * and tests and the example run with -Djdk.net.hosts.file pointing at it.
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONObject;

public final class StubServer {

    /** Path of the ccpay API endpoint: the api names travel as the top-level keys of the form field data. */
    public static final String CCPAY_PATH = "/api";

    /** Answers one HTTP request with a body (JSON text); null means 404. */
    public interface Route {
        String answer(Request request) throws Exception;
    }

    /** Answers one ccpay api call: params is the object sent under the api name; the result is the object sent back under it. */
    public interface Api {
        JSONObject answer(JSONObject params, Request request) throws Exception;
    }

    public static final class Request {
        public String method;
        public String host;
        public String path;
        public Map<String, String> query = new HashMap<>();
        public Map<String, String> form = new HashMap<>();
        public Map<String, List<String>> headers;
        public byte[] body;

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        public String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                    return e.getValue().get(0);
                }
            }
            return null;
        }
    }

    private static StubServer instance;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Map<String, Api> apis = new ConcurrentHashMap<>();
    private HttpServer server;
    private HttpsServer secureServer;
    /** While true every server is unreachable: each request gets 503 and nothing is stored. */
    private volatile boolean down;

    public static synchronized StubServer start() {
        if (instance != null) {
            return instance;
        }
        StubServer s = new StubServer();
        try {
            s.server = HttpServer.create(new InetSocketAddress(System.getProperty("stub.address", "127.0.0.1"), 80), 0);
            s.server.createContext("/", s::handle);
            s.server.setExecutor(Executors.newFixedThreadPool(4));
            s.route(CCPAY_PATH, s::ccpay);
            // each part of the stand-in installs its routes and api names
            CcpayBase.install(s);
            LoginApi.install(s);
            ChannelApi.install(s);
            FusionApi.install(s);
            OfficialApi.install(s);
            CashierApi.install(s);
            UserCentreApi.install(s);
            HelpApi.install(s);
            CommunityApi.install(s);
            s.server.start();
            s.secureServer = HttpsServer.create(new InetSocketAddress(System.getProperty("stub.address", "127.0.0.1"), 443), 0);
            s.secureServer.setHttpsConfigurator(new HttpsConfigurator(tls()));
            s.secureServer.createContext("/", s::handle);
            s.secureServer.setExecutor(Executors.newFixedThreadPool(4));
            s.secureServer.start();
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server could not start", e);
        }
        instance = s;
        return s;
    }

    /**
     * A self-signed certificate for the https server names, made with the JDK's keytool; this JVM's
     * default TLS context and trust store hold it and nothing else.
     */
    private static SSLContext tls() throws Exception {
        File store = File.createTempFile("stub-tls", ".p12");
        store.delete();
        store.deleteOnExit();
        char[] password = "stubpass".toCharArray();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-keystore", store.getPath(), "-storetype", "PKCS12", "-storepass", new String(password),
                "-alias", "stub", "-keyalg", "RSA", "-dname", "CN=stub", "-validity", "3650",
                "-ext", "SAN=dns:api.sdk.gamestudio.example,dns:api.gamestudio.example,dns:apisdk.gamestudio.example,"
                        + "dns:api.ccpay.example,dns:fusion.valrovan.example,dns:channel.jqgame.example")
                .inheritIO().start();
        if (keytool.waitFor() != 0) {
            throw new IllegalStateException("keytool could not make the stand-in certificate");
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagers.init(keys);
        SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
        context.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
        SSLContext.setDefault(context);
        // clients that build their own TLS context (OkHttp, the async HTTP client) read the default trust store
        System.setProperty("javax.net.ssl.trustStore", store.getPath());
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.trustStorePassword", new String(password));
        return context;
    }

    /** Takes every server down, or brings them back. */
    public void down(boolean on) {
        down = on;
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    public void api(String apiName, Api api) {
        apis.put(apiName, api);
    }

    /** The usual ccpay reply: {code, msg, data}. */
    public static JSONObject reply(int code, String msg, Object data) {
        JSONObject o = new JSONObject();
        try {
            o.put("code", code);
            o.put("msg", msg);
            if (data != null) {
                o.put("data", data);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return o;
    }

    private String ccpay(Request r) throws Exception {
        JSONObject sent = new JSONObject(r.form.get("data"));
        JSONObject answer = new JSONObject();
        Iterator<String> names = sent.keys();
        while (names.hasNext()) {
            String name = names.next();
            Api api = apis.get(name);
            answer.put(name, api == null ? reply(404, "unknown api " + name, null) : api.answer(sent.getJSONObject(name), r));
        }
        return answer.toString();
    }

    private void handle(HttpExchange ex) {
        try {
            if (down) {
                ex.sendResponseHeaders(503, -1);
                return;
            }
            Request r = new Request();
            r.method = ex.getRequestMethod();
            r.headers = ex.getRequestHeaders();
            r.host = r.header("Host") == null ? "" : r.header("Host").replaceAll(":\\d+$", "");
            r.path = ex.getRequestURI().getPath();
            r.body = readAll(ex.getRequestBody());
            parse(ex.getRequestURI().getRawQuery(), r.query);
            String type = r.header("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(r.text(), r.form);
            }
            Route route = routes.get(r.path);
            String body = route == null ? null : route.answer(r);
            byte[] out = (body == null ? "not found" : body).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", body == null ? "text/plain" : "application/json; charset=utf-8");
            ex.sendResponseHeaders(body == null ? 404 : 200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                ex.sendResponseHeaders(500, -1);
            } catch (Exception ignored) {
            }
        } finally {
            ex.close();
        }
    }

    private static void parse(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
