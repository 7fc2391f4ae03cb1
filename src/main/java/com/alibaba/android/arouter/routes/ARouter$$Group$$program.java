/*
 * Adds one PROVIDER route, IProgramServiceImpl at "/program/service" in group "program", keyed by
 * its path. The program provider index repeats this RouteMeta under an interface-name key instead.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cb.peachu.programkit.IProgramServiceImpl;

import java.util.Map;

public class ARouter$$Group$$program implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/program/service", RouteMeta.build(RouteType.PROVIDER, IProgramServiceImpl.class, "/program/service", "program", null, -1, -2147483648));
  }
}
