// Stand-in for the app's own backend: the in-memory state (users, tokens, anchors, gifts, products,
// orders, calls, logs) and the JSON shapes of the app's entities.
package stubserver;

import static stubserver.StubServer.m;

import com.google.gson.reflect.TypeToken;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.*;

final class Store {
  static final int APP_ID = 1, OFFICIAL_ID = 100000, ALBUM_PRICE = 20, FREE_MESSAGES = 5, BOX_PERIOD_S = 4 * 3600, BOX_DIAMONDS = 10;
  /** The store-review account (role 4, review mode): its id is fixed, its password a setting (stubserver.reviewPwd). */
  static final int REVIEW_ID = 199999;
  static final int NEW_USER_DIAMONDS = 30, NEW_USER_SECONDS = 60, NEW_USER_CARDS = 1, CARD_PRICE = 10;
  /** Length of a billing minute in ms; tests may shorten it (system property stubserver.minuteMs). */
  static long minuteMs = Long.getLong("stubserver.minuteMs", 60_000L);
  /** Seconds between two day boxes; tests may shorten it (system property stubserver.boxPeriodS, read on each request). */
  static long boxPeriodS() { return Long.getLong("stubserver.boxPeriodS", BOX_PERIOD_S); }

  final StubServer srv;
  final SecureRandom rnd = new SecureRandom();
  final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> { Thread t = new Thread(r, "stub-timer"); t.setDaemon(true); return t; });

  final Map<Integer, User> users = new LinkedHashMap<>();
  final Map<String, Integer> tokens = new HashMap<>(), devices = new HashMap<>(), providers = new HashMap<>();
  final Map<Integer, Anchor> anchors = new LinkedHashMap<>();
  final List<Map<String, Object>> labels, languages;
  final List<Gift> gifts = List.of(new Gift(1, "Rose", 1), new Gift(2, "Heart", 5), new Gift(3, "Teddy", 20),
      new Gift(4, "Crown", 99), new Gift(5, "Rocket", 299));
  final List<Product> products = List.of(
      new Product(11, "60 diamonds", "diamonds", 60, "0.99", 1, "", 0), new Product(12, "300 diamonds", "diamonds", 300, "4.99", 1, "", 0),
      new Product(13, "1200 diamonds", "diamonds", 1200, "19.99", 1, "", 0), new Product(14, "Limited 500 diamonds", "diamonds", 500, "2.99", 4, "", 1),
      new Product(15, "New user pack 200 diamonds", "diamonds", 200, "0.99", 4, "1", 0),
      new Product(21, "VIP 7 days", "vip", 7, "2.99", 2, "", 0), new Product(22, "VIP 30 days", "vip", 30, "9.99", 2, "", 0),
      new Product(23, "First charge VIP 30 days", "vip", 30, "4.99", 2, "2", 0),
      new Product(31, "5 cards", "cards", 5, "1.99", 3, "", 0));
  final List<Map<String, Object>> payments = List.of(
      m("id", 1, "name", "Google Play", "icon", "", "settle_style", 1, "minimum_limit", "0"),
      m("id", 3, "name", "Card (web)", "icon", "", "settle_style", 3, "minimum_limit", "0"),
      m("id", 4, "name", "Wallet (web)", "icon", "", "settle_style", 4, "minimum_limit", "0"));
  final Map<String, Order> orders = new LinkedHashMap<>();
  final Map<String, Call> calls = new LinkedHashMap<>();
  final List<Object[]> giftLog = new ArrayList<>();      // {uid, anchorId, diamonds, epochMs[, messageId]}
  final List<Object[]> rechargeLog = new ArrayList<>();  // {uid, diamonds, epochMs}
  final List<Map<String, Object>> reports = new ArrayList<>(), messages = new ArrayList<>(), marks = new ArrayList<>(), events = new ArrayList<>();
  final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
  private int nextUser = 200001, nextOrder = 1, nextCall = 1;

  static final class User {
    int id, role, gender = 1, loginType, diamonds = NEW_USER_DIAMONDS, seconds = NEW_USER_SECONDS, cards = NEW_USER_CARDS, freeMsgs = FREE_MESSAGES;
    String nickname, avatar = "", birthday = "", country = "", countryName = "", city = "", intro = "", pwd, lang = "", fcm = "", inviteCode, boundInvite;
    boolean destroyed, langSet, disturb, cardPromptOff;
    long vipUntil, exp, boxAt, created = System.currentTimeMillis();
    int calls, connected, callSeconds, adViews, boxOpens, vipTaskDays;
    String checkinDay = "", vipTaskDay = "", adDay = "";
    final Set<Integer> likes = new LinkedHashSet<>(), blocks = new LinkedHashSet<>(), albums = new HashSet<>(), saidHi = new HashSet<>();
    final Map<String, Integer> counters = new HashMap<>();
    final Map<Integer, Integer> intimacy = new HashMap<>();
    int counter(String k) { return counters.getOrDefault(k, 0); }
  }

  /** An anchor as seeded from anchors.json (field names as in the file). */
  static final class Anchor {
    int id, price, online, is_free, sub_item = 1, height, weight, levels, like_num, albums;
    String nickname, birthday, country, country_name, language, introduction;
    List<Integer> labels = List.of();
    transient long income;
  }

  record Gift(int id, String name, int price) { }
  record Product(int id, String name, String kind, int amount, String price, int type, String sign, int limitType) { }

  static final class Order {
    String no; int uid, productId, payment; String status = "pending"; long created = System.currentTimeMillis(); boolean credited, google;
  }

  static final class Call {
    String channel, rtc; int uid, anchorId, price, state = 1, freeLeft, seconds, spent; boolean incoming, free, fake;
    long created = System.currentTimeMillis(), started, ended; ScheduledFuture<?> tick; String closeReason = "";
  }

  Store(StubServer srv) {
    this.srv = srv;
    Map<String, Object> seed;
    try (InputStream in = seedStream()) {
      seed = StubServer.G.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), new TypeToken<Map<String, Object>>() { }.getType());
    } catch (IOException e) { throw new UncheckedIOException(e); }
    labels = ints(cast(seed.get("labels")));
    languages = cast(seed.get("languages"));
    List<Anchor> list = StubServer.G.fromJson(StubServer.G.toJson(seed.get("anchors")), new TypeToken<List<Anchor>>() { }.getType());
    for (Anchor a : list) anchors.put(a.id, a);
    User review = new User();
    review.id = REVIEW_ID;
    review.role = 4;
    review.nickname = "Reviewer";
    review.pwd = System.getProperty("stubserver.reviewPwd", "review");
    review.inviteCode = Integer.toString(REVIEW_ID, 36).toUpperCase();
    review.lang = "en";
    review.langSet = true;
    users.put(review.id, review);
  }

  /** anchors.json next to this class (classpath), else stubs/stubserver/anchors.json, else -Dstubserver.seed. */
  private static InputStream seedStream() throws IOException {
    String p = System.getProperty("stubserver.seed");
    if (p != null) return new FileInputStream(p);
    InputStream in = Store.class.getResourceAsStream("anchors.json");
    if (in != null) return in;
    for (String f : new String[] {"stubs/stubserver/anchors.json", "stubserver/anchors.json", "anchors.json"})
      if (new File(f).isFile()) return new FileInputStream(f);
    throw new FileNotFoundException("anchors.json (set -Dstubserver.seed=path)");
  }

  /** Gson reads seed numbers as doubles; whole ones become ints again. */
  private static List<Map<String, Object>> ints(List<Map<String, Object>> l) {
    for (Map<String, Object> x : l) x.replaceAll((k, v) -> v instanceof Double d && d == Math.rint(d) ? (Object) d.intValue() : v);
    return l;
  }

  @SuppressWarnings("unchecked") static <T> T cast(Object o) { return (T) o; }

  void stop() { timer.shutdownNow(); }

  // ---- users and tokens ----
  synchronized User byToken(String t) { Integer id = t == null ? null : tokens.get(t); return id == null ? null : users.get(id); }

  synchronized User newUser(int loginType) {
    User u = new User();
    u.id = nextUser++;
    u.loginType = loginType;
    u.nickname = "User" + u.id;
    u.pwd = hex(4);
    u.inviteCode = Integer.toString(u.id, 36).toUpperCase();
    users.put(u.id, u);
    return u;
  }

  synchronized String issueToken(User u) {
    String t = hex(16);
    tokens.put(t, u.id);
    return t;
  }

  synchronized String tokenOf(User u) {
    for (Map.Entry<String, Integer> e : tokens.entrySet()) if (e.getValue() == u.id) return e.getKey();
    return issueToken(u);
  }

  String hex(int bytes) { byte[] b = new byte[bytes]; rnd.nextBytes(b); StringBuilder s = new StringBuilder(); for (byte x : b) s.append(String.format("%02x", x)); return s.toString(); }

  static boolean vip(User u) { return u.vipUntil > System.currentTimeMillis(); }
  static String today() { return new SimpleDateFormat("yyyy-MM-dd").format(new Date()); }
  static String time(long ms) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms)); }
  static int level(long exp) { return (int) Math.min(10, exp / 100); }

  Anchor anchor(int id) {
    Anchor a = anchors.get(id);
    if (a == null) throw StubServer.fail("4004", "no such anchor " + id);
    return a;
  }

  void debit(User u, int diamonds) {
    if (u.diamonds < diamonds) throw StubServer.fail("6003", "not enough diamonds");
    u.diamonds -= diamonds;
    u.exp += diamonds;
  }

  /** Whether the anchor is in a ringing or live call. */
  boolean busy(int anchorId) {
    for (Call c : calls.values()) if (c.anchorId == anchorId && c.state < 3) return true;
    return false;
  }

  // ---- entity shapes ----
  Map<String, Object> userBean(User u) {
    return m("id", u.id, "nickname", u.nickname, "avatar", u.avatar, "avatar_verify", u.avatar, "birthday", u.birthday, "gender", u.gender,
        "login_type", u.loginType, "role", u.role, "country_code", u.country, "location", m("city", u.city, "country_name", u.countryName),
        "introduction", u.intro, "status", u.destroyed ? 2 : 1, "vip_state", vip(u) ? 1 : 0, "vip_expire_at", u.vipUntil / 1000);
  }

  Map<String, Object> userData(User u, String token, boolean register) {
    return m("token", token, "register", register, "user", userBean(u), "diamonds", u.diamonds, "card_num", u.cards,
        "is_vip", vip(u), "is_vip_flag", vip(u), "is_card_flag", u.cards > 0, "vip_entrance", true,
        "vip_expire_time", vip(u) ? time(u.vipUntil) : "", "share_link", "/share/" + u.inviteCode, "invite_code", u.boundInvite == null ? "" : u.boundInvite,
        "display_invite_code", true, "user_levels_info", m("empirical_cur", String.valueOf((level(u.exp) + 1) * 100),
            "empirical_prv", String.valueOf(level(u.exp) * 100), "user_levels", level(u.exp), "empirical_value", u.exp),
        "total_calls", u.calls, "total_connected", u.connected, "total_duration", u.callSeconds, "earned", 0f);
  }

  Map<String, Object> account(User u, String base) {
    return m("diamonds", u.diamonds, "seconds", u.seconds, "free_cards", u.cards, "seconds_reward", 0,
        "props", m("prop_num", 0, "extra_info", giftBean(gifts.get(0), base)));
  }

  Map<String, Object> giftBean(Gift g, String base) {
    return m("id", g.id(), "name", g.name(), "price", g.price(), "mid_pic", base + "/media/g/" + g.id() + ".png", "dynamic", m("stay_time", 2, "effect_img", ""),
        "sendType", 1, "scene", "customer_send_gift", "app_id", APP_ID, "type", 1, "state", 1, "sortv", g.id(), "pallocate", 0,
        "created_at", "", "updated_at", "", "ask_message_id", "", "is_receive_gift", 0);
  }

  Map<String, Object> product(Product p, String base) {
    return m("id", p.id(), "name", p.name(), "google", "sku_" + p.id(), "goo_price", p.price(), "display_price", p.price(),
        "display_unit", "$", "original_price", p.limitType() > 0 ? String.valueOf(Double.parseDouble(p.price()) * 2) : "", "discount", p.limitType() > 0 || p.sign().equals("1") ? "50%" : "",
        "bonus_describe", "", "describe", p.name(), "cover", base + "/media/p/" + p.id() + ".png", "link_url", "", "sign", p.sign(),
        "type", p.type(), "limitType", p.limitType(), "value", p.amount());
  }

  Map<String, Object> anchorBean(Anchor a, User u, String base) {
    int online = busy(a.id) ? 2 : a.online;
    return m("id", a.id, "nickname", a.nickname, "avatar", base + "/media/a/" + a.id + ".png", "cover", base + "/media/c/" + a.id + ".png",
        "cover_video", "", "birthday", a.birthday, "height", a.height, "weight", a.weight, "introduction", a.introduction, "offical_desc", "",
        "country_icon", base + "/media/f/" + a.country + ".png", "location", m("country", a.country, "country_name", a.country_name),
        "language", a.language, "levels", a.levels, "online", online, "is_free", a.is_free, "price", a.price,
        "like_state", u != null && u.likes.contains(a.id), "like_num", likeNum(a), "intimate_value", u == null ? 0 : u.intimacy.getOrDefault(a.id, 0),
        "sub_item", a.sub_item, "anchor_fake", 1, "call_videos", List.of(), "albumVideo", List.of(), "type", 0, "jump_config", null);
  }

  int likeNum(Anchor a) {
    int n = a.like_num;
    for (User x : users.values()) if (x.likes.contains(a.id)) n++;
    return n;
  }

  Map<String, Object> listData(List<?> list, int total) {
    return m("list", list, "recommend_list", List.of(), "total", total, "recommend", false);
  }

  static <T> List<T> page(List<T> all, int page, int size) {
    int from = Math.max(0, (Math.max(page, 1) - 1) * size);
    return from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + size));
  }
}
