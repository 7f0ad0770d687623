/*
 * Maps type names in the discovery feed to item view delegates, registering a new view with the
 * inherited manager under a key from 0 to 17, each key used once. Besides the shared
 * recommendation and project views, it covers the attention feed, including login and empty
 * placeholders from this module's own item package. Names not listed register nothing. Keys are
 * chosen per manager, and ProjectCategory and ProjectTag here take 8 and 7, the reverse of both
 * search managers, so keys cannot be copied from one manager to another unchecked.
 */
package com.quaneno.discovery.release.adapter;

import com.quaneno.commonlib.base.adapter.MultiItemViewDelegateManager;
import com.quaneno.discovery.release.ui.item.AttentionEmptyView;
import com.quaneno.discovery.release.ui.item.AttentionLoginView;
import com.quaneno.project.adapter.BaseItemMatchManager;
import com.quaneno.project.item.found.AttentionMultiPicView;
import com.quaneno.project.item.found.AttentionOneSmallPicView;
import com.quaneno.project.item.found.AttentionProjectOneBigPicView;
import com.quaneno.project.item.found.AttentionRecommendView;
import com.quaneno.project.item.found.AttentionVideoView;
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

public class DiscoveryItemManager extends BaseItemMatchManager {
    public DiscoveryItemManager(MultiItemViewDelegateManager pManager) {
        super(pManager);
    }

    @Override
    public void match(String tempString) {
        // A null type name makes this String switch throw NullPointerException.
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
                // 17 is the highest key; the attention cases fill 9 to 16, so this view sits above
                // them.
                manager.addDelegate(17, new RecommendOneBigPicAvatarView());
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
                // Category gets 8 and tag gets 7 here, swapped compared with the two search-result
                // managers.
                manager.addDelegate(8, new CommonProjectCategoryView());
                break;
            case "ProjectTag":
                manager.addDelegate(7, new CommonProjectTagView());
                break;
            case "AttentionOneBigPic":
                // Like every other case, this builds a new delegate on each call rather than
                // reusing one.
                AttentionProjectOneBigPicView attentionProjectOneBigPicView = new AttentionProjectOneBigPicView();
                manager.addDelegate(9,attentionProjectOneBigPicView);
                break;
            case "AttentionMultiPic":
                AttentionMultiPicView attentionMultiPicView = new AttentionMultiPicView();
                manager.addDelegate(10, attentionMultiPicView);
                break;
            case "AttentionVideo":
                AttentionVideoView attentionVideoView = new AttentionVideoView();
                manager.addDelegate(11, attentionVideoView);
                break;
            case "AttentionOneSmallPic":
                AttentionOneSmallPicView attentionOneSmallPicView = new AttentionOneSmallPicView();
                manager.addDelegate(12, attentionOneSmallPicView);
                break;
            case "AttentionRecommend":
                AttentionRecommendView attentionRecommendView = new AttentionRecommendView();
                manager.addDelegate(13, attentionRecommendView);
                break;
            case "VideoAvatarAround":
                // Key 14 maps VideoAvatarAround to VideoAvatarAverageView; the discovery search
                // manager maps the same name under key 10.
                manager.addDelegate(14, new VideoAvatarAverageView());
                break;
            case "AttentionLogin":
                // The login and empty placeholders come from the discovery module's ui.item
                // package, not the shared project item views.
                manager.addDelegate(15, new AttentionLoginView());
                break;
            case "AttentionEmpty":
                manager.addDelegate(16, new AttentionEmptyView());
                break;
        }
    }
}
