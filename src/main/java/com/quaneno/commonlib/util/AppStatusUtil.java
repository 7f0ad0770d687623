/*
 * Static helpers that query ActivityManager and PackageManager about app state: whether this
 * package's process is in the foreground, whether any task has a given package as its base
 * activity, this app's UID, whether any running service shares that UID, and whether a package is
 * installed. isProcessRunning depends on getPackageUid; the others stand alone.
 */
package com.quaneno.commonlib.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.orhanobut.logger.Logger;
import com.quaneno.commonlib.application.CommonApplication;

import java.util.Iterator;
import java.util.List;

/**
 * app状态工具类
 *
 */
public class AppStatusUtil {
    /**
     * 是否在前台运行。只是App进入后台，并不代表进程死了。
     *
     * @param context
     * @return
     */
    public static boolean isAppOnForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getApplicationContext().getPackageName();
        // getRunningAppProcesses can return null, and that case is treated as not in the
        // foreground.
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断App是否有任务在运行
     *
     * @param context
     * @param packageName
     * @return
     */
    public static boolean isAppRunning(Context context, String packageName) {
        boolean isAppRunning = false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // At most 100 tasks are inspected; a match is any task whose base activity belongs to the
        // given package.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(100);
        if (list.size() > 0) {
            Iterator<ActivityManager.RunningTaskInfo> iterator = list.iterator();

            while (iterator.hasNext()) {
                ActivityManager.RunningTaskInfo taskInfo = iterator.next();
                if (taskInfo.baseActivity.getPackageName().equals(packageName)) {
                    isAppRunning = true;
                    break;
                }
            }
        }
        return isAppRunning;
    }

    /**
     * 获得应用UID
     *
     * @param context
     * @return
     */
    public static int getPackageUid(Context context) {
        String packageName = context.getApplicationContext().getPackageName();
        try {
            // Any lookup failure, including an unknown package, is swallowed and leads to the -1
            // return below.
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
            if (applicationInfo != null) {
                Logger.d(applicationInfo.uid);
                return applicationInfo.uid;
            }
        } catch (Exception e) {
        }
        return -1;
    }

    /**
     * 判断当前应用是否有服务在运行
     *
     * @param context
     * @return
     */
    public static boolean isProcessRunning(Context context) {
        int uid = getPackageUid(context);
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        //通过调用am的getRunningServices()方法获得当前运行的服务
        List<ActivityManager.RunningServiceInfo> runningApps = am.getRunningServices(200); //运行列表
        if (runningApps.size() > 0) {
            for (ActivityManager.RunningServiceInfo appInfo : runningApps) {
                if (uid == appInfo.uid) {
                    return true;
                }
            }
        }
        return false;
    }



    /**
     * 判断某个包名的应用是否已安装
     *
     * @param pkgName
     * @return
     */
    public static boolean isAppInstalled(String pkgName) {
        boolean bResult = false;
        // Uses the application singleton rather than a caller context, so callers need no Context
        // but CommonApplication must already be created.
        Context appContext = CommonApplication.getInstance();
        PackageManager pm = appContext.getPackageManager();
        List<PackageInfo> pinfo = pm.getInstalledPackages(0);
        if (pinfo != null) {
            // Linear scan over all installed packages for an exact name match; a null list yields
            // false.
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals(pkgName)) {
                    bResult = true;
                    break;
                }
            }
        }
        return bResult;
    }

}
