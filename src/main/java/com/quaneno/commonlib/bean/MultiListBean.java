package com.quaneno.commonlib.bean;

/**
 * 多条目列表
 */
public class MultiListBean extends BaseListBean<MultiItemBean> {

    /**
     * tpl : infomtion
     * size : 7
     * data : [{"tpl":"infomtion","source":"HD Sub.","title":"Dcard Is Now Available","img":"","action":""},{"tpl":"infomtion","time":15,"source":"test","title":"北京东直目场大潮天销售主管","img":"","action":""},{"tpl":"direction_img_left","budget":"预算:15-30万","img":"","price":"12000","source":"原装","title":"北京东五环玉松药田村两居单室车位五楼","action":""}]
     * has_refresh : false
     * refresh :
     * has_load_more : false
     * load_more :
     * ddatetime : 2018-05-08 12:00:00
     */

}
