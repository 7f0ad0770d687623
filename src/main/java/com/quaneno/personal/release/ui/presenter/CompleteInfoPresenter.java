/*
 * Submits supplementary profile data (gender, age group, investment budget, interests). Once the
 * server accepts it, each submitted code is turned into a display label for the view. modifyInfo
 * builds the request map and subscribes on the IO scheduler, bound to the fragment's destruction.
 * The four private refresh helpers run only in onNext, followed by success(). Each helper skips a
 * null or empty code, so a field left blank gets no refresh call. Errors are shown as a toast and
 * make no view call.
 */
package com.quaneno.personal.release.ui.presenter;

import android.text.TextUtils;

import com.quaneno.commonlib.base.presenter.BasePresenter;
import com.quaneno.commonlib.bean.BaseBean;
import com.quaneno.commonlib.util.NetErrorUtil;
import com.quaneno.personal.release.model.PersonalModel;
import com.quaneno.personal.release.ui.view.ICompleteInfoView;
import com.quaneno.project.bean.EmptyBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 补充资料Presenter
 */
public class CompleteInfoPresenter extends BasePresenter<ICompleteInfoView> {

    public void modifyInfo(String gender, String ageGroup, String investments, String interest){
        Map<String,Object> map = new HashMap<>();
        map.put("gender",gender);
        map.put("age_group",ageGroup);
        map.put("investments",investments);
        // The interest codes go out under the key industrys. refreshInterest later parses the same
        // comma-separated string.
        map.put("industrys",interest);
        PersonalModel.modifyInfo(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(mMvpView.bindFragmentDestroy()).subscribe(new Observer<BaseBean<EmptyBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseBean<EmptyBean> emptyBeanBaseBean) {
                // Labels are refreshed from the values that were sent, not from the response,
                // whose data is an EmptyBean.
                refreshGender(gender);
                refreshAge(ageGroup);
                refreshBudget(investments);
                refreshInterest(interest);
                mMvpView.success();
            }

            @Override
            public void onError(Throwable e) {
                NetErrorUtil.Toast(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }


    private void refreshGender(String gender){

        if (!TextUtils.isEmpty(gender)){

            // Any non-empty value other than "1" maps to the second label, so both "2" and "0"
            // give 女.
            mMvpView.refreshGender(gender.equals("1") ? "男" : "女");
        }
    }



    private void refreshAge(String ageGroup){

        if (!TextUtils.isEmpty(ageGroup)){

            // Only codes 1 to 4 have labels; any other value, such as "5", makes no
            // refreshAgeGroup call.
            if ("1".equals(ageGroup)){
                mMvpView.refreshAgeGroup("90后");
            }else if ("2".equals(ageGroup)){
                mMvpView.refreshAgeGroup("80后");
            }else if ("3".equals(ageGroup)){
                mMvpView.refreshAgeGroup("70后");
            }else if ("4".equals(ageGroup)){
                mMvpView.refreshAgeGroup("其他");
            }
        }
    }


    private void refreshBudget(String budget){

        if (!TextUtils.isEmpty(budget)){

            // Codes 1 to 6 map to rising budget ranges; any other value makes no
            // refreshInvestments call.
            if ("1".equals(budget)){
                mMvpView.refreshInvestments("3万以下");
            }else if ("2".equals(budget)){
                mMvpView.refreshInvestments("3-5万");
            }else if ("3".equals(budget)){
                mMvpView.refreshInvestments("5-10万");
            }else if ("4".equals(budget)){
                mMvpView.refreshInvestments("10-20万");
            }else if ("5".equals(budget)){
                mMvpView.refreshInvestments("20-50万");
            }else if ("6".equals(budget)){
                mMvpView.refreshInvestments("50万以上");
            }
        }
    }


    private void refreshInterest(String interest){

        if (!TextUtils.isEmpty(interest)){

            StringBuilder sb = new StringBuilder();
            // Codes are split on commas without trimming, so " 16" with a leading space matches
            // none of the checks.
            String[] interests = interest.split(",");
            for (String in : interests){
                if ("1".equals(in)){
                    // An empty builder means no label has been added yet, so only the first label
                    // goes in without a leading 、. For "1,23,99" the result is 美食、服饰: the
                    // unmatched 99 is skipped, and a repeated code is appended again.
                    if (sb.length() == 0){
                        sb.append("美食");
                    }else {
                        sb.append("、美食");
                    }
                }


                if ("16".equals(in)){
                    if (sb.length() == 0){
                        sb.append("饮品");
                    }else {
                        sb.append("、饮品");
                    }
                }


                if ("23".equals(in)){
                    if (sb.length() == 0){
                        sb.append("服饰");
                    }else {
                        sb.append("、服饰");
                    }
                }


                if ("31".equals(in)){
                    if (sb.length() == 0){
                        sb.append("母婴");
                    }else {
                        sb.append("、母婴");
                    }
                }


                if ("39".equals(in)){
                    if (sb.length() == 0){
                        sb.append("环保");
                    }else {
                        sb.append("、环保");
                    }
                }


                if ("47".equals(in)){
                    if (sb.length() == 0){
                        sb.append("家装");
                    }else {
                        sb.append("、家装");
                    }
                }


                if ("53".equals(in)){
                    if (sb.length() == 0){
                        sb.append("生活");
                    }else {
                        sb.append("、生活");
                    }
                }


                if ("61".equals(in)){
                    if (sb.length() == 0){
                        sb.append("饰品");
                    }else {
                        sb.append("、饰品");
                    }
                }


                if ("73".equals(in)){
                    if (sb.length() == 0){
                        sb.append("教育");
                    }else {
                        sb.append("、教育");
                    }
                }


                if ("82".equals(in)){
                    if (sb.length() == 0){
                        sb.append("美容");
                    }else {
                        sb.append("、美容");
                    }
                }
            }



            // This runs even when no code matched, in which case the view receives an empty
            // string.
            mMvpView.refreshInterest(sb.toString());
        }
    }
}
