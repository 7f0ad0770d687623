/*
 * Single callback fired once getting the rand code succeeds.
 */
package com.quaneno.personal.release.ui.view;

import com.quaneno.commonlib.base.view.IBaseView;

public interface IStepOneView extends IBaseView{

    void getRandCodeSuccess();

}
