package com.quaneno.business.bean;

import com.quaneno.commonlib.bean.MultiItemBean;

import java.util.List;

/**
 * "BusinessGuide" row of the business home list: the step images, each with the action it routes
 * to. Only the first four are shown.
 */
public class BusinessGuideItemBean extends MultiItemBean {

    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        /**
         * img :
         * action : action://route/web?url=
         */

        private String img;
        private String action;

        public String getImg() {
            return img;
        }

        public String getAction() {
            return action;
        }
    }
}
