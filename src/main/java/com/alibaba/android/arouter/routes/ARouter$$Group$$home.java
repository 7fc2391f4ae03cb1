/*
 * Fills the caller's route map with three "home" group entries: AnchorHomeActivity and
 * MainActivity as ACTIVITY routes and HomeFragment as a FRAGMENT route. Only the anchor activity
 * carries a parameter map, which is filled before its RouteMeta is built and passed in.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cb.peachu.home.activity.AnchorHomeActivity;
import com.cb.peachu.home.activity.MainActivity;
import com.cb.peachu.home.fragment.HomeFragment;

import java.util.Map;

public class ARouter$$Group$$home implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Parameter name -> parameter type code
    Map<String, Integer> anchorParams = new ARouter$$Group$$home$1();
    // The four names below are the only parameters declared for the anchor route. The fragment and
    // main activity routes pass null instead of a map.
    anchorParams.put("isFromChatting", 0);
    anchorParams.put("source", 8);
    anchorParams.put("listPosition", 3);
    anchorParams.put("anchorId", 3);
    atlas.put("/home/anchor/activity", RouteMeta.build(RouteType.ACTIVITY, AnchorHomeActivity.class, "/home/anchor/activity", "home", anchorParams, -1, -2147483648));
    atlas.put("/home/fragment", RouteMeta.build(RouteType.FRAGMENT, HomeFragment.class, "/home/fragment", "home", null, -1, -2147483648));
    atlas.put("/home/main/activity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/home/main/activity", "home", null, -1, -2147483648));
  }
}
