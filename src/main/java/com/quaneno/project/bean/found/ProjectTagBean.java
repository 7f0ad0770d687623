/*
 * A project list row from CommonProjectBaseBean plus a list of tag strings.
 */
package com.quaneno.project.bean.found;

import java.util.List;

/**
 * 描述	      发现---标签列表
 */
public class ProjectTagBean extends CommonProjectBaseBean {

    private List<String> tags;

    public List<String> getTags() {
        return tags;
    }
}
