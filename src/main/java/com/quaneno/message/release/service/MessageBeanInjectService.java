/*
 * Adds the message module's notice-list mappings from tpl string to bean class into a map the
 * caller supplies, and init does nothing. Several keys share one class: the four comment variants
 * map to ReplyBean, and activity and notice both map to ActiveBean.
 */
package com.quaneno.message.release.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quaneno.message.release.bean.ActiveBean;
import com.quaneno.message.release.bean.QABean;
import com.quaneno.message.release.bean.ReplyBean;
import com.quaneno.project.service.BeanInjectServiceImp;

import java.util.Map;

/**
 * 注册消息模块的列表bean类型 (the notice list's tpl values)
 */
@Route(path = "/message/inject")
public class MessageBeanInjectService implements BeanInjectServiceImp.ModuleBeanInjectorService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void inject(Map<String, Class> mBeans) {
        //问答
        mBeans.put("ask", QABean.class);
        //评论和回复
        mBeans.put("comment", ReplyBean.class);
        // Map.put replaces any class already registered under the same key.
        mBeans.put("commentnologo", ReplyBean.class);
        mBeans.put("commentreply", ReplyBean.class);
        mBeans.put("commentreplynologo", ReplyBean.class);
        //活动和公告
        mBeans.put("activity", ActiveBean.class);
        mBeans.put("notice", ActiveBean.class);
    }
}
