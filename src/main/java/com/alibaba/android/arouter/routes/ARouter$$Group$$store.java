/*
 * Fills the caller's map with five routes of the "store" group: four activities plus
 * StoreServiceImpl as a PROVIDER. The diamonds and VIP purchase activities each get their own
 * one-entry parameter map, built just before the RouteMeta that takes it. The payment and ticket
 * activities pass null.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cb.peachu.storeui.coin.DiamondsActivity;
import com.cb.peachu.storeui.pay.PaymentActivity;
import com.cb.peachu.storeui.serviceImpl.StoreServiceImpl;
import com.cb.peachu.storeui.vip.VipPurchaseActivity;
import com.cb.peachu.storeui.vip.VipTicketActivity;

import java.util.Map;

public class ARouter$$Group$$store implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Parameter name -> parameter type code
    Map<String, Integer> diamondsParams = new ARouter$$Group$$store$1();
    // This is the same single "source" entry with code 8 that the VIP map below and the home
    // anchor route use.
    diamondsParams.put("source", 8);
    atlas.put("/store/diamonds/activity", RouteMeta.build(RouteType.ACTIVITY, DiamondsActivity.class, "/store/diamonds/activity", "store", diamondsParams, -1, -2147483648));
    atlas.put("/store/pay/activity", RouteMeta.build(RouteType.ACTIVITY, PaymentActivity.class, "/store/pay/activity", "store", null, -1, -2147483648));
    atlas.put("/store/service", RouteMeta.build(RouteType.PROVIDER, StoreServiceImpl.class, "/store/service", "store", null, -1, -2147483648));
    // This is a fresh map rather than a reuse of diamondsParams, so the two routes never share one
    // mutable parameter map.
    Map<String, Integer> vipParams = new ARouter$$Group$$store$2();
    vipParams.put("source", 8);
    atlas.put("/store/vip/activity", RouteMeta.build(RouteType.ACTIVITY, VipPurchaseActivity.class, "/store/vip/activity", "store", vipParams, -1, -2147483648));
    atlas.put("/store/vip/ticket/activity", RouteMeta.build(RouteType.ACTIVITY, VipTicketActivity.class, "/store/vip/ticket/activity", "store", null, -1, -2147483648));
  }
}
