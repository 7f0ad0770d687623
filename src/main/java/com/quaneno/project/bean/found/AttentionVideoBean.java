package com.quaneno.project.bean.found;

/**
 * 描述	      视频
 */

public class AttentionVideoBean extends FoundAttentionBaseBean {

}
