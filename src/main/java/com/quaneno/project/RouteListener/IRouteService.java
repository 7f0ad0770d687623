/*
 * ARouter provider interface whose implementations act on a route path string.
 */
package com.quaneno.project.RouteListener;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IRouteService extends IProvider {
    public void route(String path);
}
