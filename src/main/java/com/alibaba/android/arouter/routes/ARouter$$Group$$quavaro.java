package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.draratec.torralin.history.HistoryActivity;
import com.draratec.torralin.home.HomeActivity;
import com.draratec.torralin.home.login.LoginActivity;
import com.draratec.torralin.invite.InviteActivity;
import com.draratec.torralin.subscribe.UpgradeActivity;
import com.draratec.torralin.welcome.WelcomeActivity;

import java.util.Map;

/**
 * All six routes name group "quavaro", which is the key under which the root table registers this
 * class. Keep the two in step.
 */
public class ARouter$$Group$$quavaro implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Map keys keep the capitalized name while each RouteMeta stores the lower-case path. String
    // keys compare case-sensitively, so "/quavaro/history" misses this entry.
    atlas.put("/quavaro/History", RouteMeta.build(RouteType.ACTIVITY, HistoryActivity.class, "/quavaro/history", "quavaro", null, -1, Integer.MIN_VALUE));
    atlas.put("/quavaro/Home", RouteMeta.build(RouteType.ACTIVITY, HomeActivity.class, "/quavaro/home", "quavaro", null, -1, Integer.MIN_VALUE));
    atlas.put("/quavaro/Invite", RouteMeta.build(RouteType.ACTIVITY, InviteActivity.class, "/quavaro/invite", "quavaro", null, -1, Integer.MIN_VALUE));
    atlas.put("/quavaro/Login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/quavaro/login", "quavaro", null, -1, Integer.MIN_VALUE));
    atlas.put("/quavaro/Upgrade", RouteMeta.build(RouteType.ACTIVITY, UpgradeActivity.class, "/quavaro/upgrade", "quavaro", null, -1, Integer.MIN_VALUE));
    atlas.put("/quavaro/Welcome", RouteMeta.build(RouteType.ACTIVITY, WelcomeActivity.class, "/quavaro/welcome", "quavaro", null, -1, Integer.MIN_VALUE));
  }
}
