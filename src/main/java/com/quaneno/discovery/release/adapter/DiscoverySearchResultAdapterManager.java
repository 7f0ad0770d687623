/*
 * Maps type names in discovery search results to item delegates with keys 0 to 11, each used once.
 * Most views are built with a true argument, unlike the discovery feed and business search
 * managers, which use no-argument constructors. What the flag changes is decided inside those view
 * classes. OneBigPicAvatar and User are built without it. Only this manager handles User, which
 * maps to AttentionUserView, and names not listed register nothing.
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
import com.quaneno.project.item.found.VideoAvatarAverageView;
import com.quaneno.project.item.personal.AttentionUserView;

public class DiscoverySearchResultAdapterManager extends BaseItemMatchManager {
    public DiscoverySearchResultAdapterManager(MultiItemViewDelegateManager pManager) {
        super(pManager);
    }

    @Override
    public void match(String tempString) {
        // A null tempString throws NullPointerException in this String switch.
        switch (tempString) {
            case "MultiPic":
                // The true argument passed here and in the other cases except OneBigPicAvatar and
                // User is what sets these delegates apart from the same views in the other
                // managers.
                manager.addDelegate(0, new RecommendOneTitleMultiPicView(true));
                break;
            case "MultiPicAvatar":
                manager.addDelegate(1, new RecommendOneTitleMultiPicAvatarView(true));
                break;
            case "ArticleOneSmallPic":
                manager.addDelegate(2, new RecommendArticleOneSmallPicView(true));
                break;
            case "ArticleOneBigPic":
                manager.addDelegate(3, new RecommendArticleOneBigPicView(true));
                break;
            case "OneBigPicAvatar":
                // OneBigPicAvatar takes the last key, 11, and uses the no-argument constructor.
                manager.addDelegate(11, new RecommendOneBigPicAvatarView());
                break;
            case "Video":
                manager.addDelegate(4, new RecommendVideoOneView(true));
                break;
            case "VideoAvatarLeft":
                manager.addDelegate(5, new RecommendVideoAvatarLeftView(true));
                break;
            case "ProjectCycle":
                manager.addDelegate(6, new CommonProjectPeriodView(true));
                break;
            case "ProjectCategory":
                manager.addDelegate(7, new CommonProjectCategoryView(true));
                break;
            case "ProjectTag":
                manager.addDelegate(8, new CommonProjectTagView(true));
                break;
            case "User":
                // Key 9 goes to user rows here, while the business search manager puts
                // OneBigPicAvatar at 9.
                manager.addDelegate(9, new AttentionUserView());
                break;
            case "VideoAvatarAround":
                manager.addDelegate(10, new VideoAvatarAverageView(true));
                break;
        }
    }
}
