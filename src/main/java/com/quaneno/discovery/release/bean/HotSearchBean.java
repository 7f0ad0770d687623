package com.quaneno.discovery.release.bean;

import java.util.List;

/**
 * Hot searches of api/feed/hot_search: {"list":[{"project":"…","flag":true,"action":"…"}]}.
 */
public class HotSearchBean {
    private List<HotBean> list;

    public List<HotBean> getList() {
        return list;
    }

    /**
     * project is the word shown, flag shows the recommend icon, and a non-empty action is routed
     * instead of searched.
     */
    public static class HotBean {
        private String project;
        private boolean flag;
        private String action;

        public String getProject() {
            return project;
        }

        public boolean isFlag() {
            return flag;
        }

        public String getAction() {
            return action;
        }
    }
}
