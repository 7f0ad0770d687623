/*
 * Walks a list of multi-type items and calls match(String) with each item's template name. What a
 * template maps to, using the shared delegate manager, is left to subclasses.
 */
package com.quaneno.project.adapter;

import android.text.TextUtils;

import com.quaneno.commonlib.base.adapter.ItemMatchManager;
import com.quaneno.commonlib.base.adapter.MultiItemViewDelegateManager;
import com.quaneno.commonlib.bean.MultiItemBean;

import java.util.List;

public abstract class BaseItemMatchManager implements ItemMatchManager {
    protected MultiItemViewDelegateManager manager;

    public BaseItemMatchManager(MultiItemViewDelegateManager manager) {
        this.manager = manager;
    }

    @Override
    public void match(List<? extends MultiItemBean> list) {

        // A null list is ignored, and items with a null or empty template are skipped. A template
        // that appears several times is matched once per occurrence.
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            MultiItemBean bean = (MultiItemBean) list.get(i);
            String tpl = bean.getTpl();
            if (TextUtils.isEmpty(tpl)) {
                continue;
            }
            match(tpl);
        }
    }

}
