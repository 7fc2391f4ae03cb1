// Stand-in for the app's own backend: an RTM relay (peer messages and call invitations) with one
// in-memory mailbox per client id, served as HTTP under /rtm/ for an RTM stand-in library and testers.
//   POST /rtm/login {uid, token}            token from /v1/token/rtm (anchor ids need none: testers act as anchors)
//   POST /rtm/logout {uid}
//   POST /rtm/peer {from, to, text}         a logged-in client sends a peer message
//   POST /rtm/send {from, to, text}         a tester sends a message to a user (no login)
//   POST /rtm/invite {from, to, channel, content}          call invitation (anchor -> user opens an incoming call)
//   POST /rtm/invite/cancel {from, to, channel}
//   POST /rtm/invite/answer {from, to, channel, accept}    callee answers; an anchor accepting starts the call
//   GET|POST /rtm/poll {uid, wait_ms}       takes queued events (long poll, up to 25 s)
//   GET /rtm/peek?uid=  GET /rtm/state      look without taking
//   POST /rtm/online {peers: [..]}          online status of peers
// Events: {id, type: peer|invite|invite_cancel|invite_accepted|invite_refused|call_end, from, to, time, text|channel|content}
package stubserver;

import static stubserver.StubServer.*;

import com.google.gson.JsonElement;
import java.util.*;

final class Rtm {
  private final StubServer s;
  private final Map<String, Deque<Map<String, Object>>> boxes = new HashMap<>();
  private final Map<String, String> tokens = new HashMap<>();
  private final Set<String> online = new TreeSet<>();
  private final Map<String, Set<Integer>> senders = new HashMap<>();
  private long seq;

  Rtm(StubServer s) { this.s = s; }

  synchronized String issue(String uid) {
    String t = "rtm" + s.st.hex(12);
    tokens.put(t, uid);
    return t;
  }

  /** Queues an event for `to` and wakes its pollers. */
  synchronized Map<String, Object> deliver(String from, String to, String type, Map<String, Object> extra) {
    Map<String, Object> e = m("id", ++seq, "type", type, "from", from, "to", to, "time", System.currentTimeMillis());
    e.putAll(extra);
    boxes.computeIfAbsent(to, k -> new ArrayDeque<>()).add(e);
    if (from.matches("\\d+")) senders.computeIfAbsent(to, k -> new LinkedHashSet<>()).add(Integer.parseInt(from));
    notifyAll();
    return e;
  }

  synchronized Set<Integer> senders(String uid) { return new LinkedHashSet<>(senders.getOrDefault(uid, Set.of())); }

  private boolean isAnchor(String id) { return id.matches("\\d+") && s.st.anchors.containsKey(Integer.parseInt(id)); }

  private static String need(Req r, String k) {
    String v = r.s(k, "");
    if (v.isEmpty()) throw fail("9001", k + " missing");
    return v;
  }

  void register(StubServer s) {
    s.pub("/rtm/login", r -> {
      String uid = need(r, "uid"), t = r.s("token", "");
      synchronized (this) {
        if (!isAnchor(uid) && !uid.equals(tokens.get(t))) throw fail("9002", "invalid RTM token for " + uid);
        online.add(uid);
      }
      return m("uid", uid);
    });
    s.pub("/rtm/logout", r -> { synchronized (this) { online.remove(need(r, "uid")); notifyAll(); } return m(); });
    s.pub("/rtm/peer", r -> {
      String from = need(r, "from");
      synchronized (this) { if (!online.contains(from)) throw fail("9003", from + " is not logged in"); }
      String to = need(r, "to");
      deliver(from, to, "peer", m("text", r.s("text", "")));
      return m("to", to, "online", isOnline(to));
    });
    s.pub("/rtm/send", r -> deliver(need(r, "from"), need(r, "to"), "peer", m("text", r.s("text", ""))));
    s.pub("/rtm/invite", r -> {
      String from = need(r, "from"), to = need(r, "to"), ch = r.s("channel", r.s("content", ""));
      if (isAnchor(from) && to.matches("\\d+")) {
        Store.Call c = CallRoutes.incoming(s.st, Integer.parseInt(from), Integer.parseInt(to), ch);
        if (c != null) ch = c.channel;
      }
      deliver(from, to, "invite", m("channel", ch, "content", r.s("content", ch)));
      return m("channel", ch);
    });
    s.pub("/rtm/invite/cancel", r -> {
      String from = need(r, "from"), to = need(r, "to"), ch = r.s("channel", "");
      Store.Call c = s.st.calls.get(ch);
      if (c != null && c.state == 1 && isAnchor(from)) CallRoutes.end(s, c, "cancel", false);
      return deliver(from, to, "invite_cancel", m("channel", ch));
    });
    s.pub("/rtm/invite/answer", r -> {
      String from = need(r, "from"), to = need(r, "to"), ch = r.s("channel", "");
      boolean ok = r.b("accept");
      Store.Call c = s.st.calls.get(ch);
      if (c != null && isAnchor(from) && c.anchorId == Integer.parseInt(from)) {
        if (ok) CallRoutes.start(s, c); else CallRoutes.end(s, c, "refused", false);
      }
      return deliver(from, to, ok ? "invite_accepted" : "invite_refused", m("channel", ch));
    });
    s.pubNoLock("/rtm/poll", r -> {
      String uid = need(r, "uid");
      long until = System.currentTimeMillis() + Math.min(25_000, Math.max(0, r.l("wait_ms", 0)));
      synchronized (this) {
        Deque<Map<String, Object>> q = boxes.computeIfAbsent(uid, k -> new ArrayDeque<>());
        for (long left; q.isEmpty() && (left = until - System.currentTimeMillis()) > 0; ) wait(left);
        List<Object> out = new ArrayList<>(q);
        q.clear();
        return m("events", out);
      }
    });
    s.pubNoLock("/rtm/peek", r -> { synchronized (this) { return m("events", new ArrayList<>(boxes.getOrDefault(need(r, "uid"), new ArrayDeque<>()))); } });
    s.pubNoLock("/rtm/state", r -> {
      synchronized (this) {
        Map<String, Object> q = new TreeMap<>();
        boxes.forEach((k, v) -> q.put(k, v.size()));
        return m("online", new ArrayList<>(online), "queued", q);
      }
    });
    s.pubNoLock("/rtm/online", r -> {
      Map<String, Object> out = new LinkedHashMap<>();
      JsonElement p = r.el("peers");
      if (p != null && p.isJsonArray()) for (JsonElement e : p.getAsJsonArray()) out.put(e.getAsString(), isOnline(e.getAsString()));
      return out;
    });
  }

  /** Users count as online while logged in to the relay; seeded anchors by their seed status. */
  boolean isOnline(String id) {
    synchronized (this) { if (online.contains(id)) return true; }
    if (!isAnchor(id)) return false;
    return s.st.anchors.get(Integer.parseInt(id)).online != 1;
  }
}
