/*
 * Runs the first page of the profile form, where the user picks a gender and an age group. init
 * restores both choices from the locally stored user, and refresh restores them from server data.
 * Once both a gender and an age are checked, either listener moves the activity's pager to page
 * two and asks the activity to recheck whether the finish button may be enabled. The activity
 * reads the chosen values as numeric codes through getGender and getAgeGroup.
 */
package com.quaneno.personal.release.ui;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.quaneno.commonlib.base.presenter.BasePresenter;
import com.quaneno.personal.R;
import com.quaneno.project.base.ui.BaseProjectFragment;
import com.quaneno.project.bean.FastLoginBean;
import com.quaneno.project.db.DBService;
import com.quaneno.project.db.bean.User;

public class CompleteInfoFragment1 extends BaseProjectFragment implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    /**
     * Tappable gender pictures. The unselected one is dimmed to 0.4 alpha and the chosen one is
     * shown at full alpha.
     */
    private ImageView iv_boy, iv_girl;

    /**
     * Read by isAgeChecked and getAgeGroup through its checked id. The gender buttons are instead
     * kept exclusive by hand in onCheckedChanged.
     */
    private RadioGroup ageGroup;

    private RadioButton rb_man, rb_girl, rb_90, rb_80, rb_70, rb_other;

    public static Fragment newInstance() {
        return new CompleteInfoFragment1();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.personal_fragment_complete_info1;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        rb_man = (RadioButton) mRootView.findViewById(R.id.rb_man);
        ageGroup = (RadioGroup) mRootView.findViewById(R.id.rg_age_group);
        iv_boy = (ImageView) mRootView.findViewById(R.id.iv_boy);
        iv_girl = (ImageView) mRootView.findViewById(R.id.iv_girl);
        rb_girl = (RadioButton) mRootView.findViewById(R.id.rb_girl);
        rb_90 = (RadioButton) mRootView.findViewById(R.id.rb_90);
        rb_80 = (RadioButton) mRootView.findViewById(R.id.rb_80);
        rb_70 = (RadioButton) mRootView.findViewById(R.id.rb_70);
        rb_other = (RadioButton) mRootView.findViewById(R.id.rb_other);
    }

    @Override
    protected void initListener() {
        // A single listener instance is shared by all four age buttons. The gender buttons use
        // this fragment as their listener.
        OnAgeCheckedChange ageListener = new OnAgeCheckedChange();
        iv_boy.setOnClickListener(this);
        iv_girl.setOnClickListener(this);
        rb_girl.setOnClickListener(this);
        rb_man.setOnCheckedChangeListener(this);
        rb_girl.setOnCheckedChangeListener(this);
        rb_90.setOnCheckedChangeListener(ageListener);
        rb_80.setOnCheckedChangeListener(ageListener);
        rb_70.setOnCheckedChangeListener(ageListener);
        rb_other.setOnCheckedChangeListener(ageListener);
    }

    @Override
    protected void init() {
        // If the stored gender matches neither label, both gender buttons stay unchecked and
        // neither picture is dimmed.
        User user = DBService.getUser();
        String gender = user.getGender();
        if (!TextUtils.isEmpty(gender)) {
            if (gender.equals("男")) {
                iv_girl.setAlpha(0.4f);
                iv_boy.setAlpha(1.0f);
                rb_man.setChecked(true);
            } else if (gender.equals("女")) {
                iv_boy.setAlpha(0.4f);
                iv_girl.setAlpha(1.0f);
                rb_girl.setChecked(true);
            }
        }

        String age_group = user.getAge_group();
        if (!TextUtils.isEmpty(age_group)) {
            // Each button is set to whether its label matches. At most one ends up checked, and an
            // unknown label clears all four.
            rb_90.setChecked(age_group.equals("90后"));
            rb_80.setChecked(age_group.equals("80后"));
            rb_70.setChecked(age_group.equals("70后"));
            rb_other.setChecked(age_group.equals("其他"));
        }
    }

    public boolean isAgeChecked() {
        // RadioGroup reports -1 when none of its buttons is checked.
        return ageGroup.getCheckedRadioButtonId() != -1;
    }

    public boolean isSexChecked() {
        return rb_man.isChecked() || rb_girl.isChecked();
    }

    private void toNextPage() {
        // The page only changes once the activity's changed flag is set. Checks that happen before
        // its delayed setChanged leave the pager on this page.
        CompletePersonInfoActivity activity = (CompletePersonInfoActivity) getActivity();
        if (activity != null && activity.isChanged()) {
            activity.toNextPage();
        }
    }

    public String getGender() {
        // Any state other than male gives "2", including no choice at all, so callers should test
        // isSexChecked first.
        return rb_man.isChecked() ? "1" : "2";
    }

    public String getAgeGroup() {
        // Maps the checked id to a code. For example, rb_80 gives "2", while rb_other and no
        // selection both give "4".
        int id = ageGroup.getCheckedRadioButtonId();
        return id == R.id.rb_90 ? "1" :
                (id == R.id.rb_80 ? "2" :
                        (id == R.id.rb_70 ? "3" : "4"));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_girl) {
            // Checking the button fires onCheckedChanged, which handles the dimming and the page
            // advance.
            rb_man.setChecked(false);
            rb_girl.setChecked(true);
        } else if (id == R.id.iv_boy) {
            rb_man.setChecked(true);
            rb_girl.setChecked(false);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Uncheck events are ignored, including those raised by the manual unchecking below.
        if (isChecked) {
            int id = buttonView.getId();
            if (id == R.id.rb_man) {
                iv_girl.setAlpha(0.4f);
                iv_boy.setAlpha(1.0f);
                // The other gender button is unchecked by hand, which is what keeps the two
                // choices exclusive.
                rb_girl.setChecked(false);
            } else if (id == R.id.rb_girl) {
                iv_boy.setAlpha(0.4f);
                iv_girl.setAlpha(1.0f);
                rb_man.setChecked(false);
            }
            // With a gender and an age both chosen, advance to page two and let the activity
            // re-evaluate the finish button.
            if (rb_90.isChecked() || rb_80.isChecked() || rb_70.isChecked() || rb_other.isChecked()) {
                toNextPage();
                CompletePersonInfoActivity activity = (CompletePersonInfoActivity) getActivity();
                activity.checkConfirmEnable();
            }
        }
    }

    /**
     * The text color marks the chosen age. Once a gender is also chosen, checking an age advances
     * the pager and rechecks the finish button, mirroring the gender listener.
     */
    private class OnAgeCheckedChange implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                buttonView.setTextColor(Color.BLACK);
                if (rb_man.isChecked() || rb_girl.isChecked()) {
                    toNextPage();
                    CompletePersonInfoActivity activity = (CompletePersonInfoActivity) getActivity();
                    activity.checkConfirmEnable();
                }
            } else {
                buttonView.setTextColor(Color.parseColor("#727273"));
            }
        }
    }

    public void refresh(FastLoginBean data) {
        String gender = data.getGender();
        if ("男".equals(gender)) {
            iv_girl.setAlpha(0.4f);
            iv_boy.setAlpha(1.0f);
            rb_man.setChecked(true);
        } else if ("女".equals(gender)) {
            iv_boy.setAlpha(0.4f);
            iv_girl.setAlpha(1.0f);
            rb_girl.setChecked(true);
        }

        String age_group = data.getAge_group();
        // Unlike init, there is no empty check here, so a null or unknown age label unchecks all
        // four buttons. An unknown gender label leaves the current gender choice as it is.
        rb_90.setChecked("90后".equals(age_group));
        rb_80.setChecked("80后".equals(age_group));
        rb_70.setChecked("70后".equals(age_group));
        rb_other.setChecked("其他".equals(age_group));
    }
}
