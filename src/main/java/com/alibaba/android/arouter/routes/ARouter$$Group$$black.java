/*
 * Adds one ACTIVITY route for BlackListActivity to the caller's map, keyed by
 * "/black/list/activity". The group argument "black" repeats the path's first segment, as every
 * entry in these files does.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cb.peachu.ugc.BlackListActivity;

import java.util.Map;

public class ARouter$$Group$$black implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/black/list/activity", RouteMeta.build(RouteType.ACTIVITY, BlackListActivity.class, "/black/list/activity", "black", null, -1, -2147483648));
  }
}
