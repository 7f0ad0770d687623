/*
 * Keeps one app-setting record in the local database and parses it into an AppSettingBean. The
 * record is written from the bundled asset, from the server, or by the first read, and each writer
 * deletes all rows before inserting. That keeps queryBuilder().unique() at no more than one row.
 * The server and asset loaders replace a stored record only when none exists or its version
 * compares as -1 against the incoming one. getAppSettingBean writes only when no usable record
 * exists, and all of these paths take the class lock so they run one at a time.
 */
package com.quaneno.project.helper;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.orhanobut.logger.Logger;
import com.quaneno.commonlib.bean.BaseBean;
import com.quaneno.commonlib.util.FileUtil;
import com.quaneno.commonlib.util.GsonUtils;
import com.quaneno.commonlib.util.StringUtil;
import com.quaneno.project.db.DBService;
import com.quaneno.project.db.bean.AppSettingBean;
import com.quaneno.project.db.bean.AppSettingBeanInfo;
import com.quaneno.project.db.greendao.AppSettingBeanInfoDao;
import com.quaneno.project.manager.RouteManager;
import com.quaneno.project.network.ProjectCommonModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class AppSettingHelper {

    /**
     * Asset read on the first-read path and by setAppSettingFromLocal.
     */
    private static final String JSON_FILE_NAME = "app_setting.json";

    /**
     * Returns the parsed stored settings, first seeding the table from the asset when there is no
     * row or its content is empty. Any exception is printed and the bean assigned so far is
     * returned. That is a fresh empty bean if reading failed early, or the asset bean if only the
     * insert failed.
     */
    public static synchronized AppSettingBean getAppSettingBean() {
        AppSettingBean appSettingBean = new AppSettingBean();
        try {
            AppSettingBeanInfoDao appSettingBeanInfoDao = (AppSettingBeanInfoDao) DBService.getDao(AppSettingBeanInfo.class);
            // greenDAO's unique() returns null when there are no rows and throws when there is
            // more than one; the deleteAll-before-insert pattern keeps it from seeing more than
            // one.
            AppSettingBeanInfo appSettingBeanInfo = appSettingBeanInfoDao.queryBuilder().unique();

            String appSettingJsonString;
            if (appSettingBeanInfo == null || TextUtils.isEmpty(appSettingBeanInfo.getContent())) {
                //获取asset目录下面的JSON文件数据
                appSettingJsonString =  getAppSettingString(JSON_FILE_NAME);
                // Reading the asset can also trigger a route, since getAppSettingString follows
                // the file's action.
                appSettingBean = GsonUtils.fromJson(appSettingJsonString, AppSettingBean.class);
                appSettingBeanInfo = new AppSettingBeanInfo();
                appSettingBeanInfo.setContent(appSettingJsonString);
                appSettingBeanInfo.setVersion(appSettingBean.getVersion());

                // Clearing first keeps the table to a single row for the next unique() query.
                appSettingBeanInfoDao.deleteAll();
                appSettingBeanInfoDao.insert(appSettingBeanInfo);

            } else {
                appSettingJsonString = appSettingBeanInfo.getContent();
                appSettingBean = GsonUtils.fromJson(appSettingJsonString, AppSettingBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return appSettingBean;
    }

    /**
     * 从服务器获取AppSetting数据
     */
    public static void setAppSettingInfoFromNet() {
        // Both the request and the result handling run on io threads, so the database write stays
        // off the main thread. Errors and null data are ignored and leave the stored record
        // unchanged.
        ProjectCommonModel.getAppSettingInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<BaseBean<AppSettingBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<AppSettingBean> appSettingBeanBaseBean) {
                        // The asset, the server and a first read each replace the one stored row: one at a time.
                        synchronized (AppSettingHelper.class) {
                            if (appSettingBeanBaseBean != null && appSettingBeanBaseBean.getData() != null) {
                                AppSettingBean appSettingBean = appSettingBeanBaseBean.getData();
                                AppSettingBeanInfoDao appSettingBeanInfoDao = (AppSettingBeanInfoDao) DBService.getDao
                                        (AppSettingBeanInfo.class);
                                AppSettingBeanInfo appSettingBeanInfo = appSettingBeanInfoDao.queryBuilder().unique();

                                Logger.d("Version==onNext" + appSettingBean.getVersion());
                                // The server copy is stored only when no record exists or
                                // compareVersionNames(stored, incoming) returns -1. Any other
                                // result, including equal versions, keeps the stored row.
                                if (appSettingBeanInfo == null || StringUtil.compareVersionNames
                                        (appSettingBeanInfo.getVersion(), appSettingBean.getVersion()) == -1) {
                                    Logger.d("newVersion==" + appSettingBean.getVersion());
                                    if (appSettingBeanInfo != null) Logger.d("olVersion==" + appSettingBeanInfo.getVersion());
                                    // The stored content is the bean serialized again by Gson, not
                                    // the raw response.
                                    String appSettingJsonString = GsonUtils.toJson(appSettingBean);
                                    appSettingBeanInfo = new AppSettingBeanInfo();
                                    appSettingBeanInfo.setContent(appSettingJsonString);
                                    appSettingBeanInfo.setVersion(appSettingBean.getVersion());

                                    appSettingBeanInfoDao.deleteAll();
                                    appSettingBeanInfoDao.insert(appSettingBeanInfo);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 从assets加载本地AppSetting数据
     */
    public static void setAppSettingFromLocal() {
        // Emits the asset file name once on an io thread, so reading and parsing the file stay off
        // the caller's thread.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                e.onNext(JSON_FILE_NAME);
                e.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String filename) {
                        String appSettingString = getAppSettingString(filename);
                        // An empty string, which getAppSettingString returns after a JSON error,
                        // skips both the write and the message init route.
                        if (!TextUtils.isEmpty(appSettingString)) {
                            AppSettingBean appSettingBean = GsonUtils.fromJson(appSettingString, AppSettingBean.class);
                            // The row is built outside the lock, and only the query and the
                            // replace run under it. The message init route runs afterwards whether
                            // or not the row was replaced.
                            AppSettingBeanInfo appSettingBeanInfo = new AppSettingBeanInfo();
                            appSettingBeanInfo.setContent(appSettingString);
                            appSettingBeanInfo.setVersion(appSettingBean.getVersion());

                            synchronized (AppSettingHelper.class) {
                                AppSettingBeanInfoDao appSettingBeanInfoDao = (AppSettingBeanInfoDao) DBService.getDao
                                        (AppSettingBeanInfo.class);
                                AppSettingBeanInfo oldAppSettingBeanInfo = appSettingBeanInfoDao.queryBuilder().unique();

                                if (oldAppSettingBeanInfo == null || StringUtil.compareVersionNames
                                        (oldAppSettingBeanInfo.getVersion(), appSettingBean.getVersion()) == -1) {
                                    appSettingBeanInfoDao.deleteAll();
                                    appSettingBeanInfoDao.insert(appSettingBeanInfo);
                                }
                            }
                            //调起初始化消息的操作
                            ARouter.getInstance().build("/message/init").navigation();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 读取assets中的配置文件，处理其中的action跳转并返回data内容
     */
    private static String getAppSettingString(String filename) {

        // Reads the asset, routes its action field when it is non-empty, and returns the data
        // object as a string. A JSONException is printed and leaves the empty default. A missing
        // data key makes optJSONObject return null, and the NullPointerException from toString is
        // not caught here.
        String toStrings = "";
        String json = FileUtil.getJsonFromAssets(filename);
        try {
            JSONObject jsonObject = new JSONObject(json);
            String code = GsonUtils.getJsonString(jsonObject, "action");

            if (!TextUtils.isEmpty(code)) {
                // Routing happens on every call, including the first-read path of
                // getAppSettingBean.
                RouteManager.route(code);  //跳转页面
            }
            JSONObject obj = jsonObject.optJSONObject("data");
            toStrings = obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toStrings;
    }

}
