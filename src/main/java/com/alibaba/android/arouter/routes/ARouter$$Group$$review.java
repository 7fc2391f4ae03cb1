/*
 * Registers IReviewProvider as the PROVIDER route "/review/service" in group "review", writing one
 * entry into the caller's map keyed by that path string.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.talmetro.review.IReviewProvider;

import java.util.Map;

public class ARouter$$Group$$review implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/review/service", RouteMeta.build(RouteType.PROVIDER, IReviewProvider.class, "/review/service", "review", null, -1, -2147483648));
  }
}
