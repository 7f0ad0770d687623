/*
 * Keeps at most one pending action in a static slot. invoke runs the action at once when DBService
 * holds a non-empty token; otherwise it saves the action and routes to login. doUnFinishAction
 * runs the saved action and then clears it. A second invoke before login replaces the first
 * action.
 */
package com.quaneno.project.proxy;

import android.text.TextUtils;

import com.quaneno.project.db.DBService;
import com.quaneno.project.manager.RouteManager;

/**
 * 动作代理，此类负责事件代理，当在未登录的情况下执行某些事件时，
 * 优先调用跳转登录模块的方法，然后在登录成功（但不取消该事件）执行回调，进行该事件的响应
 *
 * 重点注意，当使用该方法代理事件时，事件中尽量不直接持有Activity的引用，而是采用上层的接口类
 */
public class ActionLoginProxy {

  private static IAction unFinishAction;

  public static void invoke(IAction action) {
    if (TextUtils.isEmpty(DBService.getToken())) {
      unFinishAction = action;
      RouteManager.routeLogin();
    } else {
      action.invoke();
    }
  }

  public static void doUnFinishAction() {
    if (unFinishAction != null) {
      unFinishAction.invoke();
      unFinishAction = null;
    }
  }

  public static void clearAction() {
    unFinishAction = null;
  }

  public interface IAction {
    void invoke();
  }
}
