package com.quaneno.personal.release.ui.presenter;

import com.quaneno.commonlib.base.presenter.BasePresenter;
import com.quaneno.personal.release.ui.view.IModifyPsdView;

/**
 * 修改密码的presenter.
 *
 */
public class ModifyPsdPresenter extends BasePresenter<IModifyPsdView> {
}
