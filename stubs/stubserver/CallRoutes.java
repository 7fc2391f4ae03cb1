// Stand-in for the app's own backend: call sessions (invite, accept, start, close), per-minute
// deduction with websocket pushes 1001/1000/2003, call records, ratings and paid programs.
package stubserver;

import static stubserver.StubServer.*;

import java.util.*;
import java.util.concurrent.TimeUnit;
import java.util.stream.*;
import stubserver.Store.*;

final class CallRoutes {
  private CallRoutes() { }
  static final String[] PRAISE = {"Sweet", "Funny", "Beautiful", "Good listener"}, BAD = {"Rude", "Silent", "Bad video"};
  static final String[] PROGRAMS = {"Sing a song", "Dance", "Tell a story"};

  static void register(StubServer s) {
    Store st = s.st;
    s.on("/v2/call/invited", r -> {
      User u = r.me();
      Anchor a = st.anchor(r.i("remote_id", 0));
      if (st.busy(a.id) || a.online == 2 || live(st, u.id) != null) throw fail("6015", "the other side is busy");
      Call c = newCall(st, u, a, false);
      u.calls++;
      return info(c, u);
    });
    s.on("/v2/call/accept", r -> {
      User u = r.me();
      Call c = call(st, r);
      Call other = live(st, u.id);
      if (other != null && other != c) throw fail("6015", "already in a call");
      if (c.state == 3) throw fail("6016", "call already ended");
      start(s, c);
      return info(c, u);
    });
    s.on("/v2/call/start", r -> {
      User u = r.me();
      Call c = st.calls.get(r.s("channel_name", ""));
      if (c == null) { c = newCall(st, u, st.anchor(r.i("remote_id", 0)), false); c.fake = true; }
      if (c.state == 1) start(s, c);
      return m("project", c.channel, "state", c.state);
    });
    for (String p : List.of("/v2/call/close", "/v2/call/stop", "/v2/call/cancel", "/v2/call/refused")) s.on(p, r -> {
      Call c = call(st, r);
      end(s, c, r.s("close_reason", p.substring(9)), false);
      return m("project", c.channel, "state", c.state, "seconds", c.seconds, "diamonds", c.spent);
    });
    s.on("/v2/call/point", r -> { st.events.add(m("path", r.path, "uid", r.me().id, "body", r.body.toString())); return m(); });
    s.on("/v2/call/check", r -> {
      Call c = st.calls.get(r.s("channel_name", ""));
      return m("project", r.s("channel_name", ""), "state", c == null ? 0 : c.state);
    });
    s.on("/v2/call/income", r -> {
      Call c = call(st, r);
      return m("channel", c.channel, "balance", r.me().diamonds, "price", c.spent);
    });
    s.on("/v2/call/matching/info", r -> {
      int used = r.me().counter("match:" + Store.today());
      return m("discount_info", "", "refresh", 0, "remain", Math.max(0, 10 - used), "times", 10, "used", used);
    });
    s.on("/v1/profile/mark/config", r -> m("praise", evals(PRAISE, 1), "bad", evals(BAD, 101)));
    s.on("/v1/profile/mark/v3", r -> {
      User u = r.me();
      Anchor a = st.anchor(r.i("anchor_id", 0));
      int type = r.i("marks_type", 1);
      String content = Arrays.stream(r.s("maid", "").split("[,;\\s]+")).filter(x -> x.matches("\\d+")).map(Integer::parseInt)
          .map(i -> i > 100 ? BAD[(i - 101) % BAD.length] : PRAISE[(i - 1) % PRAISE.length]).collect(Collectors.joining(","));
      Call c = st.calls.get(r.s("project", ""));
      st.marks.add(m("uid", u.id, "anchor_id", a.id, "marks_type", type, "score", type == 2 ? 1 : 5, "content", content,
          "cost", c == null ? 0 : c.spent, "time", Store.time(System.currentTimeMillis())));
      return m();
    });
    s.on("/v1/user/profit", r -> {
      User u = r.me();
      List<Call> mine = st.calls.values().stream().filter(c -> c.uid == u.id && c.state == 3).sorted((x, y) -> Long.compare(y.created, x.created)).collect(Collectors.toList());
      List<Object> rec = Store.page(mine, r.i("page", 1), 20).stream().map(c -> {
        Anchor a = st.anchors.get(c.anchorId);
        return (Object) m("src_avatar", r.base + "/media/a/" + a.id + ".png", "src_name", a.nickname, "deduction", c.seconds,
            "created_at", Store.time(c.created), "diamonds", c.spent, "channel", c.channel);
      }).collect(Collectors.toList());
      return m("records", rec, "total", mine.size());
    });
    s.on("/v1/anchor/list/program_guides", r -> {
      Anchor a = st.anchor(r.i("anchor_id", 0));
      List<Object> l = new ArrayList<>();
      // the second programme unlocks after a minute of the call, the last one is for VIPs
      for (int k = 1; k <= PROGRAMS.length; k++) l.add(m("id", a.id * 10 + k, "title", PROGRAMS[k - 1], "diamonds", a.price * k, "second", k == 2 ? 60 : 0, "type", 1, "list", List.of()));
      return l;
    });
    for (String p : List.of("/v1/user/program/add_order", "/v1/user/program/add_order_n")) s.on(p, r -> {
      User u = r.me();
      Anchor a = st.anchor(r.i("anchor_id", 0));
      int pid = r.i("program_id", 0), k = pid - a.id * 10;
      if (k < 1 || k > PROGRAMS.length) throw fail("6110", "no such program");
      if (k == PROGRAMS.length && !Store.vip(u)) throw fail("6002", "VIP program");
      PayRoutes.gift(s, u, a, a.price * k, ""); // each order is paid
      Call c = st.calls.get(r.s("project", ""));
      if (c != null) c.spent += a.price * k;
      return st.account(u, r.base);
    });
  }

  private static List<Object> evals(String[] names, int first) {
    List<Object> l = new ArrayList<>();
    for (int i = 0; i < names.length; i++) l.add(m("id", first + i, "content", names[i]));
    return l;
  }

  static Call newCall(Store st, User u, Anchor a, boolean incoming) {
    boolean free = a.is_free == 1 || u.seconds > 0;
    if (!free && u.diamonds < a.price) throw fail("6003", "not enough diamonds for a call");
    Call c = new Call();
    c.channel = "ch" + System.currentTimeMillis() % 100000 + "_" + u.id + "_" + a.id;
    c.rtc = st.hex(12);
    c.uid = u.id;
    c.anchorId = a.id;
    c.price = a.price;
    c.incoming = incoming;
    c.free = free;
    c.freeLeft = a.is_free == 1 ? 60 : u.seconds;
    st.calls.put(c.channel, c);
    return c;
  }

  /** An incoming call: created when an anchor's RTM invitation reaches a user. */
  static Call incoming(Store st, int anchorId, int uid, String channel) {
    User u = st.users.get(uid);
    Anchor a = st.anchors.get(anchorId);
    if (u == null || a == null) return null;
    Call c = st.calls.get(channel);
    if (c != null) return c;
    Call n = new Call();
    n.channel = channel == null || channel.isEmpty() ? "ch" + System.currentTimeMillis() % 100000 + "_" + a.id + "_" + u.id : channel;
    n.rtc = st.hex(12);
    n.uid = uid;
    n.anchorId = anchorId;
    n.price = a.price;
    n.incoming = true;
    n.freeLeft = a.is_free == 1 ? 60 : u.seconds;
    n.free = n.freeLeft > 0;
    st.calls.put(n.channel, n);
    return n;
  }

  static Map<String, Object> info(Call c, User u) {
    return m("ago_id", String.valueOf(u.id), "project", c.channel, "rtc", c.rtc, "remote_id", String.valueOf(c.anchorId),
        "free_call", c.free, "free_call_second", c.freeLeft);
  }

  static Call call(Store st, Req r) {
    Call c = st.calls.get(r.s("channel_name", r.s("project", "")));
    if (c == null || c.uid != r.me().id) throw fail("6017", "no such call");
    return c;
  }

  static Call live(Store st, int uid) {
    for (Call c : st.calls.values()) if (c.uid == uid && c.state == 2) return c;
    return null;
  }

  /** Goes live: the first minute is charged now, then one per Store.minuteMs. */
  static void start(StubServer s, Call c) {
    User u = s.st.users.get(c.uid);
    if (c.state == 2) return;
    if (c.freeLeft <= 0 && u.diamonds < c.price) throw fail("6003", "not enough diamonds for a call");
    c.state = 2;
    c.started = System.currentTimeMillis();
    u.connected++;
    c.tick = s.st.timer.scheduleAtFixedRate(() -> { synchronized (s.st) { tick(s, c); } }, 0, Store.minuteMs, TimeUnit.MILLISECONDS);
  }

  static void tick(StubServer s, Call c) {
    if (c.state != 2) { if (c.tick != null) c.tick.cancel(false); return; }
    User u = s.st.users.get(c.uid);
    Anchor a = s.st.anchors.get(c.anchorId);
    if (c.freeLeft > 0) {
      int use = Math.min(60, c.freeLeft);
      c.freeLeft -= use;
      if (a.is_free != 1) u.seconds = Math.max(0, u.seconds - use);
      if (c.freeLeft == 0) s.ws.push(u.id, 1001, m("channel", c.channel, "balance", u.diamonds, "price", c.price));
      return;
    }
    if (u.diamonds < c.price) {
      Map<String, Object> d = m("channel", c.channel, "balance", u.diamonds, "price", c.price);
      end(s, c, "balance", true);
      s.ws.push(u.id, 1000, d);
      s.ws.push(u.id, 2003, m("project", c.channel, "remote_id", String.valueOf(c.anchorId)));
      return;
    }
    u.diamonds -= c.price;
    u.exp += c.price;
    c.spent += c.price;
    a.income += c.price;
    u.intimacy.merge(a.id, c.price, Integer::sum);
    s.st.giftLog.add(new Object[] {u.id, a.id, c.price, System.currentTimeMillis()});
    s.ws.push(u.id, 1001, m("channel", c.channel, "balance", u.diamonds, "price", c.price));
  }

  static void end(StubServer s, Call c, String reason, boolean byServer) {
    if (c.state == 3) return;
    if (c.tick != null) c.tick.cancel(false);
    c.ended = System.currentTimeMillis();
    c.seconds = c.started == 0 ? 0 : (int) ((c.ended - c.started) / 1000);
    c.state = 3;
    c.closeReason = reason;
    s.st.users.get(c.uid).callSeconds += c.seconds;
    if (byServer) s.rtm.deliver(String.valueOf(c.anchorId), String.valueOf(c.uid), "call_end", m("channel", c.channel, "reason", reason));
  }
}
