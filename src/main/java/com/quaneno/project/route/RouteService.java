/*
 * Registers under the ARouter path "/module/route" as an IRouteService whose init and route
 * methods both do nothing.
 */
package com.quaneno.project.route;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quaneno.commonlib.router.IRouteService;

/**
 * 功能描述:路由
 */
@Route(path = "/module/route")
public class RouteService implements IRouteService {
    @Override
    public void init(Context context) {
    }
    @Override
    public void route(String action) {

    }
}
