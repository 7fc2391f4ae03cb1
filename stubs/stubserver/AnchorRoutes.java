// Stand-in for the app's own backend: anchor lists (paging, filters), languages and labels,
// profiles, likes, album unlock, rankings, say-hi, constellation matching.
package stubserver;

import static stubserver.StubServer.*;

import com.google.gson.JsonElement;
import java.util.*;
import java.util.stream.*;
import stubserver.Store.*;

/**
 * Serves the anchor-side routes from the shared Store s.st; several handlers change the calling
 * user's sets and counters (saidHi, likes, albums, counters), so replies depend on earlier calls.
 */
final class AnchorRoutes {
  private AnchorRoutes() { }
  /**
   * Page size for the shared list handler only; likeData pages by 20.
   */
  static final int PAGE = 6;

  /**
   * Handlers added through s.pub never call r.me(); handlers added through s.on may read and
   * change the calling user.
   */
  static void register(StubServer s) {
    Store st = s.st;
    // The same list is sent as both languages and new_languages, each entry cut to code, name and
    // icon.
    s.pub("/v1/index/languages", r -> {
      List<Object> l = st.languages.stream().map(x -> m("code", x.get("code"), "name", x.get("name"), "icon", x.get("icon"))).collect(Collectors.toList());
      return m("languages", l, "new_languages", l);
    });
    // One group with id 0 named All holds every label, matching label_id 0 meaning no label filter
    // in the list handler.
    s.pub("/v1/index/labels", r -> m("labels", List.of(m("id", 0, "name", "All", "sub", st.labels))));
    // category: 2 = online first and only, 3 = free-call anchors only, anything else = all (online first)
    H list = r -> {
      User u = r.me();
      String cc = r.s("user_country_code", ""), lang = r.s("language_code", "");
      int cat = r.i("category", 1), label = r.i("label_id", 0);
      // An empty user_country_code or "all" keeps everyone, and a code may match either country or
      // language. The sort key is 2 when busy, 3 when online is 1, else the online value, then id,
      // so an anchor with online 0 comes before busy ones and ones with online 1.
      List<Anchor> all = st.anchors.values().stream()
          .filter(a -> !u.blocks.contains(a.id))
          .filter(a -> cc.isEmpty() || cc.equalsIgnoreCase("all") || cc.equalsIgnoreCase(a.country) || cc.equalsIgnoreCase(a.language))
          .filter(a -> lang.isEmpty() || lang.equalsIgnoreCase(a.language))
          .filter(a -> label == 0 || a.labels.contains(label))
          .filter(a -> cat != 2 || (a.online != 1 && !st.busy(a.id)))
          .filter(a -> cat != 3 || a.is_free == 1)
          .sorted(Comparator.comparingInt((Anchor a) -> st.busy(a.id) ? 2 : a.online == 1 ? 3 : a.online).thenComparingInt(a -> a.id))
          .collect(Collectors.toList());
      // page defaults to 1; listData gets the full filtered count, not the page length.
      List<Object> page = Store.page(all, r.i("page", 1), PAGE).stream().map(a -> st.anchorBean(a, u, r.base)).collect(Collectors.toList());
      return st.listData(page, all.size());
    };
    // Four paths share one handler and so the same filters, order and page size.
    for (String p : List.of("/v1/anchor/list/v3", "/v1/anchor/list/v4", "/v1/anchor/list_card/v1", "/v1/anchor/discovery/v2")) s.on(p, list);
    s.on("/v1/anchor/list/close_call", r -> {
      // At most 4 available anchors, in the order st.anchors.values() gives, with no sorting;
      // anchor_count is the number returned, not the number available.
      List<Object> l = available(st, r.me()).stream().limit(4).map(a -> st.anchorBean(a, r.me(), r.base)).collect(Collectors.toList());
      return m("list", l, "anchor_count", l.size());
    });
    // Anchors already in saidHi are skipped, so repeat calls move on to others, at most 6.
    s.on("/v1/anchor/index/say_hi", r -> m("list", sayHi(st, r, r.me().saidHi, 6)));
    s.on("/v1/anchor/index_recommend/v2", r -> {
      User u = r.me();
      // Shown once per user: the recommendShown counter set next makes later calls return an empty
      // list. Unlike say_hi, nothing is skipped.
      if (u.counter("recommendShown") > 0) return m("list", List.of());
      u.counters.put("recommendShown", 1);
      return m("list", sayHi(st, r, Set.of(), 4));
    });
    s.on("/v1/anchor/index/say_hi_do", r -> {
      User u = r.me();
      JsonElement e = r.el("anchor_id_list");
      // anchor_id_list may arrive as a string holding JSON, such as "[3,5]", which is parsed into
      // an array; a bare number such as 3 parses to a number, so nothing is sent and count is 0.
      if (e != null && e.isJsonPrimitive()) e = com.google.gson.JsonParser.parseString(e.getAsString());
      int n = 0;
      if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) {
        Anchor a = st.anchors.get(x.getAsInt());
        // Unknown ids are skipped, and saidHi.add returning false marks an anchor already greeted,
        // so each anchor sends this user one "Hi!" at most and count reports only new greetings.
        if (a == null || !u.saidHi.add(a.id)) continue;
        s.rtm.deliver(String.valueOf(u.id), String.valueOf(a.id), "peer", m("text", "Hi!"));
        n++;
      }
      return m("count", n);
    });
    s.on("/v1/user/online", r -> {
      Anchor a = st.anchors.get(r.i("be_like", 0));
      // An unknown id reports 1; a busy anchor reports 2 whatever its stored online value.
      return m("online", a == null ? 1 : st.busy(a.id) ? 2 : a.online);
    });
    // be_like wins over anchor_id; with neither, id 0 is looked up and profile throws 4004 unless
    // an anchor or user has id 0.
    s.on("/v1/user/profile", r -> profile(st, r, r.i("be_like", r.i("anchor_id", 0))));
    s.on("/v1/user/profile/marks", r -> {
      int id = r.i("anchor_id", 0);
      List<Map<String, Object>> mk = st.marks.stream().filter(x -> Objects.equals(x.get("anchor_id"), id)).collect(Collectors.toList());
      Map<String, Integer> counts = new TreeMap<>();
      // content is a comma-separated tag list; trimmed non-blank tags are counted over all marks
      // in alphabetical order, so "nice, fun" plus "nice" gives fun 1 and nice 2, sent as strings.
      for (Map<String, Object> x : mk) for (String c : String.valueOf(x.get("content")).split(",")) if (!c.isBlank()) counts.merge(c.trim(), 1, Integer::sum);
      List<Object> mc = counts.entrySet().stream().map(e -> m("content", e.getKey(), "mask_total", String.valueOf(e.getValue()))).collect(Collectors.toList());
      // Each mark's uid must name a stored user, since avatar and nickname are read from it
      // directly.
      List<Object> ml = mk.stream().map(x -> { User u = st.users.get((Integer) x.get("uid"));
        return m("avatar", u.avatar, "cost", x.get("cost"), "created_time", x.get("time"), "nickname", u.nickname, "content", x.get("content"),
            "score", x.get("score"), "src_id", u.id); }).collect(Collectors.toList());
      // No marks gives 5, sent as "5.0"; scores 4 and 5 give "4.5". Locale.ROOT keeps the dot.
      double avg = mk.stream().mapToInt(x -> (Integer) x.get("score")).average().orElse(5);
      return m("list_total", mk.size(), "mark_count", mc, "mark_list", ml, "mark_score", String.format(Locale.ROOT, "%.1f", avg));
    });
    s.on("/v1/profile/like", r -> {
      User u = r.me();
      int id = r.i("be_like", 0);
      st.anchor(id);
      // Toggle: remove succeeds for an anchor already liked, giving false; otherwise add runs and
      // gives true, so like_state is the new state.
      boolean liked = !u.likes.remove(id) && u.likes.add(id);
      return m("like_state", liked, "like_num", st.likeNum(st.anchors.get(id)));
    });
    // Liked ids with no stored anchor are dropped; order follows the likes set.
    s.on("/v1/anchor/list/like", r -> likeData(st, r, r.me().likes.stream().map(st.anchors::get).filter(Objects::nonNull).collect(Collectors.toList())));
    s.on("/v1/anchor/list/like_me", r -> {
      // anchors that wrote to this user through the RTM relay
      Set<Integer> ids = s.rtm.senders(String.valueOf(r.me().id));
      // Senders that are not stored anchors are dropped.
      return likeData(st, r, ids.stream().map(st.anchors::get).filter(Objects::nonNull).collect(Collectors.toList()));
    });
    s.on("/v1/user/album/unlock", r -> {
      User u = r.me();
      Anchor a = st.anchor(r.i("be_like", 0));
      // The album price is debited at most once per anchor: a repeat unlock costs nothing, and a
      // VIP pays nothing and is not added to albums.
      if (!u.albums.contains(a.id) && !Store.vip(u)) { st.debit(u, Store.ALBUM_PRICE); u.albums.add(a.id); }
      return m("unlock", true, "diamonds", u.diamonds);
    });
    s.on("/v1/anchor/list/income_ranking", r -> {
      // Gifts logged at or after the window start are summed per anchor; a row holds the anchor id
      // at 1, the amount at 2 and the time in ms at 3.
      long since = since(r.s("time_type", "week"));
      Map<Integer, Long> sum = new HashMap<>();
      for (Object[] e : st.giftLog) if ((Long) e[3] >= since) sum.merge((Integer) e[1], ((Integer) e[2]).longValue(), Long::sum);
      // Each ranked anchor must exist in st.anchors, as its nickname and levels are read directly.
      return m("list", rank(sum, id -> { Anchor a = st.anchors.get(id); return new Object[] {r.base + "/media/a/" + id + ".png", a.nickname, a.levels}; }));
    });
    s.on("/v1/user/recharge/list", r -> {
      long since = since(r.s("time_type", "week"));
      Map<Integer, Long> sum = new HashMap<>();
      // Recharge rows hold the user id at 0, the amount at 1 and the time at 2; the level shown
      // comes from the user's exp.
      for (Object[] e : st.rechargeLog) if ((Long) e[2] >= since) sum.merge((Integer) e[0], ((Integer) e[1]).longValue(), Long::sum);
      return m("list", rank(sum, id -> { User u = st.users.get(id); return new Object[] {u.avatar, u.nickname, Store.level(u.exp)}; }));
    });
    s.on("/v1/constellation/constellation_info", r -> {
      User u = r.me();
      // birthday is read as year-month-day, with the month at positions 5 and 6, so "1995-08-14"
      // gives 8; strings shorter than 7 give 0, and non-digits there make parseInt throw.
      int month = u.birthday.length() >= 7 ? Integer.parseInt(u.birthday.substring(5, 7)) : 0;
      // todayTimes is the count under today's key, raised by start_constellation_list.
      return m("myConstellation", month, "todayTimes", u.counter("match:" + Store.today()));
    });
    s.on("/v1/constellation/start_constellation_list", r -> {
      User u = r.me();
      List<Anchor> av = available(st, u);
      // With nobody available, no counter changes.
      if (av.isEmpty()) return m("list", List.of());
      // One random available anchor per call; the call raises today's match count and marks the
      // anchor matched, which my_constellation_list reads.
      Anchor a = av.get(st.rnd.nextInt(av.size()));
      u.counters.merge("match:" + Store.today(), 1, Integer::sum);
      u.counters.put("matched:" + a.id, 1);
      return m("list", List.of(st.anchorBean(a, u, r.base)));
    });
    s.on("/v1/constellation/my_constellation_list", r -> {
      User u = r.me();
      // Anchors matched on any day; there is no paging, so the total equals the list size.
      List<Object> l = st.anchors.values().stream().filter(a -> u.counter("matched:" + a.id) > 0).map(a -> st.anchorBean(a, u, r.base)).collect(Collectors.toList());
      return st.listData(l, l.size());
    });
  }

  /**
   * Available means online not 1, not busy and not blocked by u; close_call, say-hi and
   * constellation matching all use it.
   */
  static List<Anchor> available(Store st, User u) {
    return st.anchors.values().stream().filter(a -> a.online != 1 && !st.busy(a.id) && !u.blocks.contains(a.id)).collect(Collectors.toList());
  }

  /**
   * First n available anchors not in skip, in store order, each reduced to id, avatar URL and
   * nickname.
   */
  private static List<Object> sayHi(Store st, Req r, Set<Integer> skip, int n) {
    return available(st, r.me()).stream().filter(a -> !skip.contains(a.id)).limit(n)
        .map(a -> m("id", a.id, "avatar", r.base + "/media/a/" + a.id + ".png", "nickname", a.nickname)).collect(Collectors.toList());
  }

  /**
   * Pages by 20; the same page is sent as list and visitorslist, and unlock is true only for a
   * VIP.
   */
  private static Map<String, Object> likeData(Store st, Req r, List<Anchor> all) {
    List<Object> page = Store.page(all, r.i("page", 1), 20).stream().map(a -> st.anchorBean(a, r.me(), r.base)).collect(Collectors.toList());
    return m("list", page, "visitorslist", page, "total", all.size(), "unlock", Store.vip(r.me()));
  }

  /**
   * For an id that is not an anchor, a stored user's fields are copied into a new Anchor with
   * online 0 that is never added to the store; an id matching neither throws 4004.
   */
  static Map<String, Object> profile(Store st, Req r, int id) {
    User u = r.me();
    Anchor a = st.anchors.get(id);
    if (a == null) {
      User x = st.users.get(id);
      if (x == null) throw fail("4004", "no such user " + id);
      a = new Anchor();
      a.id = x.id; a.nickname = x.nickname; a.birthday = x.birthday; a.country = x.country; a.country_name = x.countryName;
      a.introduction = x.intro; a.language = x.lang; a.online = 0;
    }
    // fa is an effectively final copy for the lambdas below, since a may be reassigned above.
    Anchor fa = a;
    List<Object> albums = new ArrayList<>();
    // Album 1 is never locked; later ones stay locked unless this anchor's albums were unlocked or
    // the user is VIP, so 3 albums for a non-VIP give false, true, true.
    for (int i = 1; i <= a.albums; i++) albums.add(m("resource", r.base + "/media/al/" + a.id + "_" + i + ".png", "lock", i > 1 && !u.albums.contains(fa.id) && !Store.vip(u)));
    List<Object> labels = List.of(m("sub", st.labels.stream().filter(l -> fa.labels.contains(((Number) l.get("id")).intValue())).collect(Collectors.toList())));
    List<Map<String, Object>> mk = st.marks.stream().filter(x -> Objects.equals(x.get("anchor_id"), fa.id)).collect(Collectors.toList());
    // calls counts every call with this anchor and conn those with started above 0; conn_rate is 1
    // with no calls, else conn over calls, so 3 of 4 gives 0.75.
    long calls = st.calls.values().stream().filter(c -> c.anchorId == fa.id).count(), conn = st.calls.values().stream().filter(c -> c.anchorId == fa.id && c.started > 0).count();
    // score_a to score_d count the marks of types 1 to 4.
    Map<String, Object> prof = m("likes", st.likeNum(a), "score_a", score(mk, 1), "score_b", score(mk, 2), "score_c", score(mk, 3), "score_d", score(mk, 4),
        "online", st.busy(a.id) ? 2 : a.online, "conn_rate", calls == 0 ? 1f : (float) conn / calls);
    return m("anchor", st.anchorBean(a, u, r.base), "profile", prof, "albums", albums, "labels", labels, "config", m("isVoice", false),
        "call_config", m("fake_call_price", a.price, "fake_call_show_duration", 0, "isVoice", false, "channel_news", List.of()),
        "checkLike", u.likes.contains(a.id) ? 1 : 0);
  }

  /**
   * Returns a count of marks of this type, not an average score.
   */
  private static int score(List<Map<String, Object>> mk, int type) {
    return (int) mk.stream().filter(x -> Objects.equals(x.get("marks_type"), type)).count();
  }

  /**
   * Start of the window: 30 days back for "month", 7 days for any other value, at 86,400,000 ms
   * per day.
   */
  private static long since(String type) {
    return System.currentTimeMillis() - ("month".equals(type) ? 30L : 7L) * 86_400_000L;
  }

  /**
   * Top 20 by summed amount, highest first; who gives avatar, nickname and level for an id, and
   * the sum is sent as both anchor_income and total_price.
   */
  private static List<Object> rank(Map<Integer, Long> sum, java.util.function.Function<Integer, Object[]> who) {
    return sum.entrySet().stream().sorted(Map.Entry.<Integer, Long>comparingByValue().reversed()).limit(20).map(e -> {
      Object[] w = who.apply(e.getKey());
      return (Object) m("id", e.getKey(), "user_id", String.valueOf(e.getKey()), "avatar", w[0], "nickname", w[1], "anchor_income", e.getValue(), "total_price", e.getValue(), "user_levels", w[2]);
    }).collect(Collectors.toList());
  }
}
