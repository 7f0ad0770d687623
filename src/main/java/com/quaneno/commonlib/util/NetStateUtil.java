/*
 * Network inspection helpers. They classify the active connection as none, wifi or mobile, find
 * the first non-loopback local IP address of a chosen family, and read the connected Wi-Fi name.
 * CacheInterceptor compares against the none constant to decide whether to force cached responses.
 */
package com.quaneno.commonlib.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.quaneno.commonlib.application.CommonApplication;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;

/**
 * 网络状态工具
 */
public class NetStateUtil {

    public static final String NETWORK_NONE = "none";
    public static final String NETWORK_WIFI = "wifi";
    public static final String NETWORK_MOBILE = "mobile";

    /**
     * 当前网络类型：none、wifi 或 mobile
     */
    public static String getNetworkState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and a missing active network both end up reported as none.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        // Any connected type other than Wi-Fi, Ethernet included, is reported as mobile.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
    }

    /**
     * 本机第一个非回环地址，useIPv4 为 true 时只取IPv4；没有时返回空串
     */
    public static String getIPAddress(boolean useIPv4) {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // Interfaces and their addresses are scanned in enumeration order, and the first
            // address that matches wins.
            while (interfaces != null && interfaces.hasMoreElements()) {
                for (InetAddress address : Collections.list(interfaces.nextElement().getInetAddresses())) {
                    // When useIPv4 is false, only addresses that are not Inet4Address pass, which
                    // in practice means IPv6 addresses.
                    if (!address.isLoopbackAddress() && (address instanceof Inet4Address) == useIPv4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        // Also reached when enumerating interfaces throws, or when no address matches.
        return "";
    }

    /**
     * 当前连接的wifi名称，没有时返回空串
     */
    public static String getWifiName() {
        WifiManager wm = (WifiManager) CommonApplication.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm == null ? null : wm.getConnectionInfo();
        if (info == null || info.getSSID() == null) {
            return "";
        }
        // The SSID is typically reported wrapped in double quotes; stripping them turns "Home"
        // into Home.
        return info.getSSID().replace("\"", "");
    }
}
