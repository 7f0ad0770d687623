/*
 * Adds two template keys, each paired with a bean class, to a map handed in by the module bean
 * injection service, and is exposed through an ARouter path; init does nothing.
 */
package com.quaneno.discovery.release.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quaneno.discovery.release.bean.AttentionEmptyBean;
import com.quaneno.project.bean.found.AttentionLoginBean;
import com.quaneno.project.service.BeanInjectServiceImp;

import java.util.Map;

@Route(path = "/discovery/inject")
public class DiscoveryBeanInjectService implements BeanInjectServiceImp.ModuleBeanInjectorService{
    @Override
    public void inject(Map<String, Class> mBeans) {
        // Each key must equal the template string that the matching item view checks in
        // isForViewType.
        mBeans.put("AttentionLogin", AttentionLoginBean.class);
        mBeans.put("AttentionEmpty", AttentionEmptyBean.class);
    }

    @Override
    public void init(Context context) {

    }
}
