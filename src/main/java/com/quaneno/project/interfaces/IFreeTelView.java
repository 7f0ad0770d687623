/*
 * Dialog-fragment view callbacks reporting success or failure, each with a message.
 */
package com.quaneno.project.interfaces;

import com.quaneno.commonlib.base.view.IBaseDialogFragment;

public interface IFreeTelView extends IBaseDialogFragment {

	void freeTelSuccess(String message);

	void freeTelFailed(String message);
}
