/*
 * Maps a template name from the feed data to a view delegate and a numeric view type, and adds the
 * pair to the inherited delegate manager held as manager. Each call to match handles one template.
 * The switch builds a new delegate and adds it under a fixed id, so the same name always gets the
 * same id. The fourteen cases use ids 0 to 13, each once. A name outside the listed cases adds
 * nothing.
 */
package com.quaneno.business.adapter;

import com.quaneno.business.adapter.items.BusinessChannelItem;
import com.quaneno.business.adapter.items.BusinessGuideItem;
import com.quaneno.business.adapter.items.BusinessTitleItem;
import com.quaneno.commonlib.base.adapter.MultiItemViewDelegateManager;
import com.quaneno.project.adapter.BaseItemMatchManager;
import com.quaneno.project.item.found.CommonProjectCategoryView;
import com.quaneno.project.item.found.CommonProjectPeriodView;
import com.quaneno.project.item.found.CommonProjectTagView;
import com.quaneno.project.item.found.RecommendArticleOneBigPicView;
import com.quaneno.project.item.found.RecommendArticleOneSmallPicView;
import com.quaneno.project.item.found.RecommendOneBigPicAvatarView;
import com.quaneno.project.item.found.RecommendOneTitleMultiPicAvatarView;
import com.quaneno.project.item.found.RecommendOneTitleMultiPicView;
import com.quaneno.project.item.found.RecommendVideoAvatarLeftView;
import com.quaneno.project.item.found.RecommendVideoOneView;
import com.quaneno.project.item.found.VideoAvatarAverageView;

/**
 * home item类型控制
 */

public class BusinessHomeFragmentItemManager extends BaseItemMatchManager {
    public BusinessHomeFragmentItemManager(MultiItemViewDelegateManager delegateManager) {
        super(delegateManager);
    }

    /**
     * A null templet throws NullPointerException, because a switch on a String calls hashCode
     * first. OneBigPicAvatar takes id 13 out of listing order, so ids 0 to 13 are all in use. A
     * new template should take 14 or above to keep the ids distinct.
     */
    @Override
    public void match(String templet) {
        switch (templet) {
            case "MultiPic":
                manager.addDelegate(0, new RecommendOneTitleMultiPicView());
                break;
            case "MultiPicAvatar":
                manager.addDelegate(1, new RecommendOneTitleMultiPicAvatarView());
                break;
            case "ArticleOneSmallPic":
                manager.addDelegate(2, new RecommendArticleOneSmallPicView());
                break;
            case "ArticleOneBigPic":
                manager.addDelegate(3, new RecommendArticleOneBigPicView());
                break;
            case "OneBigPicAvatar":
                manager.addDelegate(13, new RecommendOneBigPicAvatarView());
                break;
            case "Video":
                manager.addDelegate(4, new RecommendVideoOneView());
                break;
            case "VideoAvatarLeft":
                manager.addDelegate(5, new RecommendVideoAvatarLeftView());
                break;
            case "ProjectCycle":
                manager.addDelegate(6, new CommonProjectPeriodView());
                break;
            case "ProjectCategory":
                manager.addDelegate(7, new CommonProjectCategoryView());
                break;
            case "ProjectTag":
                manager.addDelegate(8, new CommonProjectTagView());
                break;
            case "VideoAvatarAround":
                manager.addDelegate(9, new VideoAvatarAverageView());
                break;
            // The business-specific items take ids 10 to 12. The other cases reuse item views from
            // the com.quaneno.project.item.found package.
            case "BusinessChannel":
                manager.addDelegate(10, new BusinessChannelItem());
                break;
            case "BusinessGuide":
                manager.addDelegate(11, new BusinessGuideItem());
                break;
            // Case labels match only the exact spelling, so the data must send TitleSetcion in
            // this form for a title row to be added.
            case "TitleSetcion":
                manager.addDelegate(12, new BusinessTitleItem());
                break;
        }
    }
}
