/*
 * Puts SignServiceImpl into the caller's map as the PROVIDER route "/sign/service" of group
 * "sign". A null atlas makes the put throw NullPointerException before anything is registered.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cb.peachu.sign.serviceImpl.SignServiceImpl;

import java.util.Map;

public class ARouter$$Group$$sign implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/sign/service", RouteMeta.build(RouteType.PROVIDER, SignServiceImpl.class, "/sign/service", "sign", null, -1, -2147483648));
  }
}
