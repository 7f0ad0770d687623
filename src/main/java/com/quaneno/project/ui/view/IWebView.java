package com.quaneno.project.ui.view;

import com.quaneno.commonlib.base.view.IBaseView;
import com.quaneno.project.bean.CounselorInfoBean;
import com.quaneno.project.bean.WebBean;

/**
 * <p>** 网页视图接口类
 */
public interface IWebView extends IBaseView {

    /**
     * 获取咨询师信息成功
     * @param data
     */
    void counselorSuccess(CounselorInfoBean data);

    /**
     * 初始化布局
     * @param datas
     */
    void initWebView(WebBean datas);

}
