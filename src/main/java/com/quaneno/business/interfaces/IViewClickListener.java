/*
 * Callback that receives a list of comment items when a view is clicked.
 */
package com.quaneno.business.interfaces;

import com.quaneno.business.bean.CommentBean;

import java.util.List;

public interface IViewClickListener {
    public void onViewClick(List<CommentBean.CommentItemBean> paths);
}
