/*
 * Keeps one process-wide stack of open BaseActivity screens, oldest at index 0 and newest on top,
 * behind a lazily created singleton. Screens are added with pushActivity and taken out with
 * popActivity, and these are the only calls that notify the optional listener. The finish methods
 * close screens and edit the stack without notifying it.
 */
package com.quaneno.commonlib.manager;

import android.app.Activity;

import com.quaneno.commonlib.base.BaseActivity;

import java.util.Stack;

/**
 * activity管理
 */

public class AppManager {
    /**
     * Static, so every access through the singleton shares the same stack.
     */
    private static Stack<BaseActivity> activityStack = new Stack<>();

    static {
        activityStack.clear();
    }

    private AppManager() {
    }

    private CallBackListener callBackListener;

    public void setCallBackListener(CallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    public interface CallBackListener {
        void onPushActivity(BaseActivity baseActivity);
        void onPopActivity(BaseActivity baseActivity);
    }

    private static class AppHolder {
        private static final AppManager INSTANCE = new AppManager();
    }

    public static AppManager getInstance() {
        return AppHolder.INSTANCE;
    }

    public void pushActivity(BaseActivity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        activityStack.add(activity);
        if (callBackListener != null) {
            callBackListener.onPushActivity(activity);
        }
    }

    public boolean contain(BaseActivity activity) {
        return activityStack.contains(activity);
    }

    /**
     * True only when exactly one screen is tracked; an empty stack gives false.
     */
    public boolean isLastActivity(){
        return activityStack.size() == 1;
    }

    /**
     * Only removes the entry; the screen itself is not finished here, and the listener hears only
     * about screens that were in the stack.
     */
    public void popActivity(BaseActivity activity) {
        if (activity != null) {
            if (activityStack.contains(activity)) {
                activityStack.remove(activity);
                if (callBackListener != null) {
                    callBackListener.onPopActivity(activity);
                }
            }
        }
    }

    public BaseActivity currentActivity() {
        BaseActivity activity = null;
        if (activityStack != null && !activityStack.empty()) {
            activity = activityStack.lastElement();
        }
        return activity;
    }

    /**
     * Index 0 is the oldest screen. An index at or past the size gives null, and a negative one
     * throws inside the try and also gives null.
     */
    public BaseActivity getIndexActivity(int index) {
        BaseActivity activity = null;
        try {
            if (activityStack != null && !activityStack.empty() && index < activityStack.size()) {
                activity = activityStack.get(index);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return activity;
    }

    public String getActivityLevel() {
        return activityStack == null ? "0" : activityStack.size() + "";
    }

    public int getActivitySize() {
        return activityStack == null ? 0 : activityStack.size();
    }

    public void finishActivity(BaseActivity activity) {
        if (activity != null) {
            activity.finish();
            if (activityStack.contains(activity)) {
                activityStack.remove(activity);
            }
        }
    }

    public void finishCurrentActivity() {
        finishActivity(currentActivity());
    }

    /**
     * Finishes every tracked screen but leaves the stack as it is.
     */
    public void exit() {
        for (BaseActivity baseActivity : activityStack) {
            baseActivity.finish();
        }
    }

    /**
     * Never finishes the bottom screen: with 4 tracked and num 10, num becomes 3 and one screen
     * remains. On an empty stack num becomes -1 and nothing runs.
     */
    public void finishSomeActivity(int num) {
        if (num >= activityStack.size()) {
            num = activityStack.size() - 1;
        }

        for (int i = 0; i < num; i++) {
            finishCurrentActivity();
        }
    }

    public void finishAllActivity() {
        for (Activity activity : activityStack) {
            activity.finish();
        }
        activityStack.clear();
    }

    /**
     * 结束所有Activity除了第一个activity和最后一个
     *
     * */
    public void finishAllExceptFirstAndLast() {
        // After a removal, i steps back so the shifted entry is checked. With 5 screens, index 1
        // is removed three times, leaving the first and last.
        for (int i = 0; i < activityStack.size(); i++) {
            if (i != 0 && i != activityStack.size() - 1) {
                BaseActivity baseActivity = activityStack.get(i);
                baseActivity.finish();
                activityStack.remove(i);
                i--;
            }
        }
    }


}
