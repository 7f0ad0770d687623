/*
 * View contract for the message list. One callback hands over data together with a database entity
 * for storing, and the other hands over a message for redrawing.
 */
package com.quaneno.message.release.view;

import com.quaneno.commonlib.base.view.IBaseView;
import com.quaneno.message.release.bean.MessageListBean;
import com.quaneno.project.bean.MessageBean;
import com.quaneno.project.bean.MessageInfoListBean;
import com.quaneno.project.db.bean.MessageList;

/**
 * @description: 消息列表
 */

public interface IMessageView extends IBaseView {

    void refreshDb(MessageInfoListBean infoBean, MessageList list, MessageListBean bean);

    /**
     * 刷新ui
     * @param bean
     */
    void refreshUI(MessageBean bean);
}
