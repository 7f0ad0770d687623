/*
 * Implements the common network package's Settings interface with two callbacks. One reacts to an
 * expired token by prompting for login and logging out. The other builds a single environment
 * string from device, app and user values. getAppEnv reads the stored User from DBService and the
 * Device singleton on every call, so the string reflects their state at that moment.
 */
package com.quaneno.project.network;

import com.quaneno.commonlib.base.BaseActivity;
import com.quaneno.commonlib.manager.AppManager;
import com.quaneno.commonlib.network._interface.Settings;
import com.quaneno.commonlib.util.CodeUtil;
import com.quaneno.commonlib.util.Device;
import com.quaneno.commonlib.util.StringUtil;
import com.quaneno.project.db.DBService;
import com.quaneno.project.db.bean.User;
import com.quaneno.project.utils.LoginAndOutUtil;

public class NetSettings implements Settings {

  /**
   * Each key except TIME starts with '&', so the keys can be appended one after another behind
   * TIME to form a single query-style string.
   */
  private static final String APP_NAME       = "&application=";
  private static final String BRAND          = "&brand=";
  private static final String CHANNEL        = "&channel=";
  private static final String DEVICE_NAME    = "&deviceName=";
  private static final String DEVICE_TYPE    = "&deviceType=";
  private static final String DEVICE_VERSION = "&deviceVersion=";
  private static final String IP             = "&ip=";
  private static final String JSVERSION      = "&jsversion=";
  private static final String NET_TYPE       = "&netType=";
  private static final String OSVERSION      = "&osVersion=";
  private static final String PLATFORM       = "&platform=";
  private static final String TIME           = "time=";
  private static final String TOKEN          = "&token=";
  private static final String UUID           = "&uuid=";
  private static final String VERSION        = "&appVersion=";
  private static final String WIFI           = "&wifi=";

  @Override
  public void tokenExpire(int type) {
    // With no current activity, nothing happens, and the logout step is skipped as well. Otherwise
    // the type code is handed to the dialog unchanged.
    BaseActivity baseActivity = AppManager.getInstance().currentActivity();
    if (baseActivity != null) {
      baseActivity.showLoginExpireDialog(type);
      LoginAndOutUtil.logout();
    }
  }

  @Override
  public String getAppEnv() {
    User   user   = DBService.getUser();
    Device device = Device.getInstance();
    StringBuilder sbuffer = new StringBuilder();

    // TIME must come first because it is the only key without a leading '&'. The result reads like
    // time=<stamp>&osVersion=<os>&deviceType=... and ends with &brand=<brand>. Only the stamp and
    // the OS version go through getValueByDefault before CodeUtil.encode. jsversion is the fixed
    // literal 1.0 and is not encoded.
    sbuffer.append(TIME).append(CodeUtil.encode(StringUtil.getValueByDefault(device.getStamp())))
        .append(OSVERSION).append(CodeUtil.encode(StringUtil.getValueByDefault(device.getOsVersion())))
        .append(DEVICE_TYPE).append(CodeUtil.encode(device.getDeviceType()))
        .append(NET_TYPE).append(CodeUtil.encode(device.getNetType()))
        .append(UUID).append(CodeUtil.encode(device.getUuid()))
        .append(PLATFORM).append(CodeUtil.encode(device.getPlatform()))
        .append(DEVICE_NAME).append(CodeUtil.encode(device.getDeviceName())) //设备名称
        .append(DEVICE_VERSION).append(CodeUtil.encode(device.getDeviceVersion())) //设备版本
        .append(IP).append(CodeUtil.encode(device.getIp()))
        .append(WIFI).append(CodeUtil.encode(device.getWifiName()))
        .append(VERSION).append(CodeUtil.encode(device.getAppVersion()))
        .append(TOKEN).append(CodeUtil.encode(user.getToken()))
        .append(APP_NAME).append(CodeUtil.encode(device.getMfAppName())) //应用名称
        .append(JSVERSION).append("1.0")
        .append(CHANNEL).append(CodeUtil.encode(device.getChannel())) //渠道类型
        .append(BRAND).append(CodeUtil.encode(device.getDeviceBrand())); //品牌

    return sbuffer.toString();
  }
}
