/*
 * Builds the device-environment string returned to the common network layer through
 * Settings.getAppEnv. getAppEnv reads the Device singleton and joins each value, passed through
 * CodeUtil.encode, as key=value pairs separated by '&'. The order of the append chain, not the
 * order of the constants, sets the order of the output. tokenExpire takes a status and does
 * nothing here.
 */
package com.quaneno.message.debug;

import com.quaneno.commonlib.network._interface.Settings;
import com.quaneno.commonlib.util.CodeUtil;
import com.quaneno.commonlib.util.Device;
import com.quaneno.commonlib.util.StringUtil;

public class NetSettings implements Settings {

    /**
     * Only TIME lacks a leading '&' because it opens the string, so it must stay first in the
     * chain. Any new key added later needs its own leading '&'.
     */
    private final static String TIME = "time=";
    private final static String OSVERSION = "&osVersion=";
    private final static String DEVICE_TYPE = "&deviceType=";
    private final static String NET_TYPE = "&netType=";
    private final static String UUID = "&uuid=";
    private final static String DEVICE_VERSION = "&deviceVersion=";
    private final static String IP = "&ip=";
    private final static String WIFI = "&wifi=";
    private final static String VERSION = "&appVersion=";
    private final static String TOKEN = "&token=";
    private final static String CHANNEL = "&channel=";
    private final static String APP_NAME = "&application=";
    private final static String DEVICE_NAME = "&deviceName=";
    private static final String JSVERSION = "&jsversion=";
    private final static String PLATFORM = "&platform=";
    private final static String BRAND = "&brand=";
    @Override
    public String getAppEnv() {
        // Values are read from the singleton on every call rather than cached in this class.
        Device device = Device.getInstance();
        StringBuilder stringBuilder = new StringBuilder();
        // Only the stamp and the OS version go through StringUtil.getValueByDefault before
        // encoding; the other getters are encoded as returned. The output reads
        // time=…&osVersion=…&deviceType=…&netType=…&uuid=… and so on, ending with
        // &jsversion=1.0&brand=…. jsversion is the one value appended without encoding, and the
        // token is never taken from Device.
        stringBuilder.append(TIME).append(CodeUtil.encode(StringUtil.getValueByDefault(device.getStamp())))
                .append(OSVERSION).append(CodeUtil.encode(StringUtil.getValueByDefault(device.getOsVersion())))
                .append(DEVICE_TYPE).append(CodeUtil.encode(device.getDeviceType()))
                .append(NET_TYPE).append(CodeUtil.encode(device.getNetType()))
                .append(UUID).append(CodeUtil.encode(device.getUuid()))
                .append(PLATFORM).append(CodeUtil.encode(device.getPlatform()))
                .append(DEVICE_NAME).append(CodeUtil.encode(device.getDeviceName()))
                .append(DEVICE_VERSION).append(CodeUtil.encode(device.getDeviceVersion()))
                .append(IP).append(CodeUtil.encode(device.getIp()))
                .append(WIFI).append(CodeUtil.encode(device.getWifiName()))
                .append(VERSION).append(CodeUtil.encode(device.getAppVersion()))
                .append(TOKEN).append(CodeUtil.encode(""))
                .append(APP_NAME).append(CodeUtil.encode(device.getMfAppName()))
                .append(JSVERSION).append("1.0")
                .append(BRAND).append(CodeUtil.encode(device.getDeviceBrand()))
        ;
        return stringBuilder.toString();
    }

    @Override
    public void tokenExpire(int status) {
        
    }
}
