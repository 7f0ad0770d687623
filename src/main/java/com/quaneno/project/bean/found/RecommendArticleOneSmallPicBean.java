/*
 * Extends FoundRecommendBaseBean with a description, three int counters and a term name, each with
 * a plain getter and setter.
 */
package com.quaneno.project.bean.found;

/**
 * 描述	      发现---推荐列表---文本
 */

public class RecommendArticleOneSmallPicBean extends FoundRecommendBaseBean {

    private String description;
    /**
     * star, follow and favorite are ints that default to 0, so an unset count cannot be told apart
     * from a real zero.
     */
    private int star;
    private int follow;
    private int favorite;
    /**
     * term_name is a plain string that is stored as given and starts as null.
     */
    private String term_name;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public int getFavorite() {
        return favorite;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public String getTerm_name() {
        return term_name;
    }

    public void setTerm_name(String term_name) {
        this.term_name = term_name;
    }
}
