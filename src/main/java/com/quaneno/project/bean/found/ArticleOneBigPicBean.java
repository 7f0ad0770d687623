package com.quaneno.project.bean.found;

/**
 * 描述	      发现---普通列表---一张大图
 */
public class ArticleOneBigPicBean extends FoundRecommendBaseBean {



}
