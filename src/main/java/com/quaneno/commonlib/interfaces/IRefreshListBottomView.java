/*
 * Bottom view for the refresh layout that also exposes its root view and text, and toggles whether
 * the root takes clicks.
 */
package com.quaneno.commonlib.interfaces;

import android.view.View;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.IBottomView;

public interface IRefreshListBottomView extends IBottomView {

    View getRootView();
    TextView getRefreshTextView();
    void setRootViewClickable(boolean clickable);
}
