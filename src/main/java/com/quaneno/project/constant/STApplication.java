/*
 * Splits start-up into work for every process, which only resets the log adapters, and work for
 * the main process. The main process fixes the network base URL first, then starts routing, the
 * database, the message observer, the settings sync and push registration. Last, it records
 * whether a patch is waiting. Overrides also supply the network settings and the list footer
 * views.
 */
package com.quaneno.project.constant;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.quaneno.commonlib.application.CommonApplication;
import com.quaneno.commonlib.interfaces.IRefreshListBottomView;
import com.quaneno.commonlib.network.RetrofitFactory;
import com.quaneno.commonlib.network._interface.AppUiSetting;
import com.quaneno.commonlib.network._interface.Settings;
import com.quaneno.personal.release.ui.presenter.FastLoginPresenter;
import com.quaneno.project.db.DBService;
import com.quaneno.project.helper.AppSettingHelper;
import com.quaneno.project.network.NetSettings;
import com.quaneno.project.view.CompleteFooterView;
import com.quaneno.project.view.FooterView;
import com.tencent.tinker.loader.shareutil.SharePatchFileUtil;
import com.tencent.tinker.loader.shareutil.SharePatchInfo;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import java.io.File;

/**
 * app的Application：启动网络、路由、数据库、配置同步、聊天监听和友盟推送
 */
public class STApplication extends CommonApplication {

    /**
     * Set once in initInMainProcess and stays false otherwise.
     */
    private boolean patchApplySuccess;

    @Override
    public void initInAllProcess() throws PackageManager.NameNotFoundException {
        // Adapters are static: one per process, however often the Application is created.
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new AndroidLogAdapter());
    }

    @Override
    public void initInMainProcess() throws PackageManager.NameNotFoundException {
        // Must come before anything builds RetrofitFactory or an ApiManager.
        RetrofitFactory.setBaseUrl(Constant.BASE_URL_OFFICIAL);
        // Must be initialised before the navigation call below.
        ARouter.init(this);
        DBService.initDatabase();
        // 注册连接和聊天监听，再按配置启动聊天
        ARouter.getInstance().build("/message/message_observer").navigation();
        AppSettingHelper.setAppSettingFromLocal();
        AppSettingHelper.setAppSettingInfoFromNet();
        initUmeng();
        patchApplySuccess = readPatchApplied(this);
    }

    @Override
    public Settings getNetSettings() {
        // Returns a new NetSettings on each call.
        return new NetSettings();
    }

    @Override
    public AppUiSetting getAppUiSetting() {
        // The unfinished-list footer is FooterView and the finished-list footer is
        // CompleteFooterView, each built anew per call with the given context.
        return new AppUiSetting() {
            @Override
            public IRefreshListBottomView getRefreshListBottomViewUnComplete(Context context) {
                return new FooterView(context);
            }

            @Override
            public IRefreshListBottomView getRefreshListNormalBottomView(Context context) {
                return new CompleteFooterView(context);
            }
        };
    }

    /**
     * 是否有补丁已打好、等待重启生效
     */
    public boolean isPatchApplySuccess() {
        return patchApplySuccess;
    }

    /**
     * Tinker's patch info names the loaded version (old) and the newly applied one (new); a new
     * version that differs from the loaded one takes effect at the next start.
     */
    private static boolean readPatchApplied(Context context) {
        // Without a patch directory there is no patch info to check, so nothing is pending.
        File patchDirectory = SharePatchFileUtil.getPatchDirectory(context);
        if (patchDirectory == null) {
            return false;
        }
        String path = patchDirectory.getAbsolutePath();
        // Reads the info file while holding its lock file; a null result counts as no patch.
        SharePatchInfo patchInfo = SharePatchInfo.readAndCheckPropertyWithLock(
                SharePatchFileUtil.getPatchInfoFile(path), SharePatchFileUtil.getPatchInfoLockFile(path));
        // For example, old "v1" and new "v2" give true; a new version equal to the old one, or
        // empty, gives false.
        return patchInfo != null && !TextUtils.isEmpty(patchInfo.newVersion) && !patchInfo.newVersion.equals(patchInfo.oldVersion);
    }

    /**
     * 友盟推送注册，拿到的device token绑定到服务器
     */
    private void initUmeng() {
        PushAgent.getInstance(this).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                // The token from a successful registration is handed to the bindUM method of a
                // fresh FastLoginPresenter.
                new FastLoginPresenter().bindUM(deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
            }
        });
    }
}
