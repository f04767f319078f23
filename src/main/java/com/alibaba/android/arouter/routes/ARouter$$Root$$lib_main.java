/*
 * Maps the group name "quavaro" to the group class whose loadInto adds its six activity routes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$lib_main implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // This key must equal the group name stored in each of those routes.
    routes.put("quavaro", ARouter$$Group$$quavaro.class);
  }
}
