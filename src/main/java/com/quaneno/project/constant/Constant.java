package com.quaneno.project.constant;

/**
 * 项目常量
 */
public class Constant {
    /**
     * SharedPreferences里“首次打开app”的键
     */
    public static final String FIRST_TIME_OPEN_APP = "first_time_open_app";
    /**
     * 服务器地址（以"/"结尾）：这台机器上的替身服务器（stubs/server）
     */
    public static final String BASE_URL_TEST = "http://127.0.0.1:8080/";
    /**
     * app的服务器地址：系统属性 quaneno.baseUrl，没有时用 BASE_URL_TEST
     */
    public static final String BASE_URL_OFFICIAL = System.getProperty("quaneno.baseUrl", BASE_URL_TEST);
}
