package com.quaneno.personal.release.adapter;

import android.content.Context;

import com.quaneno.commonlib.base.adapter.ItemMatchManager;
import com.quaneno.commonlib.base.adapter.MultiItemViewDelegateManager;
import com.quaneno.commonlib.base.adapter.NestedMultiItemAdapter;
import com.quaneno.commonlib.bean.MultiItemBean;
import com.quaneno.commonlib.util.DateUtil;
import com.quaneno.personal.release.adapter.item.HomePageItem;
import com.quaneno.personal.release.bean.UserNewsItemBean;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class HomePageAdapter extends NestedMultiItemAdapter {
    /**
     * Day keys already given a header. It is cleared by upDataList and kept across loadMore, so a
     * day seen on an earlier page gets no second header.
     */
    Set<String> set = new HashSet<>();

    public HomePageAdapter(Context context) {
        super(context);
        mItemDelegateManager.addDelegate(new HomePageItem());
    }

    @Override
    public ItemMatchManager initItemMatchManager(MultiItemViewDelegateManager itemDelegateManager) {
        return null;
    }

    @Override
    public void upDataList(List<MultiItemBean> pList) {
        // Date flags must be set before the base adapter receives the list.
        set.clear();
        processList(pList);
        super.upDataList(pList);

    }

    // Only the first item of each day shows its date header
    private void processList(List<MultiItemBean> pList) {
        for (MultiItemBean bean : pList) {
            if (bean instanceof UserNewsItemBean) {
                // Items at 09:00 and 18:00 on one day give the same formatYMD key; only the first
                // in list order shows the date. Non-UserNewsItemBean items are skipped.
                long udatetime = ((UserNewsItemBean) bean).getUdatetime();
                String dym = DateUtil.formatYMD(udatetime);
                if (set.contains(dym)) {
                    ((UserNewsItemBean) bean).setShowDate(false);
                } else {
                    set.add(dym);
                    ((UserNewsItemBean) bean).setShowDate(true);
                }
            }

        }
    }

    @Override
    public void loadMore(List<MultiItemBean> collection) {
        processList(collection);
        super.loadMore(collection);
    }
}
