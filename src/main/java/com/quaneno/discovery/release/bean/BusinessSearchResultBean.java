package com.quaneno.discovery.release.bean;

import com.quaneno.commonlib.bean.MultiListBean;

import java.util.List;

/**
 * Reply of api/project/list: the filter options (industry with its children, investment, sort),
 * the labels of the filters in force (select_tag) and the result list.
 */
public class BusinessSearchResultBean {
    private SelectTagBean select_tag;
    private List<IndustryBean> industry;
    private List<IndustryBean> investment;
    private List<IndustryBean> sort_type;
    private MultiListBean list;

    public SelectTagBean getSelect_tag() {
        return select_tag;
    }

    public List<IndustryBean> getIndustry() {
        return industry;
    }

    public List<IndustryBean> getInvestment() {
        return investment;
    }

    public List<IndustryBean> getSort_type() {
        return sort_type;
    }

    /**
     * The getter name differs from the field, as in DiscoveryMultiListBean.
     */
    public MultiListBean getListBean() {
        return list;
    }

    /**
     * One filter option. Investment and sort options have the same shape and no children.
     */
    public static class IndustryBean {
        private int id;
        private String title;
        private boolean selected;
        private List<IndustryBean> chlidren;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public List<IndustryBean> getChlidren() {
            return chlidren;
        }
    }

    /**
     * Tab bar labels of the filters in force, e.g. {"industry":"餐饮","investment":"投资金额","sort_type":"综合排序"}.
     */
    public static class SelectTagBean {
        private String industry;
        private String investment;
        private String sort_type;

        public String getIndustry() {
            return industry;
        }

        public String getInvestment() {
            return investment;
        }

        public String getSort_type() {
            return sort_type;
        }
    }
}
