// Stand-in for the app's own backend (not the real server): HTTP core, envelope, auth and routing.
// State lives in memory (Store); websocket in Ws; RTM relay in Rtm.
package stubserver;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.*;

public final class StubServer {
  static final Gson G = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

  /** A request handler; returns the envelope's data, a Raw page/file, or throws Fail. */
  public interface H { Object handle(Req r) throws Exception; }

  /** Application error: answered as HTTP 200 with success=false. */
  public static final class Fail extends RuntimeException {
    final String code;
    Fail(String code, String msg) { super(msg); this.code = code; }
  }

  /** A non-envelope answer (HTML page, image, file). */
  public record Raw(int status, String type, byte[] body) {
    static Raw html(String s) { return new Raw(200, "text/html;charset=utf-8", s.getBytes(StandardCharsets.UTF_8)); }
  }

  final Store st;
  final Rtm rtm;
  final Ws ws;
  private final HttpServer http;
  private final ExecutorService pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stub-http"); t.setDaemon(true); return t; });
  private final Map<String, H> routes = new HashMap<>();
  private final Set<String> open = new HashSet<>();

  private StubServer(int port, int wsPort) throws IOException {
    InetAddress lo = InetAddress.getLoopbackAddress();
    http = HttpServer.create(new InetSocketAddress(lo, port), 64);
    st = new Store(this);
    rtm = new Rtm(this);
    ws = new Ws(this, new InetSocketAddress(lo, wsPort));
    UserRoutes.register(this);
    AnchorRoutes.register(this);
    PayRoutes.register(this);
    CallRoutes.register(this);
    ChatRoutes.register(this);
    rtm.register(this);
    http.createContext("/", this::serve);
    http.setExecutor(pool);
    http.start();
    ws.start();
  }

  /** Starts on 127.0.0.1:port (0 = a free port); the websocket gets port+1 (free port when port is 0). */
  public static StubServer start(int port) {
    try { return new StubServer(port, port == 0 ? 0 : port + 1); } catch (IOException e) { throw new UncheckedIOException(e); }
  }

  public int getPort() { return http.getAddress().getPort(); }
  public int getWsPort() { return ws.port(); }
  public String baseUrl() { return "http://" + http.getAddress().getHostString() + ":" + getPort(); }

  /** ws://<host the caller used>:<ws port>/ws */
  String wsUrl(Req r) { return "ws://" + r.base.substring(7).replaceFirst(":\\d+$", "") + ":" + getWsPort() + "/ws"; }

  public void stop() {
    http.stop(0);
    ws.stop();
    st.stop();
    pool.shutdownNow();
  }

  public static void main(String[] a) {
    StubServer s = start(a.length > 0 ? Integer.parseInt(a[0]) : 8080);
    System.out.println(s.baseUrl() + "/  (websocket ws://" + s.http.getAddress().getHostString() + ":" + s.getWsPort() + "/ws)");
  }

  /** Registers a handler that needs a valid Authorization token. */
  void on(String path, H h) { routes.put(path, locked(h)); }
  /** Registers a handler that works without a token. */
  void pub(String path, H h) { routes.put(path, locked(h)); open.add(path); }
  /** Registers a handler that runs without the store lock (long polls). */
  void pubNoLock(String path, H h) { routes.put(path, h); open.add(path); }
  private H locked(H h) { return r -> { synchronized (st) { return h.handle(r); } }; }

  private void serve(HttpExchange ex) throws IOException {
    Object out;
    String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
    try {
      Req r = new Req(this, ex, path);
      String key = routes.containsKey(path) ? path : null;
      if (key == null) for (String k : routes.keySet())
        if (k.endsWith("/") && path.startsWith(k) && (key == null || k.length() > key.length())) key = k;
      if (key == null) {
        System.err.println("[stubserver] unknown path: " + ex.getRequestMethod() + " " + ex.getRequestURI());
        throw new Fail("404", "unknown path " + path);
      }
      H h = routes.get(key);
      if (!open.contains(key) && r.user == null) throw new Fail("401", "invalid or missing token");
      if (r.user != null && r.user.destroyed && !open.contains(key)) throw new Fail("7000", "account cancelled");
      out = h.handle(r);
      if (!(out instanceof Raw)) out = env(true, out, "", "");
    } catch (Fail f) {
      out = env(false, null, f.code, f.getMessage());
    } catch (Exception e) {
      e.printStackTrace();
      out = env(false, null, "500", String.valueOf(e));
    }
    Raw raw = out instanceof Raw x ? x : new Raw(200, "application/json;charset=utf-8", G.toJson(out).getBytes(StandardCharsets.UTF_8));
    ex.getResponseHeaders().set("Content-Type", raw.type());
    ex.sendResponseHeaders(raw.status(), raw.body().length == 0 ? -1 : raw.body().length);
    try (OutputStream os = ex.getResponseBody()) { os.write(raw.body()); }
  }

  static Map<String, Object> env(boolean ok, Object data, String code, String msg) {
    return m("success", ok, "data", data, "error_code", code, "error_message", msg);
  }

  /** Ordered map from key/value pairs. */
  static Map<String, Object> m(Object... kv) {
    Map<String, Object> r = new LinkedHashMap<>();
    for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
    return r;
  }

  static Fail fail(String code, String msg) { return new Fail(code, msg); }

  static String esc(Object o) {
    return String.valueOf(o).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }

  /** One parsed request: query, JSON body (Content-Encoding: gzip is ignored, bodies are plain), multipart parts, caller. */
  public static final class Req {
    final HttpExchange ex;
    final String path, method;
    final Map<String, String> q = new HashMap<>();
    JsonObject body = new JsonObject();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> fileNames = new HashMap<>();
    final Store.User user;
    final String token;
    final String base;

    Req(StubServer s, HttpExchange ex, String path) throws IOException {
      this.ex = ex;
      this.path = path;
      this.method = ex.getRequestMethod();
      parseForm(ex.getRequestURI().getRawQuery());
      String host = Optional.ofNullable(ex.getRequestHeaders().getFirst("Host")).orElse(s.baseUrl().substring(7));
      base = "http://" + host;
      byte[] raw = ex.getRequestBody().readAllBytes();
      String ct = Optional.ofNullable(ex.getRequestHeaders().getFirst("Content-Type")).orElse("");
      if (ct.startsWith("multipart/")) multipart(raw, ct);
      else if (ct.startsWith("application/x-www-form-urlencoded")) parseForm(new String(raw, StandardCharsets.UTF_8));
      else if (raw.length > 0) {
        try {
          JsonElement e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
          if (e.isJsonObject()) body = e.getAsJsonObject();
        } catch (JsonParseException ignored) { }
      }
      String t = ex.getRequestHeaders().getFirst("Authorization");
      if (t == null || t.isEmpty()) t = q.get("token");
      if (t != null && t.startsWith("Bearer ")) t = t.substring(7);
      token = t;
      user = s.st.byToken(t);
    }

    private void parseForm(String qs) {
      if (qs == null || qs.isEmpty()) return;
      for (String kv : qs.split("&")) {
        int i = kv.indexOf('=');
        String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
        q.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
      }
    }

    private void multipart(byte[] raw, String ct) {
      String b = "--" + ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
      String all = new String(raw, StandardCharsets.ISO_8859_1);
      for (String part : all.split(java.util.regex.Pattern.quote(b))) {
        int he = part.indexOf("\r\n\r\n");
        if (he < 0) continue;
        String head = part.substring(0, he);
        String name = head.replaceAll("(?s).*?[; ]name=\"([^\"]*)\".*", "$1");
        String data = part.substring(he + 4);
        if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
        byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
        if (head.contains("filename=\"")) {
          files.put(name, bytes);
          fileNames.put(name, head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"));
        } else body.addProperty(name, new String(bytes, StandardCharsets.UTF_8));
      }
    }

    JsonElement el(String k) {
      JsonElement e = body.get(k);
      if ((e == null || e.isJsonNull()) && q.containsKey(k)) return new JsonPrimitive(q.get(k));
      return e == null || e.isJsonNull() ? null : e;
    }
    boolean has(String k) { return el(k) != null; }
    String s(String k, String d) { JsonElement e = el(k); return e == null ? d : e.isJsonPrimitive() ? e.getAsString() : e.toString(); }
    long l(String k, long d) {
      try { JsonElement e = el(k); return e == null || e.getAsString().isEmpty() ? d : (long) Double.parseDouble(e.getAsString()); }
      catch (RuntimeException x) { return d; }
    }
    int i(String k, int d) { return (int) l(k, d); }
    boolean b(String k) { String v = s(k, "false"); return v.equals("true") || v.equals("1"); }
    /** Header value, "" when absent. */
    String h(String k) { return Optional.ofNullable(ex.getRequestHeaders().getFirst(k)).orElse(""); }
    Store.User me() { if (user == null) throw fail("401", "invalid or missing token"); return user; }
  }
}
