package com.quaneno.commonlib.network._interface;

/**
 * 一些回调参数
 */
public interface Settings {
    /**
     * 获得当前的环境
     * @return 环境标识
     */
    String getAppEnv();

    /**
     * Token过期回调，当用户需要重新登录时调用该方法
     * @param expireType 2001:未登陆，出未登陆页面外，其它接口请求都返回该状态码 3001:已登陆，但token过期。
     */
    void tokenExpire(int expireType);
}
