/*
 * Callbacks that StepTwoPresenter calls when the old or new phone check returns a response.
 */
package com.quaneno.personal.release.ui.view;

import com.quaneno.commonlib.base.view.IBaseView;

public interface IVerifyCodeView extends IBaseView{

    void verifyOldPhoneSuccess();

    void verifyNewPhoneSuccess();

}
