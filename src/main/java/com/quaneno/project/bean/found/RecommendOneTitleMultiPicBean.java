package com.quaneno.project.bean.found;

/**
 * 描述	      发现---推荐列表--底部多图
 */
public class RecommendOneTitleMultiPicBean extends FoundRecommendBaseBean {

}
