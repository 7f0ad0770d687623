/*
 * Holds a single lazily created object that gathers device, network and app details, mostly for
 * sending as request parameters. Most getters read once from Build, the application context or the
 * package manager, store the result in a field, and return the stored value afterwards. A null
 * field means "not read yet". Time, IP, network and cache-size values are recomputed on each call.
 * The IMEI is filled in asynchronously after a permission request made through the current
 * activity, so its value can change between calls.
 */
package com.quaneno.commonlib.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.quaneno.commonlib.application.CommonApplication;
import com.quaneno.commonlib.base.BaseActivity;
import com.quaneno.commonlib.manager.AppManager;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import rx.Observer;

/**
 * <b>Description（描述）: </b> 运行设备相关参数工具类<br>
 */
public class Device {

    /**
     * Cached ANDROID_ID. It stays null until getUuid succeeds.
     */
    private String uuid;
    private String osVersion;
    private String deviceName;
    /**
     * Starts as "" rather than null, so getIMEI's emptiness check keeps asking for permission
     * until a device id has been stored.
     */
    private String imei = "";
    private String deviceType;//设备类型：pad 或 phone
    private String deviceVersion;
    private String deviceBrand;//品牌，如：vivo
    private String appVersion;
    private String appName;
    private String longitude;
    private String latitude;
    private String channel;//渠道

    private String appMfName;

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    /**
     * Built fresh on each call from the current clock, so it is never cached like the other
     * fields.
     */
    public String getDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

        Date curDate = new Date();

        return formatter.format(curDate);
    }

    public String getTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");

        Date curDate = new Date();

        return formatter.format(curDate);
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    /**
     * Holder idiom. The JVM initialises DeviceHolder, and so creates INSTANCE, only on the first
     * getInstance call, and class initialisation runs once.
     */
    private static class DeviceHolder {
        private static final Device INSTANCE = new Device();
    }

    private Device() {
    }


    public static final Device getInstance() {
        return DeviceHolder.INSTANCE;
    }


    /**
     * 获取系统时间戳（秒）
     */
    public String getStamp() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }


    /**
     * 获取系统版本
     */
    public String getOsVersion() {
        // Once osVersion is set it is never re-read, so later changes to the source are not seen
        // for the life of the process.
        if (osVersion != null) {
            return osVersion;
        }
        osVersion = String.valueOf(Build.VERSION.RELEASE);
        return osVersion;
    }


    /**
     * 获取系统名称（Build.USER）
     */
    public String getDeviceName() {
        if (deviceName != null) {
            return deviceName;
        }
        deviceName = Build.USER;
        return deviceName;
    }

    /**
     * 获取uuid（ANDROID_ID）
     */
    public String getUuid() {
        if (uuid != null) {
            return uuid;
        }
        // If this lookup yields null, the field stays null and the next call queries Settings
        // again.
        uuid = Settings.Secure.getString(
                CommonApplication.getInstance().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return uuid;

    }

    /**
     * 获取当前设备的IMEI，未获取到时异步申请权限后再读取
     */
    public String getIMEI() {

        // Returns at once with the current value. The permission request and the read happen later
        // in onNext, so a first call usually returns "" and the IMEI shows up only on a later
        // call.
        if (TextUtils.isEmpty(imei)) {
            BaseActivity baseActivity = AppManager.getInstance().currentActivity();
            if (baseActivity == null) {
                // A single space, not an empty string, is returned when no activity is available,
                // and nothing is stored.
                return " ";
            }

            RxPermissions rxPermissions = new RxPermissions(baseActivity);
            rxPermissions
                    .request(Manifest.permission.READ_PHONE_STATE)
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        @SuppressLint({"MissingPermission", "HardwareIds"})
                        public void onNext(Boolean aBoolean) {
                            // Only a granted permission leads to a read. A refusal leaves imei as
                            // "", so the next call asks again.
                            if (aBoolean) {
                                TelephonyManager tm = (TelephonyManager) CommonApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
                                if (tm != null) {
                                    imei = tm.getDeviceId();
                                }
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }

                        // Request errors are dropped, and imei keeps its previous value.
                        @Override
                        public void onError(Throwable e) {

                        }
                    });
        }
        return imei;
    }


    /**
     * 获取当前的设备平台号
     */
    public String getPlatform() {
        return "Android";
    }


    /**
     * 设备类型
     */
    public String getDeviceType() {
        if (deviceType != null) {
            return deviceType;
        }
        // The masked size bits are LARGE or XLARGE on tablets. Any size from LARGE upward counts
        // as "pad", and smaller sizes count as "phone".
        boolean ispad = (CommonApplication.getInstance().getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        if (ispad) {
            deviceType = "pad";
        } else {
            deviceType = "phone";
        }
        return deviceType;
    }

    /**
     * 获取设备型号（去除空白）
     */
    public String getDeviceVersion() {
        if (deviceVersion != null) {
            return deviceVersion;
        }
        deviceVersion = Build.MODEL;
        if (deviceVersion != null) {
            // Removes every whitespace character, not just the ends. For example, "Pixel 3 XL"
            // becomes "Pixel3XL".
            deviceVersion = deviceVersion.trim().replaceAll("\\s*", "");
        } else {
            deviceVersion = "";
        }
        return deviceVersion;
    }


    /**
     * 获取品牌
     */
    public String getDeviceBrand() {
        if (deviceBrand == null) {
            deviceBrand = Build.BRAND;
        }
        return deviceBrand;
    }


    /**
     * 获取ip地址
     */
    public String getIp() {
        // Not cached. Each call asks NetStateUtil again, as do getNetType and getWifiName.
        return NetStateUtil.getIPAddress(true);
    }


    /**
     * 获取当前网络类型
     */
    public String getNetType() {
        return NetStateUtil.getNetworkState(CommonApplication.getInstance());
    }

    /*
    * 获取wifi名称
    * */
    public String getWifiName() {
        return NetStateUtil.getWifiName();
    }


    /**
     * 获取应用的版本名称
     */
    public String getAppVersion() {
        if (appVersion != null) {
            return appVersion;
        }
        PackageManager packageManager =
                CommonApplication.getInstance().getPackageManager();
        try {
            // On lookup failure the fallback text is cached in appVersion just like a real version
            // name.
            appVersion =
                    packageManager.getPackageInfo(CommonApplication.getInstance().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            appVersion = "未知版本";
        }
        return appVersion;
    }

    /**
     * 获取版本号
     *
     * @return 当前应用的版本号
     */
    public String getVersionCode(Context context) {
        // Uses the given context rather than the application instance and caches nothing. On
        // failure it returns "".
        PackageManager manager = context.getPackageManager();
        String code = "";
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            code = info.versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * 获取缓存大小（MB）
     */
    public String getCacheSize() {
        // Converts bytes to megabytes with two decimals. For example, 5,242,880 bytes / 1,048,576
        // gives "5.00".
        long cacheSize = FileUtil.getFolderSize(CommonApplication.getInstance().getCacheDir());

        DecimalFormat df = new DecimalFormat("0.00");
        return String.valueOf(df.format((float) cacheSize / 1048576));
    }


    /**
     * 获取应用的名称
     */
    public String getAppName() {
        if (appName != null) {
            return appName;
        }
        try {
            PackageManager pm = CommonApplication.getInstance().getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(CommonApplication.getInstance().getPackageName(), 0);
            appName = (String) pm.getApplicationLabel(ai);
        } catch (PackageManager.NameNotFoundException e) {
            appName = "未知应用";
        }
        return appName;
    }

    /**
     * 获取自定义参数channel
     */
    public String getChannel() {
        if (channel  != null) {
            return channel;
        }
        try {
            ApplicationInfo appInfo = CommonApplication.getInstance().getPackageManager().getApplicationInfo(CommonApplication.getInstance().getPackageName(), PackageManager.GET_META_DATA);
            // Reads the manifest meta-data key. If the key is absent the result is null, so the
            // next call performs the lookup again.
            channel = appInfo.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(e,"getChannel");
            channel = "";
        }

        return channel;
    }

    /**
     * 获取自定义参数appname
     */
    public String getMfAppName() {
        if (appMfName != null) {
            return appMfName;
        }
        try {
            ApplicationInfo appInfo = CommonApplication.getInstance().getPackageManager().getApplicationInfo(CommonApplication.getInstance().getPackageName(), PackageManager.GET_META_DATA);
            // Same meta-data lookup as getChannel, for the "app_name" key. A missing key leaves
            // appMfName null.
            appMfName = appInfo.metaData.getString("app_name");
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(e,"appName");
            appMfName = "";

        }

        return appMfName;
    }

}
