/*
 * Adds two ACTIVITY routes to the "langu" group: FavLanguageActivity at "/langu/fav/activity" and
 * LanguageActivity at "/langu/set/activity". Each map key is the exact path string, so a lookup
 * must use that same spelling to find the route.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cb.peachu.favlan.FavLanguageActivity;
import com.cb.peachu.favlan.LanguageActivity;

import java.util.Map;

public class ARouter$$Group$$langu implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/langu/fav/activity", RouteMeta.build(RouteType.ACTIVITY, FavLanguageActivity.class, "/langu/fav/activity", "langu", null, -1, -2147483648));
    atlas.put("/langu/set/activity", RouteMeta.build(RouteType.ACTIVITY, LanguageActivity.class, "/langu/set/activity", "langu", null, -1, -2147483648));
  }
}
