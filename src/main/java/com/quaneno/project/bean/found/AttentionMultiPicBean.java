package com.quaneno.project.bean.found;

/**
 * 描述	      发现---关注列表---多张图
 */

public class AttentionMultiPicBean extends FoundAttentionBaseBean {

}
