/*
 * View contract for the notification screen, receiving a NotificationBean to redraw.
 */
package com.quaneno.message.release.view;

import com.quaneno.commonlib.base.view.IBaseView;
import com.quaneno.project.bean.NotificationBean;

/**
 * @description:通知
 */

public interface INotificationView extends IBaseView{
    void refreshUI(NotificationBean bean);
}
