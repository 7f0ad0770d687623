/*
 * Callback the list's host implements to act when a card's follow button is tapped.
 */
package com.quaneno.project.interfaces;

import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.project.bean.found.FoundAttentionBaseBean;

public interface IAttentionAction {

    void onAttentionButtonClick(FoundAttentionBaseBean.FollowActionBean followAction, ViewHolder holder, int position);
}
