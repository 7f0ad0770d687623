/*
 * Registers one AppManager callback that shows a toast each time an activity is pushed or popped.
 */
package com.quaneno.project.utils;

import com.quaneno.commonlib.base.BaseActivity;
import com.quaneno.commonlib.manager.AppManager;
import com.quaneno.commonlib.util.ToastUtil;

/**
 * <p>页面进出时弹出包名提示
 */
public class EventPageLoggerUtil {

    public static void pageLogger(){

        // Both callbacks toast getPackageName(), which is the app's package and so the same text
        // for every activity; only the moment of the toast tells a push from a pop.
        AppManager.getInstance().setCallBackListener(new AppManager.CallBackListener() {
            @Override
            public void onPushActivity(BaseActivity baseActivity) {
                ToastUtil.showToast(baseActivity.getPackageName().trim());
            }

            @Override
            public void onPopActivity(BaseActivity baseActivity) {
                ToastUtil.showToast(baseActivity.getPackageName().trim());
            }
        });

    }
}
