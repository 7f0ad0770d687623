/*
 * Callback that shows or hides a section picked by an integer type code, and can carry loaded
 * data.
 */
package com.quaneno.business.interfaces;

public interface IViewStateListener<T> {
    //0附加信息（根据type判断）,1报名信息,2要求表单，3收益预测，4行业洞察，5视频信息，6公司简介,7投资信息
    //8官方认证,9加盟商说，10热门问答
    public void error(int type, boolean showOrHide );

    public void callType(int type, boolean showOrHide, T load);

}
