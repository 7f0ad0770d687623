/*
 * Converts between dp, sp and pixel units and reports screen size, density, status bar height and
 * window offsets. Screen width, height, usable height, density dpi and status bar height are read
 * on first use and kept in static fields, where 0 means not yet read. The setters and the public
 * densityDpi field let callers overwrite those cached values. Several methods read metrics through
 * CommonApplication.getInstance(), so the application instance must exist before they are called.
 */
package com.quaneno.commonlib.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.quaneno.commonlib.application.CommonApplication;

import java.lang.reflect.Field;

public class ScreenUtil {

    /**
     * Cached values in pixels; 0 marks a value not yet computed, so a genuine 0 result is read
     * again on the next call.
     */
    private static int screenWidth = 0;
    private static int screenHeight = 0;
    private static int noStatusBarHeight = 0;
    private static int statusBarHeight = 0;
    public static int densityDpi = 0;

    public static void setScreenHeight(int screenHeight) {
        ScreenUtil.screenHeight = screenHeight;
    }

    public static void setNoStatusBarHeight(int noStatusBarHeight) {
        ScreenUtil.noStatusBarHeight = noStatusBarHeight;
    }

    /**
     * dp转px
     *
     * @param context
     * @param dpValue dp值
     * @return px值
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest for positive input: 5dp at density 1.5
        // gives 7.5 + 0.5 = 8.
        return (int) (dpValue * scale + 0.5f);
    }

    public static float convertDpToPixel(float dp) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // Uses the system resources rather than a Context and scales by densityDpi / 160; at 480
        // dpi, 10dp becomes 30px.
        float px = dp * (metrics.densityDpi / 160f);
        return Math.round(px);
    }

    public static float sp2px(float spValue) {
        final float fontScale = CommonApplication.getInstance().getResources().getDisplayMetrics().scaledDensity;
        // scaledDensity includes the user's font size setting, and the result is not rounded.
        return (float) (spValue * fontScale);
    }

    /**
     * px转dp
     *
     * @param context
     * @param pxValue px值
     * @return dp值
     */
    public static int px2dp(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }


    public static int getScreenWidth() {
        // Read once from the default display, then returned for every later call even if the
        // display metrics change.
        if (screenWidth != 0) {
            return screenWidth;
        }
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) CommonApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        return screenWidth;
    }

    public static int getScreenHeight() {
        if (screenHeight != 0) {
            return screenHeight;
        }
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) CommonApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        screenHeight = dm.heightPixels;
        return screenHeight;
    }


    public static String getScreenResolution() {
        // Height comes first, e.g. "1920*1080".
        return getScreenHeight() + "*" + getScreenWidth();
    }

    public static int getNoStatusBarHeightPix() {
        Rect frame = new Rect();
        return frame.height();
    }

    public static int getNoStatusBarHeight(Context context) {
        if (noStatusBarHeight != 0) {
            return noStatusBarHeight;
        } else {
            // If the status bar lookup fails it yields 0, so the full screen height is cached
            // here.
            noStatusBarHeight = getScreenHeight() - getStatusBarHeight(context);
            return noStatusBarHeight;
        }
    }

    /**
     * 获取屏幕dpi
     *
     * @return
     */
    public static float getScreenDensityDpi() {
        if (densityDpi == 0) {
            WindowManager wm = (WindowManager) CommonApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metric = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metric);
            densityDpi = metric.densityDpi;  // 屏幕DPI（120 / 160 / 240）
        }
        return densityDpi;
    }


    /**
     * 得到状态栏（通知栏）的高度。
     *
     * @param context
     * @return 状态栏（通知栏）的高度。
     */
    public static int getStatusBarHeight(Context context) {
        if (statusBarHeight != 0) {
            return statusBarHeight;
        }
        int result = 0;
        try {
            // Reads the platform's internal status_bar_height dimension id by reflection, then
            // resolves it to pixels; any failure is printed and 0 is returned without being
            // cached, so the lookup is tried again on the next call.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(o).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
            result = statusBarHeight;
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        return result;

    }

    public static boolean isTablet(Context context) {
        // Masks the size bits of screenLayout, so LARGE and XLARGE screens both count as tablets.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * 得到应用程序的起点
     *
     * @param view
     * @return 应用程序的起点 例如:0或者50(有通知栏的情况)等
     */
    public static int getStatusAndTitleBarHeight(View view) {
        if (view == null) {
            return 0;
        }
        Rect frame = new Rect();
        view.getWindowVisibleDisplayFrame(frame);
        // The view's context must be an Activity, otherwise this cast throws ClassCastException.
        Activity activity = (Activity) view.getContext();
        Window window = activity.getWindow();
        View v = window.findViewById(Window.ID_ANDROID_CONTENT);
        // Sum of the visible window frame's top edge and the content view's top offset within its
        // window.
        return frame.top + v.getTop();
    }
}
