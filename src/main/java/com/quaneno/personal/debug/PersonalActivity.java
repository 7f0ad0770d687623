/*
 * Runs the personal screen as a standalone activity. init swaps a new PersonalFragment into
 * fl_container of the personal_debug layout, and the commit is allowed to lose state. The activity
 * has no presenter of its own, and its view and listener hooks do nothing.
 */
package com.quaneno.personal.debug;

import com.quaneno.commonlib.base.presenter.BasePresenter;
import com.quaneno.personal.R;
import com.quaneno.personal.release.PersonalFragment;
import com.quaneno.project.base.ui.BaseProjectActivity;

public class PersonalActivity extends BaseProjectActivity {

    @Override
    protected int getContentViewId(){
        return R.layout.personal_debug;
    }

    @Override
    protected BasePresenter initPresenter(){
        return null;
    }

    @Override
    protected void initView(){

    }

    @Override
    protected void initListener(){

    }

    @Override
    protected void init(){
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container,new PersonalFragment()).commitAllowingStateLoss();
    }
}
