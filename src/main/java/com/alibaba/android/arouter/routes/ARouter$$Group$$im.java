/*
 * Registers the "im" group: ChattingActivity as an ACTIVITY at "/im/chat/activity" and
 * MessageFragment as a FRAGMENT at "/im/chat/fragment". Both pass null parameter types and the
 * same trailing -1 and Integer.MIN_VALUE used in every entry here.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cb.peachu.imkit.ui.ChattingActivity;
import com.cb.peachu.imkit.ui.MessageFragment;

import java.util.Map;

public class ARouter$$Group$$im implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/im/chat/activity", RouteMeta.build(RouteType.ACTIVITY, ChattingActivity.class, "/im/chat/activity", "im", null, -1, -2147483648));
    atlas.put("/im/chat/fragment", RouteMeta.build(RouteType.FRAGMENT, MessageFragment.class, "/im/chat/fragment", "im", null, -1, -2147483648));
  }
}
