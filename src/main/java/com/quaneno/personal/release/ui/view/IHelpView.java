/*
 * Marker view for the help screen; it adds nothing beyond IBaseView.
 */
package com.quaneno.personal.release.ui.view;

import com.quaneno.commonlib.base.view.IBaseView;

public interface IHelpView extends IBaseView {
}
