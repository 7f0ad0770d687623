/*
 * Callbacks for the personal info screen: store a FastLoginBean with a Uri, redraw from a
 * FastLoginBean, and report a successful edit or logout.
 */
package com.quaneno.personal.release.ui.view;

import android.net.Uri;

import com.quaneno.commonlib.base.view.IBaseView;
import com.quaneno.project.bean.FastLoginBean;

public interface IPersonalInfoView extends IBaseView {

    void refreshDb(FastLoginBean loginBean,Uri uri);
    
    void refreshUI(FastLoginBean loginBean);

    void modifyInfoSuccess();

    void logoutSuccess();
}
