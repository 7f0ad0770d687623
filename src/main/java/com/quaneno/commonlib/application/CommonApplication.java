/*
 * Sets the static instance in onCreate, then runs initInAllProcess in every process and
 * initInMainProcess only in the process named after the package. A NameNotFoundException from
 * either is logged, and no further init runs after it. getInstance returns null until onCreate has
 * run.
 */
package com.quaneno.commonlib.application;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import com.orhanobut.logger.Logger;
import com.quaneno.commonlib.network._interface.AppUiSetting;
import com.quaneno.commonlib.network._interface.Settings;

import java.util.List;

/**
 * Application基类：保存实例，按进程分发初始化，提供网络和UI设置
 */
public abstract class CommonApplication extends Application {

    private static CommonApplication instance;

    public static CommonApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        try {
            initInAllProcess();
            // Umeng push runs in extra processes; only the app's own process does the main init.
            if (getPackageName().equals(getCurrentProcessName())) {
                initInMainProcess();
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(e, "init");
        }
    }

    /**
     * Finds this process's name by matching its pid among the running app processes; it gives null
     * when the list is null or has no match, and then the main-process init does not run.
     */
    private String getCurrentProcessName() {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.pid == Process.myPid()) {
                    return appProcess.processName;
                }
            }
        }
        return null;
    }

    /**
     * 网络请求的环境参数和token过期回调
     */
    public abstract Settings getNetSettings();

    /**
     * 列表底部视图；使用RefreshListView的应用重写此方法
     */
    public AppUiSetting getAppUiSetting() {
        // Default is null, so an app that needs a list footer must override it.
        return null;
    }

    /**
     * 只在主进程执行的初始化
     */
    public abstract void initInMainProcess() throws PackageManager.NameNotFoundException;

    /**
     * 所有进程都执行的初始化
     */
    public abstract void initInAllProcess() throws PackageManager.NameNotFoundException;
}
