/*
 * Puts one PROVIDER entry, ICallingServiceImpl at "/call/service", into the caller's map. The same
 * class, path and group also appear in the call provider index, which keys it by interface name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cb.peachu.callkit.ICallingServiceImpl;

import java.util.Map;

public class ARouter$$Group$$call implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/call/service", RouteMeta.build(RouteType.PROVIDER, ICallingServiceImpl.class, "/call/service", "call", null, -1, -2147483648));
  }
}
