/*
 * Fills ARouter's path table for route group yx with its two activities.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cb.yx.YxListActivity;
import com.cb.yx.YxWebActivity;

import java.util.Map;

public class ARouter$$Group$$yx implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key and the RouteMeta path are the same string, and group yx is that path's first
    // segment.
    atlas.put("/yx/list/activity", RouteMeta.build(RouteType.ACTIVITY, YxListActivity.class, "/yx/list/activity", "yx", null, -1, -2147483648));
    atlas.put("/yx/web/activity", RouteMeta.build(RouteType.ACTIVITY, YxWebActivity.class, "/yx/web/activity", "yx", null, -1, -2147483648));
  }
}
