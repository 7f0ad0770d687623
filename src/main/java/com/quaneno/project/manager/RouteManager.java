package com.quaneno.project.manager;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quaneno.commonlib.manager.AppManager;
import com.quaneno.project.bean.MessageInfoBean;
import com.quaneno.project.constant.STApplication;

/**
 * 描述: 路由管理
 */


public class RouteManager {

    private static final String ACTION_PRE = "action://route";
    public static final String LOGIN_ACTION = ACTION_PRE + "/quickLogin";
    public static final String COMPLETE_INFO_ACTION = ACTION_PRE + "/completeInfo";
    public static final String CHAT_ACTION = ACTION_PRE + "/chat";
    public static final String WEB = ACTION_PRE + "/web";
    /**
     * The query is not part of the path, so this still matches the /search case, where type=1
     * selects the page.
     */
    public static final String DISCOVERY_SEARCH = ACTION_PRE + "/search?type=1";
    public static final String BUSINESS_SEARCH = ACTION_PRE + "/search?type=2";
    /**
     * 参数化
     */
    private static final String SCHEME_ACTION = "action";
    private static final String HOST_ROUTE = "route";
    public static final String ROUTE = "route";
    public static final String MAIN = "/main";
    public static final String NOTIFICATION = "/notification";
    public static final String CHAT = "/chat";
    public static final String QUICK_LOGIN = "/quickLogin";
    public static final String COMPLETE_PERSONAL_INFO = "/completeInfo";
    private static final String PATH_OUTLINK = "/outLink";
    private static final String PATH_WEB = "/web";
    public static final String SEARCH = "/search";
    public static final String PROJECT_DETAIL = "/projectDetail";
    public static final String VIDEO_DETAIL = "/videoDetail";
    public static final String CONSULT_DETAIL = "/consultDetail";
    public static final String MESSAGE_OBSERVER = "/message_observer";
    public static final String BUSINESS_SAY = "/businessSay";
    public static final String DINER_SAY = "/dinerSay";
    public static final String ENTER_PRISEINFO = "/enterpriseInfo";
    public static final String BEST_CONSULT = "/bestConsult";
    public static final String HOME_PAGE = "/homepage";
    public static final String IM = "/init";

    /**
     * 路由跳转
     */

    public static void route(String action) {
        // TextUtils.isEmpty covers both null and empty input, so neither navigates anywhere.
        if (!TextUtils.isEmpty(action)) {
            Uri uri = Uri.parse(action);
            String scheme = uri.getScheme();
            String host = uri.getHost();
            String path = uri.getPath();
            if (!TextUtils.isEmpty(path) && SCHEME_ACTION.equals(scheme) && (HOST_ROUTE.equals(host))) {

                // Matching is exact and case-sensitive, so /main/ or /Main matches no case.
                switch (path) {
                    case MAIN:
                        // type is passed along as-is and is null when the query has no type
                        // parameter.
                        ARouter.getInstance().build("/main/main")
                                .withString("type", uri.getQueryParameter("type"))
                                .navigation();
                        break;
                    case NOTIFICATION:
                        ARouter.getInstance().build("/message/notification").navigation();
                        break;
                    case CHAT:
                        final MessageInfoBean infoBean = new MessageInfoBean();
                        // The bean stores the full action string as well as the individual fields
                        // taken from it.
                        infoBean.setAction(uri.toString());
                        infoBean.setProjectName(uri.getQueryParameter("project_name"));
                        infoBean.setProjectCategory(uri.getQueryParameter("project_category"));
                        infoBean.setProjectAction(uri.getQueryParameter("project_action"));
                        infoBean.setProjectInvestment(uri.getQueryParameter("investment"));
                        infoBean.setAvatar(uri.getQueryParameter("avatar"));
                        infoBean.setNickname(uri.getQueryParameter("nickname"));
                        infoBean.setJob(uri.getQueryParameter("job"));
                        infoBean.setProjectId(uri.getQueryParameter("project_id"));
                        // The user field is filled from the openfire_name parameter.
                        infoBean.setUser(uri.getQueryParameter("openfire_name"));
                        infoBean.setType(uri.getQueryParameter("type"));
                        infoBean.setAddress(uri.getQueryParameter("address"));

                        // The bean travels as a Parcelable under the key chat_bean.
                        ARouter.getInstance().build("/message/chat").withParcelable("chat_bean", infoBean).navigation();

                        break;
                    case QUICK_LOGIN:
                        // Only this case passes the current activity from AppManager to
                        // navigation.
                        ARouter.getInstance().build("/personal/quickLogin").navigation(AppManager.getInstance().currentActivity());
                        break;
                    case COMPLETE_PERSONAL_INFO:
                        ARouter.getInstance().build("/personal/completeInfo").navigation();
                        break;
                    case PATH_OUTLINK:
                        // The query must carry url, whose value becomes the target of an external
                        // ACTION_VIEW intent.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri.getQueryParameter("url")));
                        // The intent is started from the application instance rather than an
                        // activity, so Android requires FLAG_ACTIVITY_NEW_TASK.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        STApplication.getInstance().startActivity(intent);
                        break;
                    case SEARCH:
                        String type = uri.getQueryParameter("type");
                        if ("1".equals(type)) {
                            ARouter.getInstance().build("/discovery/search").withString("from", "1").navigation();
                        } else if ("2".equals(type)) {
                            ARouter.getInstance().build("/discovery/business/search").withString("from", "2").navigation();
                        } else if ("3".equals(type)) {
                            // Type 3 also passes the complete original action string under the key
                            // route.
                            ARouter.getInstance().build("/discovery/business/search").withString("from", "3").withString("route", action).navigation();
                        }
                        break;
                    case PATH_WEB:
                        // The web page receives the whole action string, not just a url parameter.
                        ARouter.getInstance().build("/app/activity").withString("action", uri.toString()).navigation();
                        break;
                    case BEST_CONSULT:
                        ARouter.getInstance().build("/business/bestConsult").withString("url", uri.getQueryParameter("url")).navigation();
                        break;
                    case PROJECT_DETAIL:
                        ARouter.getInstance().build("/business/projectDetail").withString("url", uri.getQueryParameter("url")).navigation();
                        break;
                    case VIDEO_DETAIL:
                        // Stops playback and resets the tab before opening the video detail. This
                        // has an effect only if a VideoPlayManager instance already exists.
                        VideoPlayManager.resetPlayState();
                        ARouter.getInstance().build("/sumarice/videoDetail").withString("url", uri.getQueryParameter("url")).navigation();

                        break;
                    case CONSULT_DETAIL:
                        ARouter.getInstance().build("/sumarice/consultDetail").withString("url", uri.getQueryParameter("url")).navigation();
                        break;
                    case BUSINESS_SAY:
                        ARouter.getInstance().build("/business/businessSay").withString("url", uri.getQueryParameter("url")).navigation();
                        break;
                    case DINER_SAY:
                        ARouter.getInstance().build("/business/dinerSay").withString("url", uri.getQueryParameter("url")).navigation();
                        break;
                    case ENTER_PRISEINFO:
                        ARouter.getInstance().build("/business/enterpriseInfo").withString("url", uri.getQueryParameter("url")).navigation();
                        break;
                    case HOME_PAGE:
                        ARouter.getInstance().build("/personal/homepage").withString("url", uri.getQueryParameter("url")).navigation();
                        break;
                    default:
                        break;
                }
            }
        }

    }

    /**
     * Routes LOGIN_ACTION, which opens the quick login page from the current activity.
     */
    public static void routeLogin() {
        route(LOGIN_ACTION);
    }
}
