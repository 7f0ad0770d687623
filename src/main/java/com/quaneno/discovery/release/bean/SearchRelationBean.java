package com.quaneno.discovery.release.bean;

import java.util.List;

/**
 * Related words of api/word/search; each word may carry HTML markup, e.g. "<em>奶</em>茶".
 */
public class SearchRelationBean {
    private List<String> list;

    public List<String> getList() {
        return list;
    }
}
