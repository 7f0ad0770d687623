/*
 * Registers this module's bean classes under string keys in a map passed in by the shared
 * BeanInjectServiceImp injector, so code elsewhere can look up a class from a key string. The
 * ARouter path annotation makes the service reachable by route. init does no work, and inject
 * writes 23 fixed entries. Because Map.put replaces existing keys, a key that another module also
 * registers ends up with whichever class is written last. Keys are case-sensitive and must match
 * exactly as spelled here, for example "TitleSetcion" and "gallry".
 */
package com.quaneno.business.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quaneno.business.bean.AskBaseBean;
import com.quaneno.business.bean.BannerBean;
import com.quaneno.business.bean.BusinessChannelItemBean;
import com.quaneno.business.bean.BusinessGuideItemBean;
import com.quaneno.business.bean.BusinessTitleItemBean;
import com.quaneno.business.bean.CompanyBaseBean;
import com.quaneno.business.bean.EvaluateBean;
import com.quaneno.business.bean.GoldAdvisor;
import com.quaneno.business.bean.GoldBaseAdvisor;
import com.quaneno.business.bean.GuestBaseBean;
import com.quaneno.business.bean.GuestBean;
import com.quaneno.business.bean.MerchBaseBean;
import com.quaneno.business.bean.MerchBean;
import com.quaneno.business.bean.PlansBaseBean;
import com.quaneno.business.bean.ProjectDescBean;
import com.quaneno.business.bean.ProjectInfoBean;
import com.quaneno.business.bean.QudaoBaseBean;
import com.quaneno.business.bean.VideoBaseBean;
import com.quaneno.commonlib.bean.AnswerBaseBean;
import com.quaneno.commonlib.bean.DataBean;
import com.quaneno.commonlib.bean.ReplyChildBean;
import com.quaneno.commonlib.bean.Video;
import com.quaneno.project.bean.ImageBean;
import com.quaneno.project.service.BeanInjectServiceImp;

import java.util.Map;

/**
 * ARouter resolves this implementation through the path "/business/inject", so a changed path
 * breaks lookups made by that string.
 */
@Route(path = "/business/inject")
public class BusinessBeanInjectServiceImp implements BeanInjectServiceImp.ModuleBeanInjectorService{

    /**
     * Needs no Context or other setup, so inject can run as soon as the service is created.
     */
    @Override
    public void init(Context context) {

    }

    /**
     * 注册本模块的实体类
     *
     * @param mBeans 实体类映射
     */
    public void inject(Map<String, Class> mBeans) {
        //广场
        mBeans.put("BusinessChannel", BusinessChannelItemBean.class);
        //宝藏
        mBeans.put("BusinessGuide", BusinessGuideItemBean.class);
        //广场toolbar
        mBeans.put("TitleSetcion", BusinessTitleItemBean.class);
        //宝藏bannerHeader
        mBeans.put("banner", BannerBean.class);
        //项目概述
        mBeans.put("project_desc", ProjectDescBean.class);
        //项目评价
        mBeans.put("evaluate", EvaluateBean.class);
        //项目信息
        mBeans.put("project_info", ProjectInfoBean.class);
        //知识点
        mBeans.put("videos", VideoBaseBean.class);
        //公司信息
        mBeans.put("company", CompanyBaseBean.class);
        //融资计划
        mBeans.put("plans", PlansBaseBean.class);
        //渠道
        mBeans.put("qudao", QudaoBaseBean.class);
        //咨询推荐
        mBeans.put("merch", MerchBaseBean.class);
        //精选问答
        mBeans.put("ask_list", AskBaseBean.class);
        //黄金顾问推荐
        mBeans.put("adviser", GoldBaseAdvisor.class);
        //大咖点评
        mBeans.put("dianping", GuestBaseBean.class);
        //资讯详情
        mBeans.put("consultAtionDetails", DataBean.class);
        //视频评论详情
        mBeans.put("childReply", ReplyChildBean.class);
        //上传回答
        mBeans.put("answer", AnswerBaseBean.AnswerListBean.AnswerBean.class);
        //视频
        mBeans.put("videoType", Video.class);
        //专家观点
        mBeans.put("gallry", ImageBean.class);
        //项目界面推荐
        mBeans.put("projectMerch", MerchBean.class);
        //黄金顾问
        mBeans.put("goldConsultant", GoldAdvisor.class);
        //大咖点评
        mBeans.put("projectDianping", GuestBean.class);


    }
}
