package com.quaneno.project.bean.found;

/**
 * 描述	      一张小图
 */
public class AttentionOneSmallPicBean extends FoundAttentionBaseBean {

}
