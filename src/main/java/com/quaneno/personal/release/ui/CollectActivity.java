/*
 * Shows the user's collected items in a list with an edit mode for choosing and deleting several
 * at once. The ids set holds the ids of the selected items; refreshItem keeps it in step with each
 * item's selected flag, and refreshUI redraws the select-all icon, the delete button and its count
 * from it. Delete asks for confirmation, then sends the ids as a comma-joined string to the
 * presenter. finishDelete leaves edit mode and reloads the list. The activity registers on the
 * default EventBus in init and unregisters in onDestroy.
 */
package com.quaneno.personal.release.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.commonlib.bean.MultiItemBean;
import com.quaneno.commonlib.bean.MultiListBean;
import com.quaneno.commonlib.interfaces.OnItemClickListener;
import com.quaneno.commonlib.util.ToastUtil;
import com.quaneno.personal.R;
import com.quaneno.personal.release.adapter.CollectAdapter;
import com.quaneno.personal.release.bean.CollectItemBean;
import com.quaneno.personal.release.ui.presenter.CollectPresenter;
import com.quaneno.personal.release.ui.view.ICollectView;
import com.quaneno.project.base.ui.BaseProjectActivity;
import com.quaneno.project.bean.found.RefreshCollectEvent;
import com.quaneno.project.dialog.NormalDialog;
import com.quaneno.project.manager.RouteManager;
import com.quaneno.project.view.TitleBar;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 功能描述：收藏页面
 */

public class CollectActivity extends BaseProjectActivity<CollectPresenter> implements ICollectView, View.OnClickListener, OnItemClickListener<CollectItemBean>
        , NormalDialog.OnConfirmClickListener {
    private TitleBar tbBar;
    /**
     * Title-bar action that toggles edit mode; its text ("编辑" or "取消") is the only record of the
     * current mode.
     */
    private TextView rightView;
    private RecyclerView rvCollect;
    private FrameLayout flEdit;
    private LinearLayout llSelectAll;
    private ImageView ivSelectAll;
    private LinearLayout llDelete;
    private TextView tvDelete;
    private TextView tvHint;

    CollectAdapter collectAdapter;
    /**
     * Selected item ids; the set ignores repeated adds of the same id.
     */
    Set<Integer> ids = new HashSet<>();

    @Override
    protected int getContentViewId() {
        return R.layout.personal_activity_collect;
    }

    @Override
    protected CollectPresenter initPresenter() {
        return new CollectPresenter();
    }

    @Override
    protected void initView() {
        rvCollect = (RecyclerView) findViewById(R.id.rv_collect);
        flEdit = (FrameLayout) findViewById(R.id.fl_edit);
        llSelectAll = (LinearLayout) findViewById(R.id.ll_select_all);
        llDelete = (LinearLayout) findViewById(R.id.ll_delete);
        tbBar = (TitleBar) findViewById(R.id.tb_bar);
        ivSelectAll = (ImageView) findViewById(R.id.iv_select_all);
        tvDelete = (TextView) findViewById(R.id.tv_delete);
        tvHint = (TextView) findViewById(R.id.tv_hint_delete);
        rightView = tbBar.getRightView();
    }

    @Override
    protected void initListener() {
        rightView.setOnClickListener(this);
        llSelectAll.setOnClickListener(this);
        llDelete.setOnClickListener(this);
    }

    @Override
    protected void init() {
        // Hidden until updateList reports at least one item.
        rightView.setVisibility(View.GONE);
        rvCollect.setLayoutManager(new LinearLayoutManager(this));
        collectAdapter = new CollectAdapter(this);
        rvCollect.setAdapter(collectAdapter);
        collectAdapter.setOnItemClickListener(this);
        mPresenter.getData();
        // Registered after the first load is requested; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == rightView.getId()) {
            // When the text is "编辑" this passes false, which enters edit mode; with "取消" it passes
            // true, which leaves it.
            editOrShowUI(!rightView.getText().toString().equals("编辑"));
            refreshUI();
        } else if (vId == R.id.ll_select_all) {
            List<MultiItemBean> dataList = collectAdapter.getDataList();
            if (dataList != null) {
                // Selects everything unless everything is already selected; for example, with 3
                // items and 1 selected every item becomes selected, but with all 3 selected every
                // item is cleared.
                boolean isSelected = (ids.size() != collectAdapter.getCount());
                for (MultiItemBean item : dataList) {
                    // Casts each entry, so the list is expected to contain only CollectItemBean
                    // items.
                    refreshItem((CollectItemBean) item, isSelected);
                }
                refreshUI();
                collectAdapter.notifyDataSetChanged();
            }
        } else if (vId == R.id.ll_delete) {
            if (ids.size() > 0) {
                // The selected count is filled into the confirm_delete text, e.g. "2" when two
                // items are selected.
                String msg = String.format(getString(R.string.confirm_delete), String.valueOf(ids.size()));
                NormalDialog normalDialog = NormalDialog.newInstance(msg, getString(R.string.delete));
                normalDialog.setOnConfirmClickListener(this);
                normalDialog.show(getSupportFragmentManager());
                // The dialog can close only through its buttons, so it cannot be dismissed by a
                // tap outside or the back key.
                normalDialog.setCancelable(false);
                normalDialog.setCanceledOnTouchOutside(false);
            } else {
                ToastUtil.showToast("请选择一项");
            }
        }
    }

    /**
     * The flag has the inverse sense: false turns edit mode on and true turns it off. Leaving edit
     * mode also empties the selection; entering it unselects every item. Every item's edit flag is
     * set to the new mode.
     */
    private void editOrShowUI(boolean pIsEditStatus) {
        if (!pIsEditStatus) {
            rightView.setText("取消");
            flEdit.setVisibility(View.VISIBLE);
        } else {
            ids.clear();//清空数据
            refreshUI();
            rightView.setText("编辑");
            flEdit.setVisibility(View.GONE);
        }
        List<MultiItemBean> dataList = collectAdapter.getDataList();
        if (dataList == null)
            return;
        for (MultiItemBean item : dataList) {
            if (item instanceof CollectItemBean) {
                ((CollectItemBean) item).setEditStatus(!pIsEditStatus);
                if (!pIsEditStatus) {
                    ((CollectItemBean) item).setSelected(false);
                }
            }
        }
        collectAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateList(MultiListBean pBean) {
        if (pBean != null && pBean.getData() != null) {
            // An empty list hides the edit action; a null bean or null data leaves the current
            // list untouched.
            rightView.setVisibility(pBean.getData().size() > 0 ? View.VISIBLE : View.GONE);
            collectAdapter.upDataList(pBean.getData());
        }
    }

    @Override
    public void finishDelete() {
        // Leaving edit mode already clears ids and refreshes; the reload then brings in the list
        // without the deleted items.
        editOrShowUI(true);
        ids.clear();
        refreshUI();
        mPresenter.getData();
    }

    @Override
    public void onItemClick(ViewHolder holder, CollectItemBean pCollectItemBean, int position) {
        // In edit mode a tap toggles the item's selection; outside edit mode it navigates to the
        // item's action.
        if (pCollectItemBean.isEditStatus()) {
            refreshItem(pCollectItemBean, !pCollectItemBean.isSelected());
            refreshUI();
            collectAdapter.notifyDataSetChanged();
        } else {
            RouteManager.route(pCollectItemBean.getAction());
        }
    }

    /**
     * Keeps the item flag and the ids set in step so that counts and select-all match what is
     * shown.
     */
    private void refreshItem(CollectItemBean pCollectItemBean, boolean pSelected) {
        pCollectItemBean.setSelected(pSelected);
        if (pSelected) {
            ids.add(pCollectItemBean.getId());
        } else {
            ids.remove(pCollectItemBean.getId());
        }
    }

    private void refreshUI() {
        // With an empty list and no selection both sizes are 0, so this first branch runs and
        // shows the checked icon.
        if (ids.size() == collectAdapter.getCount()) {
            ivSelectAll.setImageResource(R.drawable.checked);
            llDelete.setClickable(true);
            tvDelete.setTextColor(Color.BLACK);
            tvHint.setTextColor(Color.BLACK);
        } else if (ids.size() == 0) {
            llDelete.setClickable(false);
            tvDelete.setTextColor(Color.parseColor("#B1B2B3"));
            tvHint.setTextColor(Color.parseColor("#B1B2B3"));
            ivSelectAll.setImageResource(R.drawable.unchecked);
        } else {
            ivSelectAll.setImageResource(R.drawable.unchecked);
            llDelete.setClickable(true);
            tvDelete.setTextColor(Color.BLACK);
            tvHint.setTextColor(Color.BLACK);
        }
        tvDelete.setText("(" + ids.size() + ")");
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void CollectListener(RefreshCollectEvent messageEvent) {
    }

    @Override
    public void onConfirmClick(Dialog dialog) {
        dialog.dismiss();
        // The dialog is shown only when ids is non-empty, so the string has at least one trailing
        // comma to trim; for example, {3, 7} gives "3,7," and then "3,7", in the set's iteration
        // order.
        StringBuilder sb = new StringBuilder();
        for (int id :
                ids) {
            sb.append(id).append(",");
        }
        mPresenter.deleteCollect(sb.substring(0, sb.length() - 1));
    }
}
