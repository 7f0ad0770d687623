/*
 * Single callback telling the settings screen that logout succeeded.
 */
package com.quaneno.personal.release.view;

import com.quaneno.commonlib.base.view.IBaseView;

public interface ISettingView extends IBaseView {
    void logoutSuccess();
}
