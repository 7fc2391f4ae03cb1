/*
 * Puts MainInitListenerImpl into the caller's map as a PROVIDER at "/main/service", group "main".
 * The home provider index points at this same class and path under an interface-name key.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cb.peachu.home.serviceImpl.MainInitListenerImpl;

import java.util.Map;

public class ARouter$$Group$$main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/main/service", RouteMeta.build(RouteType.PROVIDER, MainInitListenerImpl.class, "/main/service", "main", null, -1, -2147483648));
  }
}
