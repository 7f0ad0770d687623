/*
 * Builds a lookup from item-type strings to the MultiItemBean classes used for multi-item lists,
 * offered as an ARouter provider at "/project/getBean". The constructor fetches four module
 * injectors by ARouter path and lets each one that is present add entries to the shared mBeans
 * map. init then adds this module's own entries, and getBean only reads the map. ARouter calls
 * init on a provider after constructing it, and HashMap.put replaces existing keys. So an entry
 * from init wins over an injector entry with the same key, and among injectors the later one wins.
 */
package com.quaneno.project.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quaneno.commonlib.bean.MultiItemBean;
import com.quaneno.commonlib.service.BeanInjectorService;
import com.quaneno.project.bean.found.ArticleOneBigPicBean;
import com.quaneno.project.bean.found.AttentionMultiPicBean;
import com.quaneno.project.bean.found.AttentionOneSmallPicBean;
import com.quaneno.project.bean.found.AttentionProjectOneBigPicBean;
import com.quaneno.project.bean.found.AttentionRecommendBean;
import com.quaneno.project.bean.found.AttentionUserBean;
import com.quaneno.project.bean.found.AttentionVideoBean;
import com.quaneno.project.bean.found.MyAttentionUserBean;
import com.quaneno.project.bean.found.OneBigPicAvatarBean;
import com.quaneno.project.bean.found.ProjectCategoryBean;
import com.quaneno.project.bean.found.ProjectPeriodBean;
import com.quaneno.project.bean.found.ProjectTagBean;
import com.quaneno.project.bean.found.RecommendArticleOneSmallPicBean;
import com.quaneno.project.bean.found.RecommendOneTitleMultiPicAvatarBean;
import com.quaneno.project.bean.found.RecommendOneTitleMultiPicBean;
import com.quaneno.project.bean.found.RecommendVideoAvatarLeftBean;
import com.quaneno.project.bean.found.RecommendVideoOneBean;
import com.quaneno.project.bean.found.VideoAvatarAverageBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述:获取多item对应的类
 */
@Route(path = "/project/getBean")
public class BeanInjectServiceImp implements BeanInjectorService {
    public static final String NAME = "businessBeanInjector";


    /**
     * Raw Class values keyed by type string; this one instance is handed to every injector, which
     * write into it directly.
     */
    Map<String, Class> mBeans = new HashMap<>();
    ModuleBeanInjectorService businessBeanInjector;
    ModuleBeanInjectorService personalBeanInjector;
    ModuleBeanInjectorService discoveryBeanInjector;
    ModuleBeanInjectorService messageBeanInjector;
    public BeanInjectServiceImp() {
        // Each navigation can yield null, for instance when no provider is registered at that
        // path; the null checks below then skip that module.
        businessBeanInjector =  (ModuleBeanInjectorService) ARouter.getInstance().build("/business/inject").navigation();
        personalBeanInjector = (ModuleBeanInjectorService) ARouter.getInstance().build("/personal/inject").navigation();
        discoveryBeanInjector = (ModuleBeanInjectorService) ARouter.getInstance().build("/discovery/inject").navigation();
        messageBeanInjector = (ModuleBeanInjectorService) ARouter.getInstance().build("/message/inject").navigation();
        // Injection runs personal, business, discovery, message in that order, so for a key
        // written by two modules the later module's class is kept.
        if(personalBeanInjector != null){
            personalBeanInjector.inject(mBeans);
        }
        if(businessBeanInjector != null){
            businessBeanInjector.inject(mBeans);
        }
        if(discoveryBeanInjector != null){
            discoveryBeanInjector.inject(mBeans);
        }
        if(messageBeanInjector != null){
            messageBeanInjector.inject(mBeans);
        }
    }
    @Override
    public Class<MultiItemBean> getBean(String type) {
        // Unchecked cast of the raw Class; an unknown or null type gives null, so callers must
        // handle a missing mapping.
        Class<MultiItemBean> multiItemBeanClass = mBeans.get(type);
        return multiItemBeanClass;
    }

    @Override
    public void init(Context context) {
        // The "x_x" key maps to the base MultiItemBean class itself.
        mBeans.put("x_x",MultiItemBean.class);
        mBeans.put("ProjectCategory", ProjectCategoryBean.class);
        mBeans.put("ProjectTag", ProjectTagBean.class);
        // Keys are matched as literal strings and need not match class names, e.g. "ProjectCycle"
        // resolves to ProjectPeriodBean and "VideoAvatarAround" to VideoAvatarAverageBean.
        mBeans.put("ProjectCycle", ProjectPeriodBean.class);
        mBeans.put("AttentionMultiPic",AttentionMultiPicBean.class);
        mBeans.put("ArticleOneBigPic",ArticleOneBigPicBean.class);
        mBeans.put("OneBigPicAvatar", OneBigPicAvatarBean.class);
        mBeans.put("AttentionRecommend", AttentionRecommendBean.class);
        mBeans.put("AttentionOneSmallPic", AttentionOneSmallPicBean.class);
        mBeans.put("AttentionOneBigPic", AttentionProjectOneBigPicBean.class);
        mBeans.put("AttentionVideo", AttentionVideoBean.class);
        mBeans.put("MultiPic", RecommendOneTitleMultiPicBean.class);
        mBeans.put("MultiPicAvatar", RecommendOneTitleMultiPicAvatarBean.class);
        mBeans.put("ArticleOneSmallPic", RecommendArticleOneSmallPicBean.class);
        mBeans.put("Video", RecommendVideoOneBean.class);
        mBeans.put("VideoAvatarLeft",RecommendVideoAvatarLeftBean.class);
        mBeans.put("VideoAvatarAround", VideoAvatarAverageBean.class);
        mBeans.put("User",AttentionUserBean.class);
        mBeans.put("UserFollow", MyAttentionUserBean.class);
    }

    /**
     * Implemented by other modules' providers; inject adds its type-to-class entries into the map
     * it is given rather than returning a new one.
     */
    public interface ModuleBeanInjectorService extends IProvider {

        void inject(Map<String , Class> beans);
    }

}
