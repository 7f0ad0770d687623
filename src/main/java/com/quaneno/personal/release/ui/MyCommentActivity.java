/*
 * Lists the user's comments. init attaches a CommentAdapter to the RefreshListView and asks the
 * presenter for data, which comes back through updateList. onRetry repeats the request, and
 * tapping an item routes to that item's action.
 */
package com.quaneno.personal.release.ui;

import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.commonlib.bean.MultiListBean;
import com.quaneno.commonlib.interfaces.OnItemClickListener;
import com.quaneno.commonlib.view.RefreshListView;
import com.quaneno.personal.R;
import com.quaneno.personal.release.adapter.CommentAdapter;
import com.quaneno.personal.release.bean.CommentItemBean;
import com.quaneno.personal.release.ui.presenter.CommentPresenter;
import com.quaneno.personal.release.ui.view.ICommentView;
import com.quaneno.project.base.ui.BaseProjectActivity;
import com.quaneno.project.manager.RouteManager;

public class MyCommentActivity extends BaseProjectActivity<CommentPresenter> implements ICommentView, OnItemClickListener<CommentItemBean> {

	private RefreshListView	mRecyclerView;
    CommentAdapter adapter;

	@Override
	protected int getContentViewId() {
		return R.layout.personal_activity_my_comment;
	}

    @Override
    protected CommentPresenter initPresenter() {
        return new CommentPresenter();
    }

	@Override
	protected void initView() {
        mRecyclerView = (RefreshListView) findViewById(R.id.recycler_view);
        // initListener dereferences adapter, so the adapter is created here and must exist before
        // initListener runs.
        adapter = new CommentAdapter(this);
	}

	@Override
	protected void initListener() {
        adapter.setOnItemClickListener(this);
	}

	@Override
	protected void init() {
        mRecyclerView.setAdapter(adapter);
        mPresenter.getData();
	}

    @Override
    public void updateList(MultiListBean pBean) {
        // Hands the loaded page to the refresh list, which displays it through the adapter.
        mRecyclerView.setBaseListBean(pBean);
    }

    @Override
    public void onRetry() {
        mPresenter.getData();
    }

    @Override
    public void onItemClick(ViewHolder holder, CommentItemBean pO, int position) {
        // Navigation is driven entirely by the action string carried by the tapped comment.
        RouteManager.route(pO.getAction());
    }
}
