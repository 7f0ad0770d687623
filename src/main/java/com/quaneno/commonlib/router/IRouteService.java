/*
 * Declares an ARouter provider service that navigates to a given route string.
 */
package com.quaneno.commonlib.router;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 *  路由服务定义
 */
public interface IRouteService extends IProvider {

    void route(String router);
}
