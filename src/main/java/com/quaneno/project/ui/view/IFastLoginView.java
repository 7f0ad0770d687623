/*
 * Callbacks a login view implements: randCode success, login and thirdLogin success, an error
 * message, saving a FastLoginBean, an Openfire login, a move to phone binding and an animation.
 */
package com.quaneno.project.ui.view;

import com.quaneno.commonlib.base.view.IBaseView;
import com.quaneno.project.bean.FastLoginBean;

/**
 * <p>
 * ** 快速登录视图接口
 */
public interface IFastLoginView extends IBaseView {

    void randCodeSuccess();

    void loginSuccess();

    void thirdLoginSuccess(String unionid);

    void loginError(String msg);

    void saveUserInfoToDb(FastLoginBean data);

    void loginOpenfire(String token, String username, String password);

    void toBindPhone(String to_openid);

    void showAnimation();
}
