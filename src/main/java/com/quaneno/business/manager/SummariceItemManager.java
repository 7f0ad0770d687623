/*
 * Registers list-item view delegates for a detail page. match takes a template key and adds the
 * matching delegate to the inherited manager under a fixed integer view type from 0 to 23. Most
 * delegates are single instances held in fields. They are created either when the fields are
 * initialized or in the constructor, where the two that report clicks get the listener passed in.
 * The four attention views are instead built anew on each matching call. A caller constructs the
 * manager once, then calls match for each key its list needs.
 */
package com.quaneno.business.manager;

import com.quaneno.business.adapter.items.BanalerSummariceItemView;
import com.quaneno.business.adapter.items.SumariceCommentItemView;
import com.quaneno.business.adapter.items.SummariceAnswerItemView;
import com.quaneno.business.adapter.items.SummariceBaseInformationItemView;
import com.quaneno.business.adapter.items.SummariceCertifiedMemberItemView;
import com.quaneno.business.adapter.items.SummariceFranchiseeSaysItemView;
import com.quaneno.business.adapter.items.SummariceFranchiseeSaysListItem;
import com.quaneno.business.adapter.items.SummariceGallryItemView;
import com.quaneno.business.adapter.items.SummariceGoldAdvisorItemView;
import com.quaneno.business.adapter.items.SummariceGoldAdvisorListItem;
import com.quaneno.business.adapter.items.SummariceGuestReviewsItemView;
import com.quaneno.business.adapter.items.SummariceGuestReviewsListItem;
import com.quaneno.business.adapter.items.SummariceHotquestionAnswerItemView;
import com.quaneno.business.adapter.items.SummariceInformationItemView;
import com.quaneno.business.adapter.items.SummariceInvestmentInformationItemView;
import com.quaneno.business.adapter.items.SummariceProfitforecastItemView;
import com.quaneno.business.adapter.items.SummariceRegistrationInformationItemView;
import com.quaneno.business.adapter.items.SummariceVideoItemView;
import com.quaneno.business.adapter.items.SummariceVideoMationItemView;
import com.quaneno.business.adapter.items.SummriceVideoListItem;
import com.quaneno.commonlib.base.adapter.MultiItemViewDelegateManager;
import com.quaneno.commonlib.base.adapter.OnItemClickListener;
import com.quaneno.project.adapter.BaseItemMatchManager;
import com.quaneno.project.item.found.AttentionMultiPicView;
import com.quaneno.project.item.found.AttentionOneSmallPicView;
import com.quaneno.project.item.found.AttentionProjectOneBigPicView;
import com.quaneno.project.item.found.AttentionVideoView;

public class SummariceItemManager extends BaseItemMatchManager {

    /**
     * Template keys that match compares against tpl. They must stay distinct, because Java rejects
     * a switch on String whose case labels repeat a value.
     */
    public static final String TYPE_BANNER_TOP = "banner";
    public static final String TYPE_REGISRATION = "project_desc";
    public static final String TYPE_PROFITFORECASE = "evaluate";
    public static final String TYPE_BASE_INFOMATION = "project_info";
    /**
     * "videoType" selects the video list item at view type 16, while "videos" below selects the
     * single video item at view type 4.
     */
    public static final String TYPE_VIDEO = "videoType";
    public static final String TYPE_VIDEOITEM = "videos";

    public static final String TYPE_SUMMARICE_INFOMATION = "company";

    public static final String TYPE_INVESTMENT_INFOMATION = "plans";

    public static final String TYPE_CERTIFIED_MEMBER = "qudao";

    public static final String TYPE_FRANCHISEEE_SAYS = "merch";

    public static final String TYPE_HOT_QUESTION_ANSWER = "ask_list";

    public static final String TYPE_GOLD_ADVISOR = "adviser";

    public static final String TYPE_GOLD_CONS_LIST = "goldConsultant";

    public static final String TYPE_GUEST_REVIEWS = "dianping";

    public static final String TYPE_GUEST_REVIEW = "projectDianping";

    public static final String TYPE_SHAUNG_SHUO = "projectMerch";

    public static final String TYPE_CONS = "consultAtionDetails";

    public static final String TYPE_CHILD_CONS = "childReply";

    public static final String TYPE_GRADDLY = "gallry";
    public static final String TYPE_ANSWER = "answer";

    /**
     * These delegates take no constructor arguments, so they are built when the fields are
     * initialized. match hands these same instances to the manager each time their key appears.
     */
    BanalerSummariceItemView banalerSummariceItemView = new BanalerSummariceItemView();
    SummariceRegistrationInformationItemView summariceRegistrationInformationItemView = new SummariceRegistrationInformationItemView();
    SummariceProfitforecastItemView summariceProfitforecastItemView = new SummariceProfitforecastItemView();
    SummariceBaseInformationItemView summariceBaseInformationItemView = new SummariceBaseInformationItemView();
    SummariceVideoItemView summariceVideoItemView = new SummariceVideoItemView();
    SummariceInformationItemView summariceInformationItemView = new SummariceInformationItemView();
    SummariceInvestmentInformationItemView summariceInvestmentInformationItemView = new SummariceInvestmentInformationItemView();
    SummariceCertifiedMemberItemView summariceCertifiedMemberItemView = new SummariceCertifiedMemberItemView();
    SummariceFranchiseeSaysItemView summariceFranchiseeSaysItemView = new SummariceFranchiseeSaysItemView();
    SummariceHotquestionAnswerItemView summariceHotquestionAnswerItemView = new SummariceHotquestionAnswerItemView();
    SummariceGoldAdvisorItemView summariceGoldAdvisorItemView = new SummariceGoldAdvisorItemView();
    SummariceGuestReviewsItemView summariceGuestReviewsItemView = new SummariceGuestReviewsItemView();
    /**
     * These fields are assigned in the constructor and are null before it runs. The video-mation
     * view and the comment view receive the click listener there.
     */
    SummariceVideoMationItemView summariceVideoMationItemView;
    SummariceGallryItemView summariceGallryItemView;
    SummariceAnswerItemView summariceAnswerItemView;
    SumariceCommentItemView sumariceCommentItemView;
    SummriceVideoListItem summriceVideoListItem;
    SummariceFranchiseeSaysListItem summariceFranchiseeSaysListItem;
    SummariceGoldAdvisorListItem summariceGoldAdvisorListItem;
    SummariceGuestReviewsListItem summariceGuestReviewsListItem;

    /**
     * Returns the same instance that match registers for "videoType" under view type 16, so a
     * caller can reach the delegate that is actually in use.
     */
    public SummriceVideoListItem getSummriceVideoListItem() {
        return summriceVideoListItem;
    }

    /**
     * super receives the delegate manager before any field is assigned. The listener is passed on
     * only to the two delegates that take one; the manager keeps no reference to it.
     */
    public SummariceItemManager(MultiItemViewDelegateManager delegateManagers, OnItemClickListener listener) {
        super(delegateManagers);
        summariceVideoMationItemView = new SummariceVideoMationItemView(listener);
        summariceGallryItemView = new SummariceGallryItemView();
        summariceAnswerItemView = new SummariceAnswerItemView();
        sumariceCommentItemView = new SumariceCommentItemView(listener);
        summriceVideoListItem = new SummriceVideoListItem();
        summariceFranchiseeSaysListItem = new SummariceFranchiseeSaysListItem();
        summariceGoldAdvisorListItem = new SummariceGoldAdvisorListItem();
        summariceGuestReviewsListItem = new SummariceGuestReviewsListItem();
    }

    /**
     * Adds at most one delegate per call. For example, match("plans") adds the
     * investment-information view under type 6. A key with no case falls through without
     * registering anything, and a null tpl throws NullPointerException because Java switches on a
     * String by calling hashCode on it.
     */
    @Override
    public void match(String tpl) {
        switch (tpl) {
            case TYPE_BANNER_TOP:
                manager.addDelegate(0, banalerSummariceItemView);
                break;
            case TYPE_REGISRATION:
                manager.addDelegate(1, summariceRegistrationInformationItemView);
                break;
            case TYPE_PROFITFORECASE:
                manager.addDelegate(2, summariceProfitforecastItemView);
                break;
            case TYPE_BASE_INFOMATION:
                manager.addDelegate(3, summariceBaseInformationItemView);
                break;
            case TYPE_VIDEOITEM:
                manager.addDelegate(4, summariceVideoItemView);
                break;
            case TYPE_SUMMARICE_INFOMATION:
                manager.addDelegate(5, summariceInformationItemView);
                break;
            case TYPE_INVESTMENT_INFOMATION:
                manager.addDelegate(6, summariceInvestmentInformationItemView);
                break;
            case TYPE_CERTIFIED_MEMBER:
                manager.addDelegate(7, summariceCertifiedMemberItemView);
                break;
            case TYPE_FRANCHISEEE_SAYS:
                manager.addDelegate(8, summariceFranchiseeSaysItemView);
                break;
            case TYPE_HOT_QUESTION_ANSWER:
                manager.addDelegate(9, summariceHotquestionAnswerItemView);
                break;
            case TYPE_GOLD_ADVISOR:
                manager.addDelegate(10, summariceGoldAdvisorItemView);
                break;
            case TYPE_GUEST_REVIEWS:
                manager.addDelegate(11, summariceGuestReviewsItemView);
                break;
            // The "consultAtionDetails" key uses the video-mation delegate, which holds the click
            // listener.
            case TYPE_CONS:
                manager.addDelegate(12, summariceVideoMationItemView);
                break;
            case TYPE_GRADDLY:
                manager.addDelegate(13, summariceGallryItemView);
                break;
            case TYPE_ANSWER:
                manager.addDelegate(14, summariceAnswerItemView);
                break;
            // The "childReply" key uses the comment delegate, which also holds the click listener.
            case TYPE_CHILD_CONS:
                manager.addDelegate(15, sumariceCommentItemView);
                break;
            // Registers the same instance that getSummriceVideoListItem returns.
            case TYPE_VIDEO:
                manager.addDelegate(16, summriceVideoListItem);
                break;
            case TYPE_SHAUNG_SHUO:
                manager.addDelegate(17, summariceFranchiseeSaysListItem);
                break;
            case TYPE_GOLD_CONS_LIST:
                manager.addDelegate(18, summariceGoldAdvisorListItem);
                break;
            case TYPE_GUEST_REVIEW:
                manager.addDelegate(19, summariceGuestReviewsListItem);
                break;
            // The attention keys are literals with no constants. Each call builds a new delegate
            // with the flag true instead of reusing a field, so matching the same key twice passes
            // two different objects under the same view type.
            case "AttentionOneBigPic":
                AttentionProjectOneBigPicView attentionProjectOneBigPicView = new AttentionProjectOneBigPicView(true);
                manager.addDelegate(20, attentionProjectOneBigPicView);
                break;
            case "AttentionMultiPic":
                AttentionMultiPicView attentionMultiPicView = new AttentionMultiPicView(true);
                manager.addDelegate(21, attentionMultiPicView);
                break;
            case "AttentionVideo":
                AttentionVideoView attentionVideoView = new AttentionVideoView(true);
                manager.addDelegate(22, attentionVideoView);
                break;
            case "AttentionOneSmallPic":
                AttentionOneSmallPicView attentionOneSmallPicView = new AttentionOneSmallPicView(true);
                manager.addDelegate(23, attentionOneSmallPicView);
                break;
        }
    }
}
