/*
 * Indexes the calling provider by interface name. The key "com.cb.router.service.ICallingService"
 * maps to a RouteMeta with ICallingServiceImpl, path "/call/service" and group "call", matching
 * the call group's entry.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.cb.peachu.callkit.ICallingServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$CBPeachUCallKit implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.cb.router.service.ICallingService", RouteMeta.build(RouteType.PROVIDER, ICallingServiceImpl.class, "/call/service", "call", null, -1, -2147483648));
  }
}
