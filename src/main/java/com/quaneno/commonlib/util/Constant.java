/*
 * Holds constants shared across the library: a service route path, a debug key, response codes and
 * the token-expiry codes passed to Settings.tokenExpire.
 */
package com.quaneno.commonlib.util;

public class Constant {
    public static final String SERVICE_ROUTE = "/module/route";

    public static final String IS_DEBUG = "isDebug";
    public static final int RESPONSE_OK = 2000;

    public static final String UNKNOWN_TLP = "x_x";


    /** 未登陆，出未登陆页面外，其它接口请求都返回该状态码*/
    public static final int RESPONSE_TOKEN_EXPIRE_NOT_PERSONAL = 2001;
    /** 已登陆，但token过期。*/
    public static final int RESPONSE_TOKEN_EXPIRE_PERSONAL = 3001;
}
