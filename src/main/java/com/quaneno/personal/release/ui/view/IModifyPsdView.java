/*
 * Marker view for the password screen; it adds nothing beyond IBaseView.
 */
package com.quaneno.personal.release.ui.view;

import com.quaneno.commonlib.base.view.IBaseView;

public interface IModifyPsdView extends IBaseView {
}
