/*
 * Single callback telling the nickname screen that the change went through.
 */
package com.quaneno.personal.release.ui.view;

import com.quaneno.commonlib.base.view.IBaseView;

public interface IModifyNicknameView extends IBaseView{

    void modifySuccess();
}
