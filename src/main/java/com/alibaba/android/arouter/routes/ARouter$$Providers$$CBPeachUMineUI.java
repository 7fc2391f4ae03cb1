/*
 * Registers AccountServiceImpl in the provider index under
 * "com.cb.router.service.IAccountService". Its path "/account/service" and group "account" match
 * the account group, so both entries name the same class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.cb.peachu.mine.serviceImpl.AccountServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$CBPeachUMineUI implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.cb.router.service.IAccountService", RouteMeta.build(RouteType.PROVIDER, AccountServiceImpl.class, "/account/service", "account", null, -1, -2147483648));
  }
}
