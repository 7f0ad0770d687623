/*
 * Registers the personal module's list item bean classes in a shared map from a type key to a
 * class, so code that holds the map can look up which bean class to build for a key such as
 * "Collect".
 */
package com.quaneno.personal.release.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quaneno.personal.release.bean.CollectItemBean;
import com.quaneno.personal.release.bean.CommentItemBean;
import com.quaneno.personal.release.bean.HistoryItemBean;
import com.quaneno.personal.release.bean.QuestionItemBean;
import com.quaneno.personal.release.bean.UserNewsItemBean;
import com.quaneno.project.service.BeanInjectServiceImp;

import java.util.Map;

/**
 * 注册个人模块的列表bean类型
 */
@Route(path = "/personal/inject")
public class PersonalBeanInjectService implements BeanInjectServiceImp.ModuleBeanInjectorService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void inject(Map<String, Class> mBeans) {
        // Map.put replaces any class already stored under the same key, so these five entries
        // overwrite earlier ones with matching keys.
        mBeans.put("Collect", CollectItemBean.class);
        mBeans.put("History", HistoryItemBean.class);
        mBeans.put("Question", QuestionItemBean.class);
        mBeans.put("Comment", CommentItemBean.class);
        mBeans.put("UserNews", UserNewsItemBean.class);
    }
}
