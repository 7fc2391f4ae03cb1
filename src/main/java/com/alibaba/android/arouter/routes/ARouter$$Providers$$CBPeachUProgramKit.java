/*
 * Keys the program provider by "com.cb.router.service.program.IProgramService" and points it at
 * IProgramServiceImpl, with path "/program/service" and group "program", as the program group
 * registers it.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.cb.peachu.programkit.IProgramServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$CBPeachUProgramKit implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.cb.router.service.program.IProgramService", RouteMeta.build(RouteType.PROVIDER, IProgramServiceImpl.class, "/program/service", "program", null, -1, -2147483648));
  }
}
