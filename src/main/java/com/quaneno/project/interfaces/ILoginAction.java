/*
 * Callback to start a login from a list row's holder, bean and position.
 */
package com.quaneno.project.interfaces;

import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.project.bean.found.AttentionLoginBean;

public interface ILoginAction {

    void login(ViewHolder holder, AttentionLoginBean loginBean, int position);
}
