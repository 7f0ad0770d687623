/*
 * Host callback run after a star tap has already flipped is_star and the count locally.
 */
package com.quaneno.project.interfaces;

import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.project.bean.found.FoundAttentionBaseBean;

/**
 * 点赞接口
 */
public interface IStarAction {
	void star(FoundAttentionBaseBean.FollowActionBean star_action, MultiItemViewAdapter adapter, ViewHolder holder, int position);
}
