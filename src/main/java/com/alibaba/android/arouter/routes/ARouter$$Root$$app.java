/*
 * Registers the app's route groups with the router. loadInto puts each group name into the
 * caller's map together with the class that holds that group's routes, 17 groups in all. Only the
 * classes go into the map, and no group's own table is loaded here. A name put twice keeps the
 * later class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/** Group name to group table, for every group of the app. */
public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Each key is the first path segment of that group's routes: "/home/fragment" belongs to
    // "home" and "/im/chat/fragment" to "im".
    routes.put("account", ARouter$$Group$$account.class);
    routes.put("black", ARouter$$Group$$black.class);
    routes.put("call", ARouter$$Group$$call.class);
    routes.put("gift", ARouter$$Group$$gift.class);
    routes.put("home", ARouter$$Group$$home.class);
    routes.put("im", ARouter$$Group$$im.class);
    routes.put("langu", ARouter$$Group$$langu.class);
    routes.put("login", ARouter$$Group$$login.class);
    routes.put("main", ARouter$$Group$$main.class);
    routes.put("mine", ARouter$$Group$$mine.class);
    routes.put("program", ARouter$$Group$$program.class);
    routes.put("review", ARouter$$Group$$review.class);
    routes.put("sign", ARouter$$Group$$sign.class);
    routes.put("store", ARouter$$Group$$store.class);
    routes.put("ugc", ARouter$$Group$$ugc.class);
    routes.put("web", ARouter$$Group$$web.class);
    routes.put("yx", ARouter$$Group$$yx.class);
  }
}
