/*
 * Maps the item type names in business search results to view delegates. match gets one name and
 * registers a new item view with the inherited manager under a fixed integer key. The keys 0 to 9
 * are each used once. Names not listed fall through the switch and register nothing. The same
 * names get different keys in the other managers, so a key is only meaningful inside the adapter
 * that uses this manager.
 */
package com.quaneno.discovery.release.adapter;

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

public class BusinessSearchResultAdapterManager extends BaseItemMatchManager {
    public BusinessSearchResultAdapterManager(MultiItemViewDelegateManager pManager) {
        super(pManager);
    }

    @Override
    public void match(String tempString) {
        // A switch on a String throws NullPointerException when tempString is null.
        switch (tempString) {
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
                // Key 9 here, while the discovery feed uses 17 and discovery search uses 11 for
                // the same view.
                manager.addDelegate(9, new RecommendOneBigPicAvatarView());
                break;
            case "Video":
                manager.addDelegate(4, new RecommendVideoOneView());
                break;
            case "VideoAvatarLeft":
                manager.addDelegate(5, new RecommendVideoAvatarLeftView());
                break;
            case "ProjectCycle":
                // Project period, category and tag take 6, 7 and 8 in that order, the same as in
                // the discovery search manager.
                manager.addDelegate(6, new CommonProjectPeriodView());
                break;
            case "ProjectCategory":
                manager.addDelegate(7, new CommonProjectCategoryView());
                break;
            case "ProjectTag":
                manager.addDelegate(8, new CommonProjectTagView());
                break;
        }
    }
}
