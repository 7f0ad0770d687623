/*
 * Shows the personal page, with one header for a logged-in user and another for a logged-out one.
 * The choice depends on whether the stored User has a non-empty token. init, onResume,
 * onActivityResult and the LogOutEvent subscriber each read the user from DBService and fill in
 * the name, counts and avatar through setUserInfo. onResume also asks PersonalPresenter for fresh
 * data when a token exists. refreshUI takes FastLoginBean counts and writes them to the views and
 * to the stored User row. Clicks open other screens, some of them through ActionLoginProxy.
 * EventBus registration starts in init and ends in onDestroyView.
 */
package com.quaneno.personal.release;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quaneno.commonlib.util.ImageUtil;
import com.quaneno.personal.R;
import com.quaneno.personal.release.dialog.ServiceClientDialog;
import com.quaneno.personal.release.ui.AttentionActivity;
import com.quaneno.personal.release.ui.CollectActivity;
import com.quaneno.personal.release.ui.CompletePersonInfoActivity;
import com.quaneno.personal.release.ui.FastLoginActivity;
import com.quaneno.personal.release.ui.HistoryActivity;
import com.quaneno.personal.release.ui.LeaveMessageActivity;
import com.quaneno.personal.release.ui.MyCommentActivity;
import com.quaneno.personal.release.ui.MyQuestionAnswerActivity;
import com.quaneno.personal.release.ui.PersonalInfoActivity;
import com.quaneno.personal.release.ui.SettingsActivity;
import com.quaneno.personal.release.ui.presenter.PersonalPresenter;
import com.quaneno.personal.release.ui.view.IPersonalInfoView;
import com.quaneno.project.base.ui.BaseProjectFragment;
import com.quaneno.project.bean.FastLoginBean;
import com.quaneno.project.bean.LogOutEvent;
import com.quaneno.project.db.DBService;
import com.quaneno.project.db.bean.User;
import com.quaneno.project.db.greendao.UserDao;
import com.quaneno.project.proxy.ActionLoginProxy;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/**
 * ARouter route annotation: the fragment can be looked up by the ROUTE_PATH string.
 */
@Route(path = PersonalFragment.ROUTE_PATH)
public class PersonalFragment extends BaseProjectFragment<PersonalPresenter> implements View.OnClickListener, IPersonalInfoView{
    public static final String ROUTE_PATH = "/personal/inject/personal";
    /**
     * Each branch below that shows one of these two headers sets the other to GONE.
     */
    private View unLoginHeader;
    private View loginHeader;
    private TextView username;
    private TextView followNum;
    private TextView collectNum;
    private TextView footHistoryNum;
    private ImageView header;

    @Override
    protected int getContentViewId() {
        return R.layout.personal_list;
    }

    @Override
    protected PersonalPresenter initPresenter() {
        return new PersonalPresenter();
    }

    @Override
    protected void initView() {
        // These views are looked up once and reused by every later update. The casts assume the
        // layout ids point at a TextView or an ImageView.
        unLoginHeader = mRootView.findViewById(R.id.cl_un_login);
        loginHeader = mRootView.findViewById(R.id.cl_login);
        username = (TextView) mRootView.findViewById(R.id.tv_username);
        followNum = (TextView) mRootView.findViewById(R.id.tv_follow_num);
        collectNum = (TextView) mRootView.findViewById(R.id.tv_collect_num);
        footHistoryNum = (TextView) mRootView.findViewById(R.id.tv_history_num);
        header = (ImageView) mRootView.findViewById(R.id.iv_login_head);

    }

    @Override
    protected void initListener() {
        // All fourteen clickable views share this one listener. onClick tells them apart by id,
        // and the follow, collect and history views (number and title) pair up on the same
        // targets.
        mRootView.findViewById(R.id.fl_question).setOnClickListener(this);
        mRootView.findViewById(R.id.fl_settings).setOnClickListener(this);
        mRootView.findViewById(R.id.fl_leave_message).setOnClickListener(this);
        mRootView.findViewById(R.id.fl_comment).setOnClickListener(this);
        mRootView.findViewById(R.id.cl_login).setOnClickListener(this);
        mRootView.findViewById(R.id.cl_un_login).setOnClickListener(this);
        mRootView.findViewById(R.id.tv_follow_num).setOnClickListener(this);
        mRootView.findViewById(R.id.tv_collect_num).setOnClickListener(this);
        mRootView.findViewById(R.id.tv_history_num).setOnClickListener(this);
        mRootView.findViewById(R.id.tv_follow_title).setOnClickListener(this);
        mRootView.findViewById(R.id.tv_collect_title).setOnClickListener(this);
        mRootView.findViewById(R.id.tv_history_title).setOnClickListener(this);
        mRootView.findViewById(R.id.fl_complete_info).setOnClickListener(this);
        mRootView.findViewById(R.id.fl_client).setOnClickListener(this);


    }

    @Override
    protected void init() {
        // logoutEvent receives LogOutEvent only while this registration is active. onDestroyView
        // removes it.
        EventBus.getDefault().register(this);
        User user = DBService.getUser();
        // Logged in means a stored User with a non-empty token. In any other case this method
        // leaves both headers untouched, and onResume decides later.
        if (user != null && !TextUtils.isEmpty(user.getToken())) {
            unLoginHeader.setVisibility(View.GONE);
            loginHeader.setVisibility(View.VISIBLE);
            setUserInfo(user);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fl_settings) {
            startActivity(new Intent(getContext(), SettingsActivity.class));
        } else if (id == R.id.fl_question) {
            // The question screen opens from an IAction handed to ActionLoginProxy rather than
            // directly, unlike settings or leave-message.
            ActionLoginProxy.invoke(new ActionLoginProxy.IAction() {
                @Override
                public void invoke() {
                    startActivity(new Intent(getContext(), MyQuestionAnswerActivity.class));
                }
            });
        } else if (id == R.id.fl_comment) {
            ActionLoginProxy.invoke(new ActionLoginProxy.IAction() {
                @Override
                public void invoke() {
                    startActivity(new Intent(getContext(), MyCommentActivity.class));
                }
            });
        } else if (id == R.id.fl_leave_message) {
            startActivity(new Intent(getContext(), LeaveMessageActivity.class));
        } else if (id == R.id.cl_un_login) {
            // onActivityResult matches request code 1 and switches headers after a login succeeds.
            startActivityForResult(new Intent(getContext(), FastLoginActivity.class), 1);
        } else if (id == R.id.cl_login) {
            startActivity(new Intent(getContext(), PersonalInfoActivity.class));
        } else if (id == R.id.tv_follow_num || id == R.id.tv_follow_title) {
            startActivity(new Intent(getContext(), AttentionActivity.class));

        } else if (id == R.id.tv_collect_num || id == R.id.tv_collect_title) {
            startActivity(new Intent(getContext(), CollectActivity.class));

        } else if (id == R.id.tv_history_num || id == R.id.tv_history_title) {
            startActivity(new Intent(getContext(), HistoryActivity.class));

        }else if (id==R.id.fl_complete_info)
        {
             startActivity(new Intent(getContext(),CompletePersonInfoActivity.class));
        }
        else if(id==R.id.fl_client){
            ServiceClientDialog dialog=ServiceClientDialog.newInstance();
            // The dialog is shown with getFragmentManager(), which is the host activity's manager
            // and not this fragment's child manager.
            dialog.show(getFragmentManager());

        }
    }

    @Override
    public void onDestroyView() {
        // This pairs with the register call in init, so each created view registers once and
        // unregisters once.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The stored user is read again on every resume, so a login or a profile change made in a
        // screen opened from here shows up on return.
        User user = DBService.getUser();
        if (TextUtils.isEmpty(user.getToken())) {
            unLoginHeader.setVisibility(View.VISIBLE);
            loginHeader.setVisibility(View.GONE);
        } else {
            unLoginHeader.setVisibility(View.GONE);
            loginHeader.setVisibility(View.VISIBLE);
            setUserInfo(user);
            // Fresh data is requested only in the logged-in branch.
            mPresenter.getInfoWithoutLoading();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from FastLoginActivity (request code 1 and RESULT_OK) changes
        // the header. A cancelled login leaves the logged-out header in place.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            unLoginHeader.setVisibility(View.GONE);
            loginHeader.setVisibility(View.VISIBLE);
            // greenDAO's unique() returns the single matching User row or null, and it throws if
            // more than one row matches.
            User user = (User) DBService.getDao(User.class).queryBuilder().unique();
            setUserInfo(user);
        }
    }

    /**
     * Does nothing for a null user. A non-empty avatar URL is loaded as a round image with the
     * head drawable as default. An empty URL shows the head drawable directly.
     */
    private void setUserInfo(User user) {
        if (user != null) {
            username.setText(user.getNickname());
            followNum.setText(user.getFollow());
            collectNum.setText(user.getCollect());
            footHistoryNum.setText(user.getHistory());
            if (TextUtils.isEmpty(user.getAvatar())) {
                header.setImageResource(R.drawable.head);
            } else {
                ImageUtil.showRoundImage(getActivity(), R.drawable.head, user.getAvatar(), header);
            }
        }
    }

    /**
     * Runs on the main thread because it changes views. It reads the token again instead of
     * assuming the event means logged out, so the header follows whatever the token now holds.
     * Unlike onResume, it requests no data from the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void logoutEvent(LogOutEvent event) {
        User user = DBService.getUser();
        if (TextUtils.isEmpty(user.getToken())) {
            unLoginHeader.setVisibility(View.VISIBLE);
            loginHeader.setVisibility(View.GONE);
        } else {
            unLoginHeader.setVisibility(View.GONE);
            loginHeader.setVisibility(View.VISIBLE);
            setUserInfo(user);

        }
    }

    @Override
    public void refreshDb(FastLoginBean data, Uri uri) {


    }

    /**
     * Updates the three counts on screen and then saves them to the stored User row. A later
     * setUserInfo from the database therefore shows the same numbers.
     */
    @Override
    public void refreshUI(FastLoginBean data) {
        followNum.setText(data.getFollow());
        collectNum.setText(data.getCollect());
        footHistoryNum.setText(data.getHistory());
        UserDao dao = (UserDao) DBService.getDao(User.class);
        // unique() expects exactly one stored user row. That row is then changed in place and
        // written back through dao.update.
        User user = (User) dao.queryBuilder().unique();
        user.setFollow(data.getFollow());
        user.setCollect(data.getCollect());
        user.setHistory(data.getHistory());
        dao.update(user);

    }

    @Override
    public void logoutSuccess() {

    }

    @Override
    public void modifyInfoSuccess() {

    }

}
