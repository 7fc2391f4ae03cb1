// Stand-in for the app's own backend: the websocket, RFC 6455 handshake and framing
// written on a ServerSocket. Binary frames carry toheart.pb.Basic.Message {pn, Any msg}: the server
// answers Login/HeartBeat/AppState and pushes PushMessage events (1001 deduction, 1000/2003 call end,
// 5001 purchase done, 10007 limited products). Pushes for a user with no socket wait until it logs in.
package stubserver;

import com.google.protobuf.Any;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.*;
import toheart.pb.Basic;

final class Ws {
  private final StubServer s;
  private final ServerSocket server;
  private final Map<Integer, Set<Conn>> conns = new HashMap<>();
  private final Map<Integer, Deque<String>> pending = new HashMap<>();
  private volatile boolean running = true;

  Ws(StubServer s, InetSocketAddress addr) throws IOException {
    this.s = s;
    server = new ServerSocket();
    server.setReuseAddress(true);
    server.bind(addr);
  }

  int port() { return server.getLocalPort(); }

  void start() {
    Thread t = new Thread(() -> {
      while (running) {
        try {
          Socket c = server.accept();
          Thread h = new Thread(() -> new Conn(c).run(), "stub-ws");
          h.setDaemon(true);
          h.start();
        } catch (IOException e) { if (running) e.printStackTrace(); }
      }
    }, "stub-ws-accept");
    t.setDaemon(true);
    t.start();
  }

  void stop() {
    running = false;
    try { server.close(); } catch (IOException ignored) { }
    List<Conn> all = new ArrayList<>();
    synchronized (this) { conns.values().forEach(all::addAll); }
    all.forEach(Conn::close);
  }

  /** Sends PushMessage {"event_type": event, "data": data} to the user's sockets (or keeps it until login). */
  void push(int uid, int event, Object data) {
    String json = StubServer.G.toJson(StubServer.m("event_type", event, "data", data));
    List<Conn> to;
    synchronized (this) {
      to = new ArrayList<>(conns.getOrDefault(uid, Set.of()));
      if (to.isEmpty()) {
        Deque<String> q = pending.computeIfAbsent(uid, k -> new ArrayDeque<>());
        if (q.size() >= 20) q.poll();
        q.add(json);
        return;
      }
    }
    for (Conn c : to) c.pushJson(json);
  }

  synchronized int connections(int uid) { return conns.getOrDefault(uid, Set.of()).size(); }

  private final class Conn {
    final Socket sock;
    InputStream in;
    OutputStream out;
    Integer uid;

    Conn(Socket sock) { this.sock = sock; }

    void run() {
      try {
        sock.setSoTimeout(120_000);
        in = new BufferedInputStream(sock.getInputStream());
        out = sock.getOutputStream();
        if (!handshake()) return;
        ByteArrayOutputStream msg = new ByteArrayOutputStream();
        int msgOp = 0;
        while (true) {
          int b0 = in.read(), b1 = in.read();
          if (b0 < 0 || b1 < 0) break;
          int op = b0 & 0x0f;
          long len = b1 & 0x7f;
          if (len == 126) len = (in.read() << 8) | in.read();
          else if (len == 127) { len = 0; for (int i = 0; i < 8; i++) len = (len << 8) | in.read(); }
          if (len > 1 << 20) throw new IOException("frame too large");
          // Unmasked client frames are accepted here. RFC 6455 has a server close the connection
          // when a client frame is not masked, and this stub does not check for that.
          byte[] mask = (b1 & 0x80) != 0 ? in.readNBytes(4) : null;
          byte[] p = in.readNBytes((int) len);
          if (mask != null) for (int i = 0; i < p.length; i++) p[i] ^= mask[i & 3];
          if (op == 8) { send(8, p); break; }
          if (op == 9) { send(10, p); continue; }
          if (op == 10) continue;
          if (op != 0) { msgOp = op; msg.reset(); }
          msg.write(p);
          if ((b0 & 0x80) == 0) continue;
          if (msgOp == 2) onBinary(msg.toByteArray());
        }
      } catch (IOException ignored) {
      } finally { close(); }
    }

    boolean handshake() throws IOException {
      ByteArrayOutputStream h = new ByteArrayOutputStream();
      while (!h.toString(StandardCharsets.ISO_8859_1).endsWith("\r\n\r\n")) {
        int c = in.read();
        if (c < 0 || h.size() > 16384) return false;
        h.write(c);
      }
      String key = null;
      for (String line : h.toString(StandardCharsets.ISO_8859_1).split("\r\n"))
        if (line.toLowerCase(Locale.ROOT).startsWith("sec-websocket-key:")) key = line.substring(18).trim();
      // Only the Sec-WebSocket-Key header decides the answer. RFC 6455 also has a server require a
      // GET request and the Upgrade, Connection and Sec-WebSocket-Version headers before it sends
      // 101, and this stub reads none of them.
      if (key == null) {
        out.write("HTTP/1.1 400 Bad Request\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
        return false;
      }
      String accept;
      try {
        accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
            .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.ISO_8859_1)));
      } catch (java.security.NoSuchAlgorithmException e) { throw new IOException(e); }
      out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: " + accept + "\r\n\r\n")
          .getBytes(StandardCharsets.ISO_8859_1));
      out.flush();
      return true;
    }

    void onBinary(byte[] data) throws IOException {
      Basic.Message m = Basic.Message.parseFrom(data);
      switch (m.getPn()) {
        case Login -> {
          String token = m.getMsg().unpack(Basic.LoginRequest.class).getToken();
          Store.User u = s.st.byToken(token);
          if (u == null || u.destroyed) { error(Basic.ErrorCode.TokenInvalid, "invalid token"); return; }
          List<String> queued;
          synchronized (Ws.this) {
            uid = u.id;
            conns.computeIfAbsent(uid, k -> new LinkedHashSet<>()).add(this);
            Deque<String> q = pending.remove(uid);
            queued = q == null ? List.of() : new ArrayList<>(q);
          }
          reply(Basic.PbNum.Login, Basic.LoginResponse.newBuilder().setUid(String.valueOf(u.id)).build());
          for (String j : queued) pushJson(j);
        }
        case HeartBeat -> {
          if (uid == null) { error(Basic.ErrorCode.TokenInvalid, "log in first"); return; }
          reply(Basic.PbNum.HeartBeat, Basic.HeartBeatResponse.newBuilder().setTime(System.currentTimeMillis()).build());
        }
        case AppState -> {
          if (uid == null) { error(Basic.ErrorCode.TokenInvalid, "log in first"); return; }
          Basic.AppShowState st = m.getMsg().unpack(Basic.AppShowStateRequest.class).getAppShowState();
          reply(Basic.PbNum.AppState, Basic.AppShowStateResponse.newBuilder().setAppShowState(st).build());
        }
        default -> error(Basic.ErrorCode.BadRequest, "unexpected pn " + m.getPnValue());
      }
    }

    void error(Basic.ErrorCode code, String msg) throws IOException {
      reply(Basic.PbNum.Error, Basic.ErrorResponse.newBuilder().setErrorCode(code).setErrorMessage(msg).build());
    }

    void reply(Basic.PbNum pn, com.google.protobuf.Message body) throws IOException {
      send(2, Basic.Message.newBuilder().setPn(pn).setMsg(Any.pack(body)).build().toByteArray());
    }

    void pushJson(String json) {
      try { reply(Basic.PbNum.Push, Basic.PushMessage.newBuilder().setMsg(json).build()); } catch (IOException e) { close(); }
    }

    synchronized void send(int op, byte[] p) throws IOException {
      ByteArrayOutputStream f = new ByteArrayOutputStream();
      f.write(0x80 | op);
      if (p.length < 126) f.write(p.length);
      else if (p.length < 65536) { f.write(126); f.write(p.length >> 8); f.write(p.length); }
      else { f.write(127); for (int i = 7; i >= 0; i--) f.write((int) ((long) p.length >> (8 * i))); }
      f.write(p);
      out.write(f.toByteArray());
      out.flush();
    }

    void close() {
      synchronized (Ws.this) { if (uid != null) { Set<Conn> set = conns.get(uid); if (set != null) set.remove(this); } }
      try { sock.close(); } catch (IOException ignored) { }
    }
  }
}
