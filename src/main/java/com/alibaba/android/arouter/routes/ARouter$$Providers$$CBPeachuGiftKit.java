/*
 * Maps "com.cb.router.service.gift.IGiftService" to a PROVIDER RouteMeta for IGiftServiceImpl at
 * "/gift/service" in group "gift". The gift group registers the same class under that path key.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.cb.peachu.giftkit.IGiftServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$CBPeachuGiftKit implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.cb.router.service.gift.IGiftService", RouteMeta.build(RouteType.PROVIDER, IGiftServiceImpl.class, "/gift/service", "gift", null, -1, -2147483648));
  }
}
