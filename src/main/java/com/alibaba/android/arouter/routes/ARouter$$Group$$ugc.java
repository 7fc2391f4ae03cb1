/*
 * Registers the "ugc" group: EditProfileActivity and ProfileActivity as ACTIVITY routes, and
 * UGCServiceImp as a PROVIDER at "/ugc/service". All three share the group name and pass null
 * parameters, so the entries differ only in type, class and path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cb.peachu.ugc.EditProfileActivity;
import com.cb.peachu.ugc.ProfileActivity;
import com.cb.peachu.ugc.serviceImpl.UGCServiceImp;

import java.util.Map;

public class ARouter$$Group$$ugc implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/ugc/editprofile/activity", RouteMeta.build(RouteType.ACTIVITY, EditProfileActivity.class, "/ugc/editprofile/activity", "ugc", null, -1, -2147483648));
    atlas.put("/ugc/profile/activity", RouteMeta.build(RouteType.ACTIVITY, ProfileActivity.class, "/ugc/profile/activity", "ugc", null, -1, -2147483648));
    atlas.put("/ugc/service", RouteMeta.build(RouteType.PROVIDER, UGCServiceImp.class, "/ugc/service", "ugc", null, -1, -2147483648));
  }
}
