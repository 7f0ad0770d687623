/*
 * Shows a leave-message list filled with fixed local data. init hands LeaveMessageAdapter four
 * Integer entries and attaches it to the RecyclerView, and the screen has no presenter and no
 * listeners.
 */
package com.quaneno.personal.release.ui;

import android.support.v7.widget.RecyclerView;

import com.quaneno.commonlib.base.presenter.BasePresenter;
import com.quaneno.personal.R;
import com.quaneno.personal.release.adapter.LeaveMessageAdapter;
import com.quaneno.project.base.ui.BaseProjectActivity;

import java.util.ArrayList;
import java.util.List;

public class LeaveMessageActivity extends BaseProjectActivity {

	private RecyclerView		mRecyclerView;

	@Override
	protected int getContentViewId() {
		return R.layout.personal_activity_my_leave_message;
	}

	@Override
	protected BasePresenter initPresenter() {
		// Returning null means this screen has no presenter, so mPresenter cannot be used here.
		return null;
	}

	@Override
	protected void initView() {
		mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
	}

	@Override
	protected void initListener() {

	}

	@Override
	protected void init() {
		LeaveMessageAdapter adapter = new LeaveMessageAdapter(this);
		// The list holds four entries, each with the value 1.
		List<Integer> list = new ArrayList<>();
		list.add(1);
		list.add(1);
		list.add(1);
		list.add(1);
		adapter.upDataList(list);
		mRecyclerView.setAdapter(adapter);

	}
}
