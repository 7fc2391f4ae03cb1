// Stand-in for the app's own backend: gifts and balance, products, payment ways, orders,
// the web pay page (confirm marks an order paid) and order queries that credit once.
package stubserver;

import static stubserver.StubServer.*;

import com.google.gson.*;
import java.util.*;
import java.util.stream.*;
import stubserver.Store.*;

final class PayRoutes {
  private PayRoutes() { }

  static void register(StubServer s) {
    Store st = s.st;
    s.on("/v1/gifts/demandList", r -> m("gifts", st.gifts.stream().map(g -> st.giftBean(g, r.base)).collect(Collectors.toList())));
    s.on("/v1/gifts/sendDemand", r -> {
      User u = r.me();
      int dst = r.i("dst_id", 0), amount = Math.max(1, r.i("amount", 1));
      Gift g = st.gifts.stream().filter(x -> x.id() == r.i("gift_id", 0)).findFirst().orElseThrow(() -> fail("6010", "no such gift"));
      Anchor a = st.anchor(dst);
      gift(s, u, a, g.price() * amount, r.s("message_id", ""));
      return st.account(u, r.base);
    });

    // products
    String[][] lists = {{"diamondStore", "diamonds"}, {"diamondPopup", "diamonds"}, {"diamondWill", "diamonds"}, {"vipStore", "vip"},
        {"vipPopup", "vip"}, {"vipWill", "vip"}, {"CardPopup", "cards"}, {"newUser", "new"}, {"newUserProductList", "new"},
        {"limitProductList", "limit"}, {"ways", "none"}, {"../task/find", "none"}};
    for (String[] l : lists) s.on(("/v1/payment/product/" + l[0]).replace("product/../", ""), r -> productData(st, r, l[1]));
    for (String p : List.of("diamondPopupTimes", "vipPopupTimes"))
      s.on("/v1/payment/product/" + p, r -> { int n = r.me().counters.merge(p, 1, Integer::sum); return m("times", n); });
    s.on("/v1/payment/product/vipTicket/vipStore", r -> {
      User u = r.me();
      return m("user_info", m("name", u.nickname, "avatar", u.avatar, "vip_expired_time", Store.vip(u) ? Store.time(u.vipUntil) : "", "is_life_time", false),
          "equity_url", r.base + "/pages/vip", "button_text", Store.vip(u) ? "Renew" : "Become VIP", "product_list", products(st, r, "vip"));
    });
    s.on("/v1/payment/product/vipTicket/vipPopup", r -> m("equity_list", List.of(m("icon", r.base + "/media/eq/1.png", "name", "Unlimited chat", "desc", "Send messages without limit"),
        m("icon", r.base + "/media/eq/2.png", "name", "Albums", "desc", "See every album")), "product_list", products(st, r, "vip"), "know_more_text", "Know more"));

    // orders
    s.on("/v1/payment/pay", r -> {
      User u = r.me();
      JsonObject p = r.body;
      JsonElement d = r.el("data");
      if (d != null) try { p = d.isJsonObject() ? d.getAsJsonObject() : JsonParser.parseString(d.getAsString()).getAsJsonObject(); } catch (RuntimeException ignored) { }
      int pid = p.has("id") ? p.get("id").getAsInt() : r.i("product_id", 0), pay = p.has("payment") ? p.get("payment").getAsInt() : r.i("payment", 1);
      Order o = newOrder(st, u, product(st, pid), way(st, pay));
      String url = r.base + "/v1/payment/web/pay?order_no=" + o.no + "&token=" + r.token;
      return m("order_no", o.no, "product", st.product(product(st, pid), r.base), "order_string", o.google ? "" : url);
    });
    s.on("/v1/payment/query", r -> query(st, r, r.s("order_no", "")));
    s.on("/v1/payment/query/paytm", r -> query(st, r, r.s("order_no", "")));
    // Google Play purchases cannot be verified here: such orders stay unpaid.
    s.on("/v1/payment/query/google", r -> {
      Order o = st.orders.get(r.s("order_no", r.s("orderId", "")));
      throw fail("6101", "Google Play purchase not verified by the stand-in" + (o == null ? "" : ": order " + o.no + " stays " + o.status));
    });
    s.pub("/h5/payment/transaction", r -> {
      User u = r.me();
      Product p = product(st, r.i("id", 0));
      int pay = way(st, r.i("payment", 3));
      Order o = st.orders.values().stream().filter(x -> x.uid == u.id && x.productId == p.id() && x.payment == pay && x.status.equals("pending"))
          .findFirst().orElseGet(() -> newOrder(st, u, p, pay));
      return Raw.html(payPage(st, r, o));
    });
    s.pub("/v1/payment/web/pay", r -> Raw.html(payPage(st, r, order(st, r))));
    s.pub("/v1/payment/web/confirm", r -> {
      Order o = order(st, r);
      boolean cancel = r.b("cancel");
      if (o.status.equals("pending")) {
        o.status = cancel ? "cancelled" : "paid";
        if (!cancel) {
          Product p = product(st, o.productId);
          s.ws.push(o.uid, 5001, m("order_no", o.no, "product_id", p.id(), "value", p.price(), "currency", "USD", "fb_troas_id", o.created % 100000));
          if (p.limitType() > 0) s.ws.push(o.uid, 10007, m());
        }
      }
      String flag = o.status.equals("paid") ? "1" : o.status.equals("cancelled") ? "3" : "2";
      return Raw.html(UserRoutes.page("Order " + o.no, "<p>Status: <b>" + o.status + "</b></p><script>try{if(window.Bak&&Bak.onPayResult)Bak.onPayResult("
          + flag + ",'" + o.no + "')}catch(e){}</script>"));
    });
    s.pub("/v1/payment/orders", r -> {
      User u = r.me();
      String rows = st.orders.values().stream().filter(o -> o.uid == u.id).map(o -> "<tr><td><a href='/v1/payment/order/detail?order_no=" + o.no + "&token="
          + esc(r.token) + "'>" + o.no + "</a></td><td>" + esc(product(st, o.productId).name()) + "</td><td>" + o.status + "</td></tr>").collect(Collectors.joining());
      return Raw.html(UserRoutes.page("Orders", "<table border=1 cellpadding=4><tr><th>Order</th><th>Product</th><th>Status</th></tr>" + rows + "</table>"));
    });
    s.pub("/v1/payment/order/detail", r -> Raw.html(payPage(st, r, order(st, r))));
  }

  static void gift(StubServer s, User u, Anchor a, int cost, String messageId) {
    // a gift is paid once: the chat message that carries it (same message_id) is not charged again
    if (!messageId.isEmpty() && s.st.giftLog.stream().anyMatch(e -> e.length > 4 && messageId.equals(e[4]))) return;
    s.st.debit(u, cost);
    a.income += cost;
    u.intimacy.merge(a.id, cost, Integer::sum);
    s.st.giftLog.add(new Object[] {u.id, a.id, cost, System.currentTimeMillis(), messageId});
  }

  private static Map<String, Object> productData(Store st, Req r, String kind) {
    long end = (System.currentTimeMillis() / 86_400_000L + 1) * 86_400L;
    List<Object> lim = products(st, r, "limit");
    List<Object> list = kind.equals("limit") || kind.equals("none") ? List.of() : products(st, r, kind);
    // the willingness offer is one product
    if (r.path.endsWith("Will") && !list.isEmpty()) list = list.subList(0, 1);
    // no new-user pack (after the first paid order): no list, which the app reads as no product
    return m("list", kind.equals("new") && list.isEmpty() ? null : list, "limit_product", lim,
        "payment", st.payments, "alife_list", List.of(), "count_down", end);
  }

  /** Products of a kind; "new" are the new-user packs (sign 1/2, until the first paid order), "limit" the limited-time ones. */
  static List<Object> products(Store st, Req r, String kind) {
    boolean first = st.orders.values().stream().noneMatch(o -> o.uid == r.me().id && o.credited);
    return st.products.stream().filter(p -> switch (kind) {
      case "new" -> first && !p.sign().isEmpty();
      case "limit" -> p.limitType() > 0;
      default -> p.kind().equals(kind) && p.sign().isEmpty() && p.limitType() == 0;
    }).map(p -> st.product(p, r.base)).collect(Collectors.toList());
  }

  static Product product(Store st, int id) {
    return st.products.stream().filter(p -> p.id() == id).findFirst().orElseThrow(() -> fail("6100", "no such product " + id));
  }

  /** Payment way by id, else by settle style; returns its settle style. */
  static int way(Store st, int v) {
    for (Map<String, Object> w : st.payments) if ((Integer) w.get("id") == v || (Integer) w.get("settle_style") == v) return (Integer) w.get("settle_style");
    throw fail("6102", "no such payment way " + v);
  }

  static Order newOrder(Store st, User u, Product p, int settle) {
    Order o = new Order();
    o.no = "SO" + System.currentTimeMillis() % 1_000_000_000L + String.format("%04d", st.orders.size() + 1);
    o.uid = u.id;
    o.productId = p.id();
    o.payment = settle;
    o.google = settle == 1;
    st.orders.put(o.no, o);
    return o;
  }

  static Order order(Store st, Req r) {
    Order o = st.orders.get(r.s("order_no", ""));
    if (o == null || (r.user != null && o.uid != r.user.id)) throw fail("6103", "no such order");
    return o;
  }

  /** Paid orders are credited on the first query; pending ones answer an error. */
  static Map<String, Object> query(Store st, Req r, String no) {
    Order o = order(st, r);
    if (!o.status.equals("paid")) throw fail("6104", "order " + no + " is " + o.status);
    Product p = product(st, o.productId);
    User u = st.users.get(o.uid);
    if (!o.credited) {
      o.credited = true;
      switch (p.kind()) {
        case "vip" -> u.vipUntil = Math.max(u.vipUntil, System.currentTimeMillis()) + p.amount() * 86_400_000L;
        case "cards" -> u.cards += p.amount();
        default -> u.diamonds += p.amount();
      }
      st.rechargeLog.add(new Object[] {u.id, p.kind().equals("diamonds") ? p.amount() : 0, System.currentTimeMillis()});
    }
    Map<String, Object> way = st.payments.stream().filter(w -> (Integer) w.get("settle_style") == o.payment).findFirst().orElse(Map.of("name", ""));
    return m("order", m("order_no", o.no, "payment", way.get("name"), "product_name", p.name()), "product", st.product(p, r.base));
  }

  private static String payPage(Store st, Req r, Order o) {
    Product p = product(st, o.productId);
    String act = "/v1/payment/web/confirm?order_no=" + o.no + "&token=" + esc(r.token);
    String form = o.status.equals("pending") ? "<form method=post action='" + act + "'><button style='font-size:1.2em'>Confirm payment</button></form>"
        + "<form method=post action='" + act + "&cancel=1'><button>Cancel</button></form>" : "";
    return UserRoutes.page("Stand-in checkout", "<p>Order <b>" + o.no + "</b><br>" + esc(p.name()) + " &mdash; $" + p.price() + "<br>Status: <b>"
        + o.status + "</b></p>" + form);
  }
}
