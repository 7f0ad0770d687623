package com.quaneno.project.ui.view;

import com.quaneno.project.base.ui.IBaseDialogFragment;

/**
 * <p>
 * ** 分享
 */
public interface IShareView extends IBaseDialogFragment {
}
