/*
 * ARouter provider that maps a type string to the MultiItemBean class used for it.
 */
package com.quaneno.commonlib.service;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.quaneno.commonlib.bean.MultiItemBean;

/**
 *  用于获取某个实体的类
 */
public interface BeanInjectorService extends IProvider {

    Class<MultiItemBean> getBean(String type);
}
