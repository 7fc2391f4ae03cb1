// Stand-in for the app's own backend: login, user info and settings, config, language, blocks,
// reports, day box, sign-in and VIP tasks, ads, mini-game lists, media and small web pages.
package stubserver;

import static stubserver.StubServer.*;

import com.google.gson.*;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.List;
import javax.imageio.ImageIO;
import stubserver.Store.*;

final class UserRoutes {
  private UserRoutes() { }

  static void register(StubServer s) {
    Store st = s.st;
    s.pub("/v1/user/socialLogin", r -> {
      int type = r.i("type_id", 3);
      String tok = r.s("third_token", "");
      if (tok.isEmpty()) throw fail("1001", "third_token missing");
      String key = type == 3 ? "did:" + deviceId(tok) : type + ":" + tok;
      Map<String, Integer> idx = type == 3 ? st.devices : st.providers;
      Integer id = idx.get(key);
      boolean reg = id == null;
      User u = reg ? st.newUser(type) : st.users.get(id);
      if (u.destroyed) throw fail("7000", "account cancelled");
      idx.put(key, u.id);
      if (r.has("favorite_language")) { u.lang = r.s("favorite_language", ""); u.langSet = !u.lang.isEmpty(); }
      location(u, r);
      if (u.avatar.isEmpty()) u.avatar = r.base + "/media/u/" + u.id + ".png";
      return st.userData(u, st.issueToken(u), reg);
    });
    s.pub("/v1/user/accountLogin", r -> {
      User u = st.users.get(r.i("id", -1));
      if (u == null || !u.pwd.equals(r.s("pwd", ""))) throw fail("1002", "wrong account id or password");
      if (u.destroyed) throw fail("7000", "account cancelled");
      location(u, r);
      return st.userData(u, st.issueToken(u), false);
    });
    s.on("/v1/user/info", r -> st.userData(r.me(), r.token, false));
    s.on("/v1/user/token", r -> m("token", st.issueToken(r.me())));
    s.on("/v1/user/account", r -> st.account(r.me(), r.base));
    s.on("/v1/user/pwd", r -> m("id", String.valueOf(r.me().id), "pwd", r.me().pwd));
    s.on("/v1/user/destroy", r -> { r.me().destroyed = true; return m(); });
    s.on("/v1/user/update", r -> {
      User u = r.me();
      if (r.has("nickname")) u.nickname = r.s("nickname", u.nickname);
      if (r.has("gender")) u.gender = r.i("gender", u.gender);
      if (r.has("introduction")) u.intro = r.s("introduction", "");
      if (r.has("birthday")) u.birthday = r.s("birthday", "");
      if (r.has("pic")) {
        byte[] img = Base64.getMimeDecoder().decode(r.s("pic", "").replaceFirst("^data:[^,]*,", ""));
        String name = "avatar_" + u.id + "_" + st.hex(3) + ".jpg";
        st.uploads.put(name, img);
        u.avatar = r.base + "/uploads/" + name;
      }
      return m("avatar", u.avatar, "avatar_verify", u.avatar);
    });
    s.on("/v1/user/bind_invite_code", r -> {
      User u = r.me();
      String code = r.s("invite_code", "").trim().toUpperCase();
      if (u.boundInvite != null) throw fail("1010", "invite code already bound");
      User owner = st.users.values().stream().filter(x -> x.inviteCode.equals(code)).findFirst().orElse(null);
      if (owner == null || owner == u) throw fail("1011", "invalid invite code");
      u.boundInvite = code;
      owner.diamonds += 10;
      return m();
    });
    s.on("/v1/user/fcmcode", r -> { r.me().fcm = r.s("fcm_token", ""); return m(); });
    s.on("/v1/user/language/getNew", r -> {
      User u = r.me();
      return m("is_set", u.langSet, "select_language", u.lang, "selectLanguage", u.lang, "list", st.languages);
    });
    s.on("/v1/user/language/set", r -> {
      User u = r.me();
      String l = r.s("favorite_language", "");
      if (st.languages.stream().noneMatch(x -> l.equals(x.get("code")))) throw fail("1003", "unknown language " + l);
      u.lang = l;
      u.langSet = true;
      return m("favorite_language", l);
    });
    s.on("/v1/user/levels/config", r -> {
      List<Object> l = new ArrayList<>();
      for (int i = 0; i <= 10; i++) l.add(m("levels", i, "empirical_value", i * 100L));
      return m("list", l);
    });
    s.pub("/v1/config", r -> m("agora", "stub-agora-app", "rewardAdIds", List.of("reward_1"), "interstitialAdIds", List.of("interstitial_1"), "stayTime", Integer.getInteger("stubserver.stayTime", 30),
        "official", Store.OFFICIAL_ID, "isFbReport", false, "album_price", Store.ALBUM_PRICE, "whatsapp", "", "msg_notice_duration", 5,
        "profileStayTime", 10, "matchingConfig", m("matching_bottom_word", List.of("Finding someone for you"),
            "matching_rotation_word", List.of("Matching..."), "matching_selection_word", List.of("Say hi!")),
        "ws_url", s.wsUrl(r), "rtm_url", r.base + "/rtm", "api_url", r.base));
    s.on("/v1/config/help", r -> m("link", r.base + "/pages/help"));
    s.on("/v1/user/system_setting", r -> m("discover_is_open", true));
    s.on("/v1/user/ab/config", r -> m("index_list", r.me().id % 2 == 0 ? "double_list" : "single_list"));
    s.on("/v1/token/rtm", r -> m("token", s.rtm.issue(String.valueOf(r.me().id)), "uid", String.valueOf(r.me().id)));

    // blocks and reports
    s.on("/v1/user/block", r -> {
      User u = r.me();
      int id = r.i("block_id", 0);
      if (id == 0) throw fail("1004", "block_id missing");
      boolean now = !u.blocks.remove(id) && u.blocks.add(id);
      return m("block", now);
    });
    s.on("/v1/user/block/check", r -> m("block", r.me().blocks.contains(r.i("block_id", 0))));
    s.on("/v1/user/block/list", r -> {
      User u = r.me();
      List<Object> all = new ArrayList<>();
      for (int id : u.blocks) {
        Anchor a = st.anchors.get(id);
        if (a != null) all.add(st.anchorBean(a, u, r.base));
        else if (st.users.containsKey(id)) { User x = st.users.get(id); all.add(m("id", x.id, "nickname", x.nickname, "avatar", x.avatar,
            "birthday", x.birthday, "country_icon", "", "location", m("country", x.country, "country_name", x.countryName))); }
      }
      return st.listData(Store.page(all, r.i("page", 1), 20), all.size());
    });
    s.on("/v1/user/inform/create", r -> {
      st.reports.add(m("uid", r.me().id, "anchor_id", r.i("anchor_id", 0), "type", r.s("type", ""), "content", r.s("content", ""), "time", Store.time(System.currentTimeMillis())));
      return m("count", st.reports.size());
    });
    for (String p : List.of("/v1/user/actionReport", "/v1/user/stay", "/v1/user/closeCoinLessWindow", "/v1/user/getFirebaseV2CallBack",
        "/v1/user/kisChat/report/dynamicDialogUse", "/v1/user/fbtroas/update", "/v1/user/page_location"))
      s.on(p, r -> { st.events.add(m("path", r.path, "uid", r.me().id, "body", r.body.toString())); return m(); });
    s.on("/v1/user/popWindow", r -> m("list", List.of()));
    s.on("/v1/user/getFirebaseV2", r -> m("list", List.of()));
    s.on("/v1/user/update_check", r -> m("version", System.getProperty("stubserver.latestVersion", r.h("version")), "tips", ""));
    s.on("/v1/user/broadcast/list", r -> {
      List<Object> g = new ArrayList<>();
      for (int i = st.giftLog.size() - 1; i >= 0 && g.size() < 10; i--) {
        Object[] e = st.giftLog.get(i);
        User u = st.users.get((Integer) e[0]);
        Anchor a = st.anchors.get((Integer) e[1]);
        if (u != null && a != null) g.add(m("anchor_avatar", r.base + "/media/a/" + a.id + ".png", "gift_avatar", "", "is_broadcast", true,
            "user_avatar", u.avatar, "msg", u.nickname + " sent " + e[2] + " diamonds to " + a.nickname, "type", 1));
      }
      return m("gift", g, "pay", List.of());
    });
    s.on("/v1/message/switch/list", r -> m("is_switch", r.me().disturb));
    s.on("/v1/message/switch/operation", r -> { r.me().disturb = !r.me().disturb; return m("is_switch", r.me().disturb); });

    // day box, sign-in, VIP task
    s.on("/v1/user/task/box_config", r -> m("next_seconds", boxLeft(r.me()), "total_seconds", Store.boxPeriodS(),
        "sign_turntable_config", Collections.nCopies(8, String.valueOf(Store.BOX_DIAMONDS))));
    s.on("/v1/user/task/open_box", r -> {
      User u = r.me();
      int type = r.i("ad_type", 1);
      List<Object> list = new ArrayList<>();
      for (Anchor a : st.anchors.values()) if (list.size() < 3 && !st.busy(a.id)) list.add(st.anchorBean(a, u, r.base));
      if (type == 1) {
        if (boxLeft(u) > 0) throw fail("8501", "box not ready, watch an ad for coins");
        // three boxes a day; then ads: for VIP, or for coins once the user is a VIP
        if (u.counter("box:" + Store.today()) >= 3) throw Store.vip(u) ? fail("8501", "daily boxes used, watch an ad for coins") : fail("8502", "daily boxes used, watch an ad for VIP");
        u.boxAt = System.currentTimeMillis();
        int n = u.counters.merge("box:" + Store.today(), 1, Integer::sum);
        u.counters.put("boxDouble", 0);
        u.diamonds += Store.BOX_DIAMONDS;
        // the first box of the day is shown outright; later ones offer non-VIPs a rewarded ad that doubles them
        return m("diamonds", Store.BOX_DIAMONDS, "view", n > 1 && !Store.vip(u), "list", list, "multiple", 1);
      }
      if (u.boxAt == 0 || u.counter("boxDouble") > 0) throw fail("8501", "nothing to double");
      u.counters.put("boxDouble", 1);
      u.diamonds += Store.BOX_DIAMONDS;
      return m("diamonds", Store.BOX_DIAMONDS * 2, "view", false, "list", list, "multiple", 2);
    });
    s.on("/v1/user/task/checkin", r -> {
      User u = r.me();
      List<Object> l = new ArrayList<>();
      int streak = u.counter("streak");
      for (int d = 1; d <= 7; d++) l.add(m("id", d, "day", d, "diamonds", 5 * d, "received", d <= streak, "today", d == streak + 1 && !Store.today().equals(u.checkinDay)));
      return m("list", l, "checkin", Store.today().equals(u.checkinDay));
    });
    s.on("/v1/user/task/checkin_receive", r -> {
      User u = r.me();
      if (Store.today().equals(u.checkinDay)) throw fail("8601", "already signed in today");
      int day = u.counter("streak") % 7 + 1;
      u.counters.put("streak", day);
      u.checkinDay = Store.today();
      u.diamonds += 5 * day;
      return m("diamonds", 5 * day, "day", day);
    });
    s.on("/v1/index/show", r -> m("checkin", !Store.today().equals(r.me().checkinDay), "first", r.me().checkinDay.isEmpty()));
    s.on("/v1/user/task/vip", r -> {
      User u = r.me();
      List<Object> l = new ArrayList<>();
      int got = u.counter("vipTaskDays");
      boolean today = Store.today().equals(u.vipTaskDay);
      for (int d = 0; d < 7; d++) l.add(m("date", "day " + (d + 1), "id", d + 1, "reward_amount", 20, "solid_line", d < got,
          "state", d < got ? 2 : d == got && !today && Store.vip(u) ? 1 : 0, "user_id", u.id));
      return m("list", l, "not_reached", Store.vip(u) ? 0 : 1);
    });
    s.on("/v1/user/task/vip_receive", r -> {
      User u = r.me();
      if (!Store.vip(u)) throw fail("6002", "VIP only");
      if (Store.today().equals(u.vipTaskDay) || u.counter("vipTaskDays") >= 7) throw fail("8602", "already received");
      u.vipTaskDay = Store.today();
      u.counters.merge("vipTaskDays", 1, Integer::sum);
      u.diamonds += 20;
      return m("diamonds", 20);
    });

    // ads
    s.on("/v1/user/ad/viewConfig", r -> m("coins", 5, "vip_days", 1, "counts", r.me().counter("ad:" + Store.today()), "total_counts", 5));
    s.on("/v1/user/ad/report", r -> {
      User u = r.me();
      String k = "ad:" + Store.today();
      if (u.counter(k) >= 5) throw fail("8701", "no more rewarded ads today");
      u.counters.merge(k, 1, Integer::sum);
      if (r.s("type", "").contains("vip")) u.vipUntil = Math.max(u.vipUntil, System.currentTimeMillis()) + 86_400_000L;
      else u.diamonds += 5;
      return st.account(u, r.base);
    });
    s.on("/v1/user/ad/view", r -> m("view", !Store.vip(r.me()) && !r.s("page_type", "").isEmpty()));
    s.on("/v1/adverts/list", r -> {
      int slot = r.i("position", r.i("type", r.i("slot", 0)));
      List<Object> l = List.of(m("id", slot, "wide_pic", r.base + "/media/ad/" + slot + ".png", "link_url", r.base + "/pages/help"));
      return m("list", l, "msgBannerAds", slot == 4 ? l : List.of());
    });
    // the second home banner opens the mini-game list; the mini-games' own banner a game page
    s.on("/v1/user/list/banner", r -> m("list", List.of(banner(r, "web", r.base + "/pages/help"), m("img", r.base + "/media/banner/yx.png", "type", "native",
        "jump_config", m("url", "", "pop_code", "", "native_content", m("ui_page", "/yx/list/activity", "user_id", 0)))), "recommend_users_list", List.of()));
    s.on("/v1/user/yx/banner", r -> m("list", List.of(banner(r, "game", r.base + "/pages/game/1")), "recommend_users_list", List.of()));
    s.on("/v1/user/yx/list", r -> {
      List<Object> l = new ArrayList<>();
      for (String[] g : new String[][] {{"1", "Lucky Wheel"}, {"2", "Memory Cards"}})
        l.add(m("id", g[0], "name", g[1], "cover", r.base + "/media/yx/" + g[0] + ".png", "yx_url", r.base + "/pages/game/" + g[0]));
      return m("page_name", "Games", "list", l);
    });
    s.on("/v1/user/yx/notify_list", r -> {
      List<Object> l = new ArrayList<>();
      for (Map<String, Object> e : st.events) if ("game".equals(e.get("kind"))) l.add(e);
      return m("list", l);
    });

    // media, uploads and pages
    s.pub("/media/", r -> new Raw(200, "image/png", png(r.path)));
    s.pub("/uploads/", r -> {
      String name = r.path.substring("/uploads/".length());
      byte[] b = st.uploads.get(name);
      if (b == null) return new Raw(404, "text/plain", "not found".getBytes());
      return new Raw(200, java.net.URLConnection.guessContentTypeFromName(name) == null ? "application/octet-stream"
          : java.net.URLConnection.guessContentTypeFromName(name), b);
    });
    s.pub("/user/avatar/", r -> new Raw(200, "image/png", png(r.path)));
    s.pub("/pages/", r -> Raw.html(page(esc(r.path.substring(7)), "<p>Stand-in page for " + esc(r.path) + ".</p>")));
    s.pub("/new_h5/", r -> Raw.html(page("Safety centre", "<p>Your account is protected. (stand-in page)</p>")));
    s.pub("/share/", r -> Raw.html(page("Invite", "<p>Invite code " + esc(r.path.substring(7)) + "</p>")));
  }

  static String page(String title, String body) {
    return "<!doctype html><html><head><meta charset=utf-8><meta name=viewport content='width=device-width'><title>" + title
        + "</title></head><body style='font-family:sans-serif'><h3>" + title + "</h3>" + body + "</body></html>";
  }

  private static Map<String, Object> banner(Req r, String type, String url) {
    return m("img", r.base + "/media/banner/" + type + ".png", "type", type, "jump_config", m("url", url, "pop_code", "", "native_content", null));
  }

  static long boxLeft(User u) { return Math.max(0, (u.boxAt + Store.boxPeriodS() * 1000L - System.currentTimeMillis()) / 1000); }

  /** The device id from the visitor JWT ({"did": ...}); a token that is not a JWT is taken as the device id itself. */
  static String deviceId(String tok) {
    String[] p = tok.split("\\.");
    if (p.length == 3) {
      try {
        JsonObject o = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(p[1]), StandardCharsets.UTF_8)).getAsJsonObject();
        if (o.has("did")) return o.get("did").getAsString();
      } catch (RuntimeException ignored) { }
      throw fail("1001", "malformed device token");
    }
    return tok;
  }

  static void location(User u, Req r) {
    JsonElement e = r.el("location");
    if (e != null && e.isJsonPrimitive()) try { e = JsonParser.parseString(e.getAsString()); } catch (RuntimeException x) { e = null; }
    if (e == null || !e.isJsonObject()) return;
    JsonObject o = e.getAsJsonObject();
    if (o.has("country")) u.country = o.get("country").getAsString();
    if (o.has("country_name")) u.countryName = o.get("country_name").getAsString();
    if (o.has("city")) u.city = o.get("city").getAsString();
  }

  /** A small generated square image whose colour and letter come from the path. */
  static byte[] png(String path) throws java.io.IOException {
    BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = img.createGraphics();
    g.setColor(new Color(Color.HSBtoRGB((path.hashCode() & 0xffff) / 65535f, 0.45f, 0.85f)));
    g.fillRect(0, 0, 96, 96);
    g.setColor(Color.WHITE);
    int k = (path.hashCode() >>> 16) % 40;
    g.fillOval(28 - k / 4, 20, 40 + k / 2, 40 + k / 2);
    g.dispose();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ImageIO.write(img, "png", out);
    return out.toByteArray();
  }
}
