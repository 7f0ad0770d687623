package com.quaneno.personal.release.ui.presenter;

import com.quaneno.commonlib.base.presenter.BasePresenter;
import com.quaneno.personal.release.ui.view.IHelpView;

/**
 * 帮助的prsenter.
 *
 */

public class HelpPresenter extends BasePresenter<IHelpView>{
}
