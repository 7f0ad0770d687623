/*
 * Shows a company detail page: basic facts, tags, an expandable intro, up to three images,
 * business registration data, and a list of the company's projects. init reads the "url" intent
 * extra and asks SummariceCompanyPresenter to load it. The result comes back through onSuccess,
 * which stores it in companyBean and picks two entries out of its list by their tpl value:
 * "base_info" fills the header and detail views, and "self_all_project" builds one row per
 * project. Image clicks go to onClick, which looks up the "base_info" entry in companyBean again
 * and opens LargerImageActivity at the clicked index. onRetry repeats the request with the saved
 * url.
 */
package com.quaneno.business.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quaneno.business.R;
import com.quaneno.business.bean.CompanyBean;
import com.quaneno.business.bean.CompanyDataBean;
import com.quaneno.business.presenter.SummariceCompanyPresenter;
import com.quaneno.commonlib.base.view.IListViewResult;
import com.quaneno.commonlib.util.DateFormatUtil;
import com.quaneno.commonlib.util.ImageUtil;
import com.quaneno.project.base.ui.BaseProjectActivity;
import com.quaneno.project.bean.ImageBean;
import com.quaneno.project.manager.RouteManager;
import com.quaneno.project.ui.LargerImageActivity;
import com.quaneno.project.view.TitleBar;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Summarice 公司信息
 */
@Route(path = "/business/enterpriseInfo")
public class SummariceCorporateInformationActivity extends BaseProjectActivity<SummariceCompanyPresenter> implements IListViewResult<CompanyBean>, View.OnClickListener{
    /**
     * title_bar
     */
    private TitleBar title_bar;
    /**
     * 名字
     */
    private TextView tv_name;
    /**
     * 网址分隔线
     */
    private View line_web;
    /**
     * 展开全部
     */
    private ImageView iv_zhankai;
    /**
     * 公司信息
     */
    private TextView tv_address_title;
    /**
     * 地址
     */
    private TextView tv_address;
    /**
     * 网址标题
     */
    private TextView tv_web_title;
    /**
     * 网址
     */
    private TextView tv_web;
    /**
     * 工商信息
     */
    private TextView tv_business_title;
    /**
     * 注册时间
     */
    private TextView tv_register_time;
    /**
     * Value view for the registration time, filled in onSuccess with founded_time after
     * DateFormatUtil formats it; the view above it is only the label.
     */
    private TextView tv_register_time_value;
    /**
     * 注册资金
     */
    private TextView tv_register_money;
    /**
     * Value view for registered_capital, whose text is set as is.
     */
    private TextView tv_register_money_value;
    /**
     * 法人
     */
    private TextView tv_legal_person;
    /**
     * Value view for legal_person.
     */
    private TextView tv_legal_person_value;
    /**
     * 营业执照号
     */
    private TextView tv_card_number;
    /**
     * Value view for license_code.
     */
    private TextView tv_card_number_value;
    /**
     * 品牌资料
     */
    private TextView tv_xiangmu_jianjie;
    /**
     * 项目简介
     */
    private TextView tv_xiangmu_neirong;
    /**
     * 品牌优势
     */
    private TextView tv_youshi;
    /**
     * Body text for the excellence field; it is hidden together with its heading tv_youshi when
     * that field is empty.
     */
    private TextView tv_youshi_fenxi;
    /**
     * 政策支持
     */
    private TextView tv_zhichi;
    /**
     * 政策支持
     */
    private TextView tv_zhichi_zhengce;
    /**
     * 加盟条件
     */
    private TextView tv_jiameng_tiaojian;
    /**
     * 加盟条件
     */
    private TextView tv_jiameng;
    /**
     * 项目列表
     */
    private TextView tv_project_list;
    /**
     * 单张图片
     */
    private ImageView iv_single;
    /**
     * 图片
     */
    private ImageView iv_icon1;
    /**
     * 图片
     */
    private ImageView iv_icon2;
    /**
     * 图片
     */
    private ImageView iv_icon3;
    /**
     * Last result passed to onSuccess. It is assigned before the null check, so it can be null,
     * and onClick reads the image list from it again.
     */
    private CompanyBean companyBean;
    private LinearLayout ll_all_project;
    /**
     * Request address taken from the launching intent's "url" extra in init and reused by onRetry;
     * when it is empty no request is ever sent.
     */
    String url;
    /**
     * Bound in onSuccess rather than initView, so it stays null until a result with a "base_info"
     * entry arrives.
     */
    private TextView tv_intro_view;
    private FlowLayout fl_layout;
    /**
     * tpl value that marks the list entry holding the company's base information and images.
     */
    private String typeInfo = "base_info";
    /**
     * tpl value that marks the list entry holding the company's project list.
     */
    private String projectInfo = "self_all_project";

    @Override
    protected int getContentViewId() {
        return R.layout.summarice_activity_corporate_information;
    }

    @Override
    protected SummariceCompanyPresenter initPresenter() {
        return new SummariceCompanyPresenter();
    }

    @Override
    protected void initView() {
        title_bar = findViewById(R.id.title_bar);
        tv_name = findViewById(R.id.tv_name);
        line_web = findViewById(R.id.line_web);
        iv_zhankai = findViewById(R.id.iv_zhankai);
        tv_address_title = findViewById(R.id.tv_address_title);
        tv_address = findViewById(R.id.tv_address);
        tv_web_title = findViewById(R.id.tv_web_title);
        tv_web = findViewById(R.id.tv_web);
        tv_business_title = findViewById(R.id.tv_business_title);
        tv_register_time = findViewById(R.id.tv_register_time);
        tv_register_time_value = findViewById(R.id.tv_register_time_value);
        tv_register_money = findViewById(R.id.tv_register_money);
        tv_register_money_value = findViewById(R.id.tv_register_money_value);
        tv_legal_person = findViewById(R.id.tv_legal_person);
        tv_legal_person_value = findViewById(R.id.tv_legal_person_value);
        tv_card_number = findViewById(R.id.tv_card_number);
        tv_card_number_value = findViewById(R.id.tv_card_number_value);
        tv_xiangmu_jianjie = findViewById(R.id.tv_xiangmu_jianjie);
        tv_xiangmu_neirong = findViewById(R.id.tv_xiangmu_neirong);
        tv_youshi = findViewById(R.id.tv_youshi);
        tv_youshi_fenxi = findViewById(R.id.tv_youshi_fenxi);
        tv_zhichi_zhengce = findViewById(R.id.tv_zhichi_zhengce);
        tv_zhichi = findViewById(R.id.tv_zhichi);
        tv_jiameng_tiaojian = findViewById(R.id.tv_jiameng_tiaojian);
        tv_jiameng = findViewById(R.id.tv_jiameng);
        tv_project_list = findViewById(R.id.tv_project_list);
        fl_layout = findViewById(R.id.fl_layout);
        iv_icon1 = findViewById(R.id.iv_icon1);
        iv_icon2 = findViewById(R.id.iv_icon2);
        iv_icon3 = findViewById(R.id.iv_icon3);
        iv_single = findViewById(R.id.iv_single);
        ll_all_project = findViewById(R.id.ll_all_project);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void init() {
        // Without a non-empty "url" extra the presenter is never called and the views keep their
        // layout defaults.
        if (getIntent() != null) {
            url = getIntent().getStringExtra("url");
            if (!TextUtils.isEmpty(url)) {
                mPresenter.getCompanyData(url);
            }
        }
    }

    @Override
    public void onRetry() {
        // Runs the base retry handling first, then sends the same request again only if init saved
        // a url.
        super.onRetry();
        if (!TextUtils.isEmpty(url)) {
            mPresenter.getCompanyData(url);
        }
    }

    @Override
    public void onSuccess(CompanyBean baseListBean) {
        // Stored before the null check so that onClick always works from the most recent result.
        companyBean = baseListBean;
        if (baseListBean == null) {
            return;
        }
        // Entries are matched by tpl, so their position in the list does not matter, and only the
        // first matching entry is used.
        CompanyDataBean companBean = getCompanBean(typeInfo, baseListBean);
        if (companBean != null && companBean.data != null) {
            tv_name.setText(companBean.data.title);
            // Cleared first so that a second success, for example after onRetry, replaces the tags
            // instead of appending them.
            fl_layout.removeAllViews();
            if(companBean.data.tags != null){
                for (int i = 0; i < companBean.data.tags.size(); i++) {
                    // Inflated with fl_layout as the parent but not attached, so the item gets
                    // margin-capable layout params; the cast on the next line relies on this. Each
                    // tag then gets a left margin of dp_10.
                    TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.summarice_flow_item, fl_layout, false);
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
                    params.leftMargin = (int) getResources().getDimension(R.dimen.dp_10);
                    textView.setLayoutParams(params);
                    textView.setText(companBean.data.tags.get(i).name);
                    fl_layout.addView(textView);
                }
            }
            tv_intro_view = findViewById(R.id.tv_intro_view);
            tv_intro_view.setText(companBean.data.desc);
            // The line count is only known after layout, so the check is posted to run after it.
            // Text of more than 3 lines is cut to 3 and the expand icon is shown; otherwise the
            // icon is hidden.
            tv_intro_view.post(new Runnable() {
                @Override
                public void run() {
                    if (tv_intro_view.getLineCount() > 3) {
                        tv_intro_view.setMaxLines(3);
                        iv_zhankai.setVisibility(View.VISIBLE);
                    } else {
                        iv_zhankai.setVisibility(View.GONE);
                    }
                }
            });

            // Expanding removes the line limit entirely and hides the icon. Nothing here collapses
            // the text again.
            iv_zhankai.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_intro_view.setMaxLines(Integer.MAX_VALUE);
                    iv_zhankai.setVisibility(View.GONE);
                }
            });
            // Image layout by count: 1 image uses iv_single; 2 or more use iv_icon1 to iv_icon3 by
            // index. For example, 5 images fill all three views and images 4 and 5 are not shown,
            // while 2 images set only iv_icon1 and iv_icon2, leaving iv_icon3 at whatever
            // visibility it already had.
            if (companBean.data.imgs != null && companBean.data.imgs.size() > 0) {
                iv_single.setVisibility(View.GONE);
                if (companBean.data.imgs.size() > 1) {
                    for (int i = 0; i < companBean.data.imgs.size(); i++) {
                        switch (i) {
                            case 0:
                                iv_icon1.setVisibility(View.VISIBLE);
                                ImageUtil.showImage(this, 0, companBean.data.imgs.get(i).img, iv_icon1);
                                iv_icon1.setOnClickListener(this);
                                break;
                            case 1:
                                iv_icon2.setVisibility(View.VISIBLE);
                                ImageUtil.showImage(this, 0, companBean.data.imgs.get(i).img, iv_icon2);
                                iv_icon2.setOnClickListener(this);
                                break;
                            case 2:
                                iv_icon3.setVisibility(View.VISIBLE);
                                ImageUtil.showImage(this, 0, companBean.data.imgs.get(i).img, iv_icon3);
                                iv_icon3.setOnClickListener(this);
                                break;
                        }
                    }
                } else {
                    iv_single.setVisibility(View.VISIBLE);
                    ImageUtil.showImage(this, 0, companBean.data.imgs.get(0).img, iv_single);
                    iv_icon1.setVisibility(View.GONE);
                    iv_icon2.setVisibility(View.GONE);
                    iv_icon3.setVisibility(View.GONE);
                    iv_single.setOnClickListener(this);
                }
            }else {
                iv_icon1.setVisibility(View.GONE);
                iv_icon2.setVisibility(View.GONE);
                iv_icon3.setVisibility(View.GONE);
                iv_single.setVisibility(View.GONE);
            }
            tv_address.setText(companBean.data.address);
            // The website title, the divider and the value are shown or hidden together, depending
            // only on whether website is empty.
            if (TextUtils.isEmpty(companBean.data.website)) {
                tv_web_title.setVisibility(View.GONE);
                line_web.setVisibility(View.GONE);
                tv_web.setVisibility(View.GONE);
            } else {
                tv_web.setText(companBean.data.website);
                tv_web.setVisibility(View.VISIBLE);
                line_web.setVisibility(View.VISIBLE);
                tv_web_title.setVisibility(View.VISIBLE);
            }
            //注册时间
            tv_register_time_value.setText(DateFormatUtil.formatDate(companBean.data.founded_time));
            //注册资金
            tv_register_money_value.setText(companBean.data.registered_capital);
            //法人
            tv_legal_person_value.setText(companBean.data.legal_person);
            //营业执照号
            tv_card_number_value.setText(companBean.data.license_code);
            // An empty field hides both the heading and the body. A non-empty one only sets the
            // text, so its visibility comes from the layout, or from an earlier hide.
            if(TextUtils.isEmpty(companBean.data.project_desc)){
                tv_xiangmu_jianjie.setVisibility(View.GONE);
                tv_xiangmu_neirong.setVisibility(View.GONE);
            }else {
                //项目内容
                tv_xiangmu_neirong.setText(companBean.data.project_desc);
            }
            // Same rule as above, applied to the advantages section.
            if (TextUtils.isEmpty(companBean.data.excellence)) {
                tv_youshi.setVisibility(View.GONE);
                tv_youshi_fenxi.setVisibility(View.GONE);
            } else {
                tv_youshi_fenxi.setText(companBean.data.excellence);
            }
            // Same rule, applied to the policy section.
            if (TextUtils.isEmpty(companBean.data.policy)) {
                tv_zhichi.setVisibility(View.GONE);
                tv_zhichi_zhengce.setVisibility(View.GONE);
            } else {
                tv_zhichi_zhengce.setText(companBean.data.policy);
            }
            // Same rule, applied to the joining conditions section.
            if (TextUtils.isEmpty(companBean.data.join_condition)) {
                tv_jiameng.setVisibility(View.GONE);
                tv_jiameng_tiaojian.setVisibility(View.GONE);
            } else {
                tv_jiameng_tiaojian.setText(companBean.data.join_condition);
            }
        }
        // Declared final because each row's click listener reads it later to find that row's
        // action.
        final CompanyDataBean projectListBean = getCompanBean(projectInfo, baseListBean);
        // The heading is shown whenever the nested list exists, even if it is empty; with 0
        // projects it reads 企业全部项目(0) and no rows are added.
        if (projectListBean != null && projectListBean.data != null && projectListBean.data.data != null) {
            tv_project_list.setVisibility(View.VISIBLE);
            tv_project_list.setText("企业全部项目("+projectListBean.data.data.size()+")");
            // Rows are rebuilt from scratch on each success, one inflated
            // summarice_project_item_into view per project, showing title, investment,
            // industry_name and payback.
            ll_all_project.removeAllViews();
            for (int i = 0; i < projectListBean.data.data.size(); i++) {
                View inflate = LayoutInflater.from(this).inflate(R.layout.summarice_project_item_into, ll_all_project, false);
                TextView tv_project_name = inflate.findViewById(R.id.tv_project_name);
                tv_project_name.setText(projectListBean.data.data.get(i).title);
                TextView tv_project_money = inflate.findViewById(R.id.tv_project_money);
                tv_project_money.setText(projectListBean.data.data.get(i).investment);
                TextView tv_xiangmu_leibie = inflate.findViewById(R.id.tv_xiangmu_leibie);
                tv_xiangmu_leibie.setText(projectListBean.data.data.get(i).industry_name);
                TextView tv_xiangmu_zhjouqi= inflate.findViewById(R.id.tv_xiangmu_zhjouqi);
                tv_xiangmu_zhjouqi.setText(projectListBean.data.data.get(i).payback);
                // Copy of the loop index for the listener to capture, so each row routes through
                // RouteManager to its own project's action.
                final int finalI = i;
                inflate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouteManager.route(projectListBean.data.data.get(finalI).action);
                    }
                });
                ll_all_project.addView(inflate);
            }
        } else {
            // Reached when the "project" entry, its data or its nested list is missing. Only the
            // heading is hidden here.
            tv_project_list.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(String error) {

    }

    /**
     * Linear search of baseListBean.list for the first entry whose tpl equals type. It returns
     * null when the list is null or nothing matches. baseListBean itself must not be null, since
     * it is dereferenced without a check.
     */
    private CompanyDataBean getCompanBean(String type, CompanyBean baseListBean) {
        List<CompanyDataBean> list = baseListBean.list;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).tpl.equals(type)) {
                    return list.get(i);
                }
            }
        }
        return null;
    }

    /**
     * Maps each image view to a start index for the viewer: iv_single and iv_icon1 open at 0,
     * iv_icon2 at 1, iv_icon3 at 2. The image list is looked up again through getCompanBean on the
     * stored companyBean.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_single) {
            CompanyDataBean companBean = getCompanBean(typeInfo, companyBean);
            if(companBean.data.imgs != null && companBean.data.imgs.size()>0){
                // putParcelableArrayListExtra needs an ArrayList, hence the cast, which only
                // succeeds if imgs really is an ArrayList at runtime.
                ArrayList<ImageBean> main_product_data = (ArrayList<ImageBean>)companBean.data.imgs;
                startImageActivity(0,main_product_data);
            }
        }else if(v.getId() == R.id.iv_icon1){
            CompanyDataBean companBean = getCompanBean(typeInfo, companyBean);
            if(companBean.data.imgs != null && companBean.data.imgs.size()>0){
                ArrayList<ImageBean> main_product_data = (ArrayList<ImageBean>)companBean.data.imgs;
                startImageActivity(0,main_product_data);
            }
        }else if(v.getId() == R.id.iv_icon2){
            CompanyDataBean companBean = getCompanBean(typeInfo, companyBean);
            if(companBean.data.imgs != null && companBean.data.imgs.size()>0){
                ArrayList<ImageBean> main_product_data = (ArrayList<ImageBean>)companBean.data.imgs;
                startImageActivity(1,main_product_data);
            }
        }else if(v.getId() == R.id.iv_icon3){
            CompanyDataBean companBean = getCompanBean(typeInfo, companyBean);
            if(companBean.data.imgs != null && companBean.data.imgs.size()>0){
                ArrayList<ImageBean> main_product_data = (ArrayList<ImageBean>)companBean.data.imgs;
                startImageActivity(2,main_product_data);
            }
        }
    }
    /**
     * Opens LargerImageActivity with the whole image list under "imageList" and the starting index
     * under "current_position", so the viewer can page through all images from the clicked one.
     */
    private void startImageActivity(int position, ArrayList<ImageBean> data){
        Intent intent = new Intent(this, LargerImageActivity.class);
        intent.putParcelableArrayListExtra("imageList",data);
        intent.putExtra("current_position", position);
        startActivity(intent);
    }
}
