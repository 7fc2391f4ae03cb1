// Stand-in for the app's own backend: chat helpers (upload, send through the API with the free and
// VIP limits 10001/6002, read marks), paid views, blurred-video cards, intimacy, scripted answers.
package stubserver;

import static stubserver.StubServer.*;

import com.google.gson.*;
import java.util.*;
import java.util.stream.*;
import stubserver.Store.*;

final class ChatRoutes {
  private ChatRoutes() { }

  static void register(StubServer s) {
    Store st = s.st;
    s.on("/v1/message/upload", r -> {
      byte[] f = r.files.get("file");
      if (f == null) throw fail("6020", "file part missing");
      String name = r.me().id + "_" + st.hex(4) + "_" + r.fileNames.get("file").replaceAll("[^A-Za-z0-9._-]", "_");
      st.uploads.put(name, f);
      return m("uploadPath", r.base + "/uploads/" + name);
    });
    s.on("/v1/message/sendV1", r -> {
      User u = r.me();
      JsonObject p;
      try { p = JsonParser.parseString(r.s("payload", "")).getAsJsonObject(); } catch (RuntimeException e) { throw fail("6021", "payload is not a JSON object"); }
      String to = str(p, "receiver_id");
      int peer = to.matches("\\d+") ? Integer.parseInt(to) : 0;
      if (peer == 0) throw fail("6022", "receiver_id missing");
      if (u.blocks.contains(peer)) throw fail("6023", "you blocked this user");
      String gift = str(p, "gift_content");
      if (!gift.isEmpty()) {
        JsonObject g = JsonParser.parseString(gift).getAsJsonObject();
        int price = g.has("price") ? g.get("price").getAsInt() : 0, count = g.has("count") ? Math.max(1, g.get("count").getAsInt()) : 1;
        PayRoutes.gift(s, u, st.anchor(peer), price * count, str(p, "message_id"));
      } else if (!Store.vip(u)) {
        if (!str(p, "media_url").isEmpty()) throw fail("6002", "media messages need VIP");
        if (u.freeMsgs <= 0) throw fail("10001", "free messages used up");
        u.freeMsgs--;
      }
      u.intimacy.merge(peer, 1, Integer::sum);
      st.messages.add(m("from", u.id, "to", peer, "payload", p.toString(), "time", System.currentTimeMillis()));
      s.rtm.deliver(String.valueOf(u.id), String.valueOf(peer), "peer", m("text", p.toString()));
      return m("message_id", str(p, "message_id"), "free", u.freeMsgs, "diamonds", u.diamonds);
    });
    s.on("/v1/message/read", r -> { st.events.add(m("kind", "read", "uid", r.me().id, "peer", r.i("send_id", 0))); return m(); });
    s.on("/v1/user/viplimit_check", r -> {
      User u = r.me();
      if (!Store.vip(u) && u.freeMsgs <= 0) throw fail("10001", "free messages used up");
      return m("free", Store.vip(u) ? -1 : u.freeMsgs, "is_vip", Store.vip(u));
    });
    // query_type: 3 locked album, 4 country filter, 5 last message tab, 6 translate, 7 chat input, 8 coin store, 9 program list
    s.on("/v1/user/view/pay", r -> {
      User u = r.me();
      int t = r.i("query_type", 0);
      if (Store.vip(u) || t == 8 || t == 9) return m("granted", true, "query_type", t);
      if (t == 7 && u.freeMsgs > 0) return m("granted", true, "query_type", t, "free", u.freeMsgs);
      if (t == 3 && u.albums.contains(r.i("extra_info", -1))) return m("granted", true, "query_type", t);
      // no query_type: the liked-me page's "see who likes you" (its pay info), answered with the VIP store's pop code
      throw fail(t == 7 ? "10001" : t == 0 ? "8001" : "6002", "VIP needed");
    });
    s.on("/v1/user/card/add_order", r -> {
      User u = r.me();
      Anchor a = st.anchor(r.i("anchor_id", r.i("message_id", 0)));
      int video = r.i("video_id", 1);
      String type = r.s("card_type", "1");
      boolean had = st.events.stream().anyMatch(e -> "card".equals(e.get("kind")) && Objects.equals(e.get("uid"), u.id)
          && Objects.equals(e.get("anchor_id"), a.id) && Objects.equals(e.get("video_id"), video));
      if (!had) {
        if (u.cards > 0) u.cards--;
        else if (!Store.vip(u)) st.debit(u, Store.CARD_PRICE);
        st.events.add(m("kind", "card", "uid", u.id, "anchor_id", a.id, "video_id", video, "card_type", type));
      }
      return m("list", List.of(video(st, r, a, video)), "card_type", "text".equals(type) ? "message" : type);
    });
    s.on("/v1/user/card/unlock_video_list", r -> {
      User u = r.me();
      List<Object> l = cards(st, u).map(e -> video(st, r, st.anchors.get((Integer) e.get("anchor_id")), (Integer) e.get("video_id"))).collect(Collectors.toList());
      return m("list", l, "card_type", r.s("card_type", "1"));
    });
    s.on("/v1/user/card/list_order", r -> {
      User u = r.me();
      List<Map<String, Object>> all = cards(st, u).collect(Collectors.toList());
      List<Object> l = Store.page(all, r.i("page", 1), 20).stream().map(e -> {
        Anchor a = st.anchors.get((Integer) e.get("anchor_id"));
        return (Object) m("anchor_id", a.id, "avatar", r.base + "/media/a/" + a.id + ".png", "extra_url", r.base + "/media/v/" + a.id + "_" + e.get("video_id") + ".png",
            "like_count", st.likeNum(a), "nickname", a.nickname, "play_count", 1, "user_id", u.id, "video_id", e.get("video_id"), "isLiked", u.likes.contains(a.id));
      }).collect(Collectors.toList());
      return m("total", all.size(), "list", l);
    });
    s.on("/v1/user/card/no_thank", r -> { r.me().cardPromptOff = true; return m(); });
    s.on("/v1/user/intimacy_explain", r -> {
      int v = r.me().intimacy.getOrDefault(r.i("peer_id", 0), 0);
      List<Object> tips = new ArrayList<>();
      for (int lv : new int[] {10, 100, 500, 1000}) tips.add(explain(r.base + "/media/int/" + lv + ".png", "Level at " + lv, lv, v >= lv ? "" : "Reach " + lv, List.of()));
      return explain("", "Intimacy " + v + " (1 per message, 1 per diamond spent)", v, "", tips);
    });
    s.on("/v1/user/all_intimacy_user_v2", r -> {
      List<Object> l = r.me().intimacy.entrySet().stream().sorted(Map.Entry.<Integer, Integer>comparingByValue().reversed())
          .map(e -> (Object) m("anchor_id", String.valueOf(e.getKey()), "intimate_value", e.getValue(), "list", null)).collect(Collectors.toList());
      return m("anchor_id", "", "intimate_value", 0, "list", l);
    });
    s.on("/v1/user/answer_script/v2", r -> {
      User u = r.me();
      String ch = r.s("channel_id", "");
      int n = u.counters.merge("script:" + ch, 1, Integer::sum);
      st.events.add(m("kind", "script", "uid", u.id, "channel", ch, "option", r.s("stay_option_id", "")));
      return m("ret", true, "finished", n >= 3);
    });
    // stand-in for the translation service (Translator.client): tags the text with the target language
    s.pub("/v1/translate", r -> m("text", "[" + r.s("target", "") + "] " + r.s("text", "")));
    s.on("/v1/user/add_friends", r -> { st.events.add(m("kind", "friend", "uid", r.me().id)); return m(); });
  }

  private static Map<String, Object> explain(String img, String info, int v, String gray, List<Object> tips) {
    return m("img", img, "info", info, "intimacy_values", v, "type", "0", "gray_info", gray, "detail_info", List.of(), "tips_info_v1", tips, "list", null);
  }

  private static Stream<Map<String, Object>> cards(Store st, User u) {
    return st.events.stream().filter(e -> "card".equals(e.get("kind")) && Objects.equals(e.get("uid"), u.id));
  }

  private static Map<String, Object> video(Store st, Req r, Anchor a, int video) {
    return m("id", video, "url", r.base + "/media/v/" + a.id + "_" + video + ".png", "anchorAvatar", r.base + "/media/a/" + a.id + ".png",
        "anchorName", a.nickname, "likeNum", st.likeNum(a), "playNum", 1, "commentNum", 0, "isLiked", r.me().likes.contains(a.id),
        "anchorId", String.valueOf(a.id), "isFree", false);
  }

  static String str(JsonObject o, String k) {
    JsonElement e = o.get(k);
    return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
  }
}
