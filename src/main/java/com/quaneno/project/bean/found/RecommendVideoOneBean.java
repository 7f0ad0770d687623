/*
 * Adds nothing to FoundRecommendBaseBean, so only its type differs from the base.
 */
package com.quaneno.project.bean.found;

public class RecommendVideoOneBean extends FoundRecommendBaseBean {

}
