/*
 * Adds two ACTIVITY routes to the "web" group, WebActivity and GameWebActivity. Each gets its own
 * parameter map, filled before its RouteMeta is built.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.sysaza.web.GameWebActivity;
import com.sysaza.web.WebActivity;

import java.util.Map;

public class ARouter$$Group$$web implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Parameter name -> parameter type code
    Map<String, Integer> webParams = new ARouter$$Group$$web$1();
    // isCustomer and loadMethod share code 0, and webUrl takes 8. The game route below declares
    // only url, also with 8.
    webParams.put("isCustomer", 0);
    webParams.put("loadMethod", 0);
    webParams.put("webUrl", 8);
    atlas.put("/web/activity", RouteMeta.build(RouteType.ACTIVITY, WebActivity.class, "/web/activity", "web", webParams, -1, -2147483648));
    Map<String, Integer> gameWebParams = new ARouter$$Group$$web$2();
    gameWebParams.put("url", 8);
    atlas.put("/web/game/activity", RouteMeta.build(RouteType.ACTIVITY, GameWebActivity.class, "/web/game/activity", "web", gameWebParams, -1, -2147483648));
  }
}
