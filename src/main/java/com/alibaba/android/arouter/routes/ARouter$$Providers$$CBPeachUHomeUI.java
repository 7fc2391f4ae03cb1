/*
 * Maps the interface name "com.cb.router.service.IMainInitService" to MainInitListenerImpl at
 * "/main/service", group "main". The key is an interface name, while the path and group match the
 * main group's entry.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.cb.peachu.home.serviceImpl.MainInitListenerImpl;

import java.util.Map;

public class ARouter$$Providers$$CBPeachUHomeUI implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.cb.router.service.IMainInitService", RouteMeta.build(RouteType.PROVIDER, MainInitListenerImpl.class, "/main/service", "main", null, -1, -2147483648));
  }
}
