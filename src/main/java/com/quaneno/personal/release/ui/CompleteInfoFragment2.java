/*
 * Runs the second page of the profile form: an investment budget chosen in a radio group and
 * interests checked in a multi-check layout. init restores both from the locally stored user, and
 * refresh restores them from server data, matching stored text against string resources. Every
 * selection change asks the activity to recheck all four required answers, and the activity
 * toggles the finish button through completable and uncompletable. Tapping finish gathers the
 * page-one codes through the activity together with this page's codes and passes them to the
 * presenter. The refresh methods write individual fields back into the single local user record.
 */
package com.quaneno.personal.release.ui;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.quaneno.commonlib.util.ToastUtil;
import com.quaneno.personal.R;
import com.quaneno.personal.release.ui.presenter.CompleteInfoPresenter;
import com.quaneno.personal.release.ui.view.ICompleteInfoView;
import com.quaneno.project.base.ui.BaseProjectFragment;
import com.quaneno.project.bean.FastLoginBean;
import com.quaneno.project.db.DBService;
import com.quaneno.project.db.bean.User;
import com.quaneno.project.db.greendao.UserDao;
import com.quaneno.project.view.CheckBoxLinearLayoutEx;

public class CompleteInfoFragment2 extends BaseProjectFragment<CompleteInfoPresenter> implements
        ICompleteInfoView, View.OnClickListener, RadioGroup.OnCheckedChangeListener, CheckBoxLinearLayoutEx
        .OnCheckChangeListener {

    /**
     * Budget choices, one of which may be checked at a time.
     */
    private RadioGroup rg_choice;
    /**
     * Interest boxes. Several can be checked at once, and they are read back as a single string.
     */
    private CheckBoxLinearLayoutEx rg_interest;

    /**
     * Finish button. Only the activity changes its enabled state, through completable and
     * uncompletable.
     */
    private View finish;

    public static Fragment newInstance() {
        return new CompleteInfoFragment2();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.personal_fragment_complete_info2;
    }

    @Override
    protected CompleteInfoPresenter initPresenter() {
        return new CompleteInfoPresenter();
    }

    @Override
    protected void initView() {
        rg_choice = (RadioGroup) mRootView.findViewById(R.id.rg_choice);
        rg_interest = (CheckBoxLinearLayoutEx) mRootView.findViewById(R.id.rg_interest);
        finish = mRootView.findViewById(R.id.tv_finish);
    }

    @Override
    protected void initListener() {
        finish.setOnClickListener(this);
        rg_choice.setOnCheckedChangeListener(this);
        rg_interest.setOnCheckChangeListener(this);
    }

    @Override
    protected void init() {
        User user = DBService.getUser();
        String investments = user.getInvestments();
        if (!TextUtils.isEmpty(investments)) {
            // The stored value is the visible label, matched against string resources. A value
            // that matches none of them leaves no budget checked.
            if (getString(R.string.below_3w).equals(investments)) {
                rg_choice.check(R.id.rb_3w);
            } else if (getString(R.string.between_3w5w).equals(investments)) {
                rg_choice.check(R.id.rb_3w5w);
            } else if (getString(R.string.between_5w10w).equals(investments)) {
                rg_choice.check(R.id.rb_5w10w);
            } else if (getString(R.string.between_10w20w).equals(investments)) {
                rg_choice.check(R.id.rb_10w20w);
            } else if (getString(R.string.between_20w50w).equals(investments)) {
                rg_choice.check(R.id.rb_20w50w);
            } else if (getString(R.string.above_50w).equals(investments)) {
                rg_choice.check(R.id.rb_50w);
            }
        }


        String industrys = user.getIndustrys();
        if (!TextUtils.isEmpty(industrys)) {
            // Interests are stored as one string joined by "、". Each piece that equals a resource
            // label checks its box, and unknown pieces are skipped.
            String[] split = industrys.split("、");
            for (String s : split) {
                if (getString(R.string.tsms).equals(s)) {
                    rg_interest.check(R.id.rb_tsms);
                } else if (getString(R.string.clyp).equals(s)) {
                    rg_interest.check(R.id.rb_clyp);
                } else if (getString(R.string.fzxb).equals(s)) {
                    rg_interest.check(R.id.rb_fzxb);
                } else if (getString(R.string.etmy).equals(s)) {
                    rg_interest.check(R.id.rb_etmy);
                } else if (getString(R.string.jnhb).equals(s)) {
                    rg_interest.check(R.id.rb_jnhb);
                } else if (getString(R.string.jzjc).equals(s)) {
                    rg_interest.check(R.id.rb_jzjc);
                } else if (getString(R.string.shfw).equals(s)) {
                    rg_interest.check(R.id.rb_shfw);
                } else if (getString(R.string.lpsp).equals(s)) {
                    rg_interest.check(R.id.rb_lpsp);
                } else if (getString(R.string.jypx).equals(s)) {
                    rg_interest.check(R.id.rb_jypx);
                } else if (getString(R.string.mrys).equals(s)) {
                    rg_interest.check(R.id.rb_mrys);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_finish) {
            // Gender and age come from page one through the activity. When the fragment is
            // detached, tapping finish does nothing.
            CompletePersonInfoActivity activity = (CompletePersonInfoActivity) getActivity();
            if (activity != null) {
                String gender = activity.getGender();
                String ageGroup = activity.getAgeGroup();
                String investments = getInvestments();
                String interest = getInterest();
                mPresenter.modifyInfo(gender, ageGroup, investments, interest);
            }

        }
    }

    private String getInvestments() {
        // Maps the checked button to "1" through "6" in the order listed. For example, rb_10w20w
        // gives "4", and no selection gives an empty string.
        int id = rg_choice.getCheckedRadioButtonId();
        return id == R.id.rb_3w ? "1" :
                (id == R.id.rb_3w5w ? "2" :
                        (id == R.id.rb_5w10w ? "3" :
                                (id == R.id.rb_10w20w ? "4" :
                                        (id == R.id.rb_20w50w ? "5" : (id == R.id.rb_50w ? "6" : "")))));
    }

    private String getInterest() {
        // An empty result means no interest is checked, and isInterestChecked relies on that.
        return rg_interest.getCheckedRadioButtonIds();
    }


    @Override
    public void success() {
        ToastUtil.showToast(getString(R.string.complete_recommend));
        // Backing out closes the form after the confirmation toast. This is skipped if the
        // fragment is no longer attached.
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void refreshAgeGroup(String age) {
        // Updates the single stored user. greenDAO's unique() throws when more than one row
        // exists, and when no row exists nothing is saved.
        UserDao dao = (UserDao) DBService.getDao(User.class);
        User user = dao.queryBuilder().unique();
        if (user != null) {
            user.setAge_group(age);
            dao.update(user);
        }
    }

    @Override
    public void refreshGender(String gender) {
        // This uses the same single-row update as refreshAgeGroup, applied to gender.
        UserDao dao = (UserDao) DBService.getDao(User.class);
        User user = dao.queryBuilder().unique();
        if (user != null) {
            user.setGender(gender);
            dao.update(user);
        }
    }

    @Override
    public void refreshInvestments(String investments) {
        // This uses the same single-row update, applied to the budget value.
        UserDao dao = (UserDao) DBService.getDao(User.class);
        User user = dao.queryBuilder().unique();
        if (user != null) {
            user.setInvestments(investments);
            dao.update(user);
        }
    }

    @Override
    public void refreshInterest(String interest) {
        // The interest string is saved into the industrys field, the same field that init splits
        // on "、".
        UserDao dao = (UserDao) DBService.getDao(User.class);
        User user = dao.queryBuilder().unique();
        if (user != null) {
            user.setIndustrys(interest);
            dao.update(user);
        }
    }

    public boolean isBudgetChecked() {
        // -1 means no budget is checked.
        return rg_choice.getCheckedRadioButtonId() != -1;
    }

    public boolean isInterestChecked() {
        return !TextUtils.isEmpty(rg_interest.getCheckedRadioButtonIds());
    }

    public void completable() {
        // Called only through the activity's checkConfirmEnable.
        finish.setEnabled(true);
    }

    public void uncompletable() {
        finish.setEnabled(false);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any budget change makes the activity recheck all four conditions. A detached fragment
        // skips the check.
        CompletePersonInfoActivity activity = (CompletePersonInfoActivity) getActivity();
        if (activity != null) {
            activity.checkConfirmEnable();
        }
    }

    @Override
    public void onCheckChange(CompoundButton buttonView, boolean isChecked) {
        // Any interest box change triggers the same recheck as a budget change.
        CompletePersonInfoActivity activity = (CompletePersonInfoActivity) getActivity();
        if (activity != null) {
            activity.checkConfirmEnable();
        }
    }

    
    public void refresh(FastLoginBean data) {
        String investments = data.getInvestments();
        // This matches labels the same way init does, but reads server data. An empty or unmatched
        // budget leaves the current selection untouched.
        if (!TextUtils.isEmpty(investments)) {
            if (getString(R.string.below_3w).equals(investments)) {
                rg_choice.check(R.id.rb_3w);
            } else if (getString(R.string.between_3w5w).equals(investments)) {
                rg_choice.check(R.id.rb_3w5w);
            } else if (getString(R.string.between_5w10w).equals(investments)) {
                rg_choice.check(R.id.rb_5w10w);
            } else if (getString(R.string.between_10w20w).equals(investments)) {
                rg_choice.check(R.id.rb_10w20w);
            } else if (getString(R.string.between_20w50w).equals(investments)) {
                rg_choice.check(R.id.rb_20w50w);
            } else if (getString(R.string.above_50w).equals(investments)) {
                rg_choice.check(R.id.rb_50w);
            }
        }


        String industrys = data.getIndustrys();
        if (!TextUtils.isEmpty(industrys)) {
            // Matching pieces check their boxes, and unknown pieces leave the existing checks as
            // they are.
            String[] split = industrys.split("、");
            for (String s : split) {
                if (getString(R.string.tsms).equals(s)) {
                    rg_interest.check(R.id.rb_tsms);
                } else if (getString(R.string.clyp).equals(s)) {
                    rg_interest.check(R.id.rb_clyp);
                } else if (getString(R.string.fzxb).equals(s)) {
                    rg_interest.check(R.id.rb_fzxb);
                } else if (getString(R.string.etmy).equals(s)) {
                    rg_interest.check(R.id.rb_etmy);
                } else if (getString(R.string.jnhb).equals(s)) {
                    rg_interest.check(R.id.rb_jnhb);
                } else if (getString(R.string.jzjc).equals(s)) {
                    rg_interest.check(R.id.rb_jzjc);
                } else if (getString(R.string.shfw).equals(s)) {
                    rg_interest.check(R.id.rb_shfw);
                } else if (getString(R.string.lpsp).equals(s)) {
                    rg_interest.check(R.id.rb_lpsp);
                } else if (getString(R.string.jypx).equals(s)) {
                    rg_interest.check(R.id.rb_jypx);
                } else if (getString(R.string.mrys).equals(s)) {
                    rg_interest.check(R.id.rb_mrys);
                }
            }
        }
    }
}
