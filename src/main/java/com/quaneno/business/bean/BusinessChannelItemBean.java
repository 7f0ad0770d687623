package com.quaneno.business.bean;

import com.quaneno.commonlib.bean.MultiItemBean;

import java.util.List;

/**
 * "BusinessChannel" row of the business home list: the channels of the 5-column grid, each with a
 * title, an image and the action it routes to.
 */
public class BusinessChannelItemBean extends MultiItemBean {

    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        /**
         * title : 餐饮
         * img :
         * action : action://route/search?type=2
         */

        private String title;
        private String img;
        private String action;

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getAction() {
            return action;
        }
    }
}
