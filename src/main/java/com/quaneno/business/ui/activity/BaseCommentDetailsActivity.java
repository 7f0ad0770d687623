/*
 * Runs a detail screen whose content header sits above a comment list, with a sliding panel for
 * one comment's replies. initView finds the shared views and builds both adapters with the
 * subclass's header, and initListener wires every button and list tap. The presenter's load ends
 * in onSuccess, which stores commonBean and fills the header, the floating bar and the action
 * buttons. commonBean is the shared state: each click handler and each result callback reads or
 * changes its action beans, then redraws from them. Until the first load has set commonBean, every
 * click except back is ignored.
 */
package com.quaneno.business.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaneno.business.R;
import com.quaneno.business.adapter.SumariceCommentListAdapter;
import com.quaneno.business.adapter.SummariceVideoMationAdapter;
import com.quaneno.business.bean.ReplyBaseBean;
import com.quaneno.business.interfaces.IOnResultListener;
import com.quaneno.business.interfaces.IViewStateListener;
import com.quaneno.business.interfaces.RefreshListItemData;
import com.quaneno.business.manager.SummariceItemManager;
import com.quaneno.business.presenter.SummariceConsultationDetailsPresener;
import com.quaneno.business.ui.view.SlideLinearLayout;
import com.quaneno.commonlib.base.adapter.OnItemClickListener;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.commonlib.base.view.IListViewResult;
import com.quaneno.commonlib.bean.CommonBean;
import com.quaneno.commonlib.bean.DataBean;
import com.quaneno.commonlib.bean.MultiItemBean;
import com.quaneno.commonlib.bean.ReplyChildBean;
import com.quaneno.commonlib.util.ImageUtil;
import com.quaneno.commonlib.util.ToastUtil;
import com.quaneno.commonlib.view.RefreshListView;
import com.quaneno.project.base.ui.BaseProjectActivity;
import com.quaneno.project.bean.EmptyBean;
import com.quaneno.project.dialog.ShareDialog;
import com.quaneno.project.manager.RouteManager;
import com.quaneno.project.proxy.ActionLoginProxy;
import com.quaneno.project.view.CommentDialog;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**
 * Detail screen with comments, shared by the video and the consult detail. The subclass gives the
 * layout (with the ids looked up here), the list header and the scroll handling; this class shows
 * the loaded CommonBean and runs comment, reply, collect, like, follow and share.
 * Tapping a comment (row, reply link or reply button) opens its reply panel, where the comment or
 * one of its replies can be answered.
 */
public abstract class BaseCommentDetailsActivity extends BaseProjectActivity<SummariceConsultationDetailsPresener>
        implements IListViewResult<CommonBean>, View.OnClickListener {
    /**
     * Type codes passed to collectAndStarAndGuan; the presenter hands the same code back to
     * stateListener, and setState uses it to pick which action bean and button to update.
     */
    private static final int TYPE_COLLECT = 1;
    private static final int TYPE_STAR = 2;
    private static final int TYPE_FOLLOW = 3;

    /**
     * Main list: the subclass's header at the first position, then the loaded comments.
     */
    protected RefreshListView rv_summarice_video_info_list;
    /**
     * Floating author bar, shown by the subclass once the header title has scrolled away.
     */
    protected View cl_item_fu_click;
    protected View iv_zongshu_back;
    /**
     * Scroll offset kept by the subclass's scrollCallBack.
     */
    protected int totalDy;
    /**
     * Last loaded data; it is null until onSuccess runs, which is why onClick returns early for
     * every button but back.
     */
    protected CommonBean commonBean;

    private View header;
    private SummariceVideoMationAdapter commentAdapter;
    private TextView tv_collect;
    private TextView tv_star;
    private SlideLinearLayout ll_reply_detail;
    private RefreshListView rv_reply_list;
    private SumariceCommentListAdapter replyAdapter;
    /**
     * Comment whose reply panel was last opened; closing the panel hides it but keeps this value,
     * and the reply callback compares against it to decide whether to refresh the panel.
     */
    private DataBean replyComment;

    /**
     * The list header, inflated against rv_summarice_video_info_list; it holds tv_xiangmu_title.
     */
    protected abstract View getLayoutView();

    /**
     * Adds the subclass's RecycerViewScrollListener to the comment list.
     */
    public abstract void registerScrollListener();

    /**
     * Receives each onScrolled of the comment list through RecycerViewScrollListener, with the
     * deltas of that one event, not running totals.
     */
    protected abstract void scrollCallBack(RecyclerView recyclerView, int dx, int dy);

    /**
     * Called after each load with the loaded data; the video screen starts its player here.
     */
    protected void initVideo(CommonBean pData) {
    }

    @Override
    protected void initView() {
        // The subclass layout must hold all of these ids; tv_collect, tv_star and the reply views
        // are used directly, while iv_share is looked up later and may be absent.
        rv_summarice_video_info_list = (RefreshListView) findViewById(R.id.rv_summarice_video_info_list);
        cl_item_fu_click = findViewById(R.id.cl_item_fu_click);
        iv_zongshu_back = findViewById(R.id.iv_zongshu_back);
        tv_collect = (TextView) findViewById(R.id.tv_collect);
        tv_star = (TextView) findViewById(R.id.tv_star);
        ll_reply_detail = (SlideLinearLayout) findViewById(R.id.ll_reply_detail);
        rv_reply_list = (RefreshListView) findViewById(R.id.rv_reply_list);

        commentAdapter = new SummariceVideoMationAdapter(this);
        // getLayoutView runs after the list is found because the header is inflated against it,
        // and before addHeaderView so the header takes the adapter's first position.
        header = getLayoutView();
        commentAdapter.addHeaderView(header);
        rv_summarice_video_info_list.setAdapter(commentAdapter);

        replyAdapter = new SumariceCommentListAdapter(this);
        // Show-more mode: every reply with its date and no line limit.
        replyAdapter.setShowMore(true);
        rv_reply_list.setAdapter(replyAdapter);
    }

    @Override
    protected void initListener() {
        iv_zongshu_back.setOnClickListener(this);
        // In the video screen this is the share icon of the player's header.
        View share = findViewById(R.id.iv_share);
        if (share != null) {
            share.setOnClickListener(this);
        }
        findViewById(R.id.tv_write_comment).setOnClickListener(this);
        tv_collect.setOnClickListener(this);
        tv_star.setOnClickListener(this);
        // Header and floating bar each have a tv_follow, and both end in the same onClick branch;
        // only the header's tv_name gets a listener, the floating one is just text.
        header.findViewById(R.id.tv_follow).setOnClickListener(this);
        header.findViewById(R.id.tv_name).setOnClickListener(this);
        cl_item_fu_click.findViewById(R.id.tv_follow).setOnClickListener(this);
        findViewById(R.id.tv_reply_close).setOnClickListener(this);
        findViewById(R.id.tv_reply_input).setOnClickListener(this);

        // Any tap on a comment item opens its reply panel; the clicked object is cast to DataBean,
        // so only comment items may reach this listener.
        commentAdapter.setClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewHolder holder, Object o, int position) {
                showReplies((DataBean) o);
            }
        });
        replyAdapter.setOnItemClickListener(new com.quaneno.commonlib.interfaces.OnItemClickListener() {
            @Override
            public void onItemClick(ViewHolder holder, Object o, int position) {
                // A reply row answers that reply: its user_id and its reply_action.pid become the
                // target. A row without reply_action does nothing.
                ReplyChildBean reply = (ReplyChildBean) o;
                if (reply.reply_action != null) {
                    replyTo(reply.reply_action.post_url, reply.reply_action.comment_id, reply.user_id, reply.reply_action.pid, reply.from_nickname);
                }
            }
        });
        // The scroll listener is added last, once the list, adapter and header are in place.
        registerScrollListener();
    }

    @Override
    protected void init() {
    }

    @Override
    public void onSuccess(CommonBean data) {
        // Stored first, because showFollow and showCommentTotal below read commonBean rather than
        // data.
        commonBean = data;
        ((TextView) header.findViewById(R.id.tv_xiangmu_title)).setText(data.title);
        ((TextView) header.findViewById(R.id.tv_name)).setText(data.name);
        ((TextView) cl_item_fu_click.findViewById(R.id.tv_name)).setText(data.name);
        ImageUtil.showRoundImage(this, R.drawable.head, data.avatar, (ImageView) header.findViewById(R.id.iv_avatar));
        // Joins publish time and source with two spaces, leaving out a missing part: publish_time
        // "P" with from null gives "P", and both null give an empty string.
        String time = (data.publish_time == null ? "" : data.publish_time) + (data.from == null ? "" : "  " + data.from);
        ((TextView) header.findViewById(R.id.tv_time)).setText(time);
        ((TextView) header.findViewById(R.id.tv_look_num)).setText(data.look_num == null ? "" : data.look_num + "阅读");
        WebView wv_content = (WebView) header.findViewById(R.id.wv_content);
        // An empty or null content_url hides the WebView instead of loading nothing.
        if (TextUtils.isEmpty(data.content_url)) {
            wv_content.setVisibility(View.GONE);
        } else {
            wv_content.setVisibility(View.VISIBLE);
            wv_content.loadUrl(data.content_url);
        }
        showFollow();
        // A missing collect or star action hides its button; otherwise the button shows the state
        // from the server.
        tv_collect.setVisibility(data.collect_action == null ? View.GONE : View.VISIBLE);
        if (data.collect_action != null) {
            showCollect(data.collect_action.is_collect);
        }
        tv_star.setVisibility(data.star_action == null ? View.GONE : View.VISIBLE);
        if (data.star_action != null) {
            showStar(data.star_action.is_star, data.star_action.total);
        }
        showCommentTotal();
        // A null list leaves the comment list as it was.
        if (data.list != null) {
            rv_summarice_video_info_list.setBaseListBean(data.list);
        }
        // Runs last, when the header and comments already show the new data.
        initVideo(data);
    }

    @Override
    public void onError(String error) {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Before the first load only back works, since every other branch reads commonBean.
        if (commonBean == null && id != R.id.iv_zongshu_back) {
            return;
        }
        if (id == R.id.iv_zongshu_back) {
            finish();
        } else if (id == R.id.iv_share) {
            share();
        } else if (id == R.id.tv_write_comment) {
            // Comment, collect, like and follow each hand their work to ActionLoginProxy as an
            // IAction instead of running it here.
            ActionLoginProxy.invoke(new ActionLoginProxy.IAction() {
                @Override
                public void invoke() {
                    writeComment();
                }
            });
        } else if (id == R.id.tv_collect) {
            ActionLoginProxy.invoke(new ActionLoginProxy.IAction() {
                @Override
                public void invoke() {
                    CommonBean.CollectActionBean action = commonBean.collect_action;
                    // term and term_id are turned into strings by concatenation; the current
                    // is_collect goes along with the request.
                    mPresenter.collectAndStarAndGuan(action.post_url, action.term + "", action.term_id + "", 0, TYPE_COLLECT, stateListener, action.is_collect);
                }
            });
        } else if (id == R.id.tv_star) {
            ActionLoginProxy.invoke(new ActionLoginProxy.IAction() {
                @Override
                public void invoke() {
                    CommonBean.StarActionBean action = commonBean.star_action;
                    mPresenter.collectAndStarAndGuan(action.post_url, action.term + "", action.term_id + "", 0, TYPE_STAR, stateListener, action.is_star);
                }
            });
        } else if (id == R.id.tv_follow) {
            ActionLoginProxy.invoke(new ActionLoginProxy.IAction() {
                @Override
                public void invoke() {
                    CommonBean.FollowActionBean action = commonBean.follow_action;
                    mPresenter.collectAndStarAndGuan(action.post_url, action.term, action.term_id, 0, TYPE_FOLLOW, stateListener, action.is_follow);
                }
            });
        } else if (id == R.id.tv_name) {
            // Tapping the author name routes to the screen given by commonBean.action.
            RouteManager.route(commonBean.action);
        } else if (id == R.id.tv_reply_close) {
            // Closing only hides the panel; replyComment and the loaded replies stay.
            ll_reply_detail.setVisibility(View.GONE);
        } else if (id == R.id.tv_reply_input) {
            // The panel's input answers the open comment itself, with the comment's user_id and
            // reply_action.pid.
            if (replyComment != null && replyComment.reply_action != null) {
                replyTo(replyComment.reply_action.post_url, replyComment.reply_action.comment_id, replyComment.user_id, replyComment.reply_action.pid, replyComment.nickname);
            }
        }
    }

    /**
     * Collect, like and follow results: the server's state is shown; on error 3000 the state
     * before the tap (the opposite of the attempted one) is kept.
     */
    private final IViewStateListener<EmptyBean> stateListener = new IViewStateListener<EmptyBean>() {
        @Override
        public void error(int type, boolean showOrHide) {
            // On error the stored state is the negation of the showOrHide the presenter reports.
            setState(type, !showOrHide, null);
        }

        @Override
        public void callType(int type, boolean showOrHide, EmptyBean load) {
            // The server's state wins when a result body came back; otherwise the reported
            // showOrHide is used.
            setState(type, load != null ? load.state : showOrHide, load);
        }
    };

    /**
     * Writes the new state into the matching action bean of commonBean and redraws its button; the
     * bean exists in each case because its button is hidden when the bean is null.
     */
    private void setState(int type, boolean state, EmptyBean load) {
        if (type == TYPE_COLLECT) {
            commonBean.collect_action.is_collect = state;
            showCollect(state);
        } else if (type == TYPE_STAR) {
            CommonBean.StarActionBean action = commonBean.star_action;
            // Without a server total the count moves by one only when the state changes: is_star
            // false, total 4 and new state true give 5, while a repeated true leaves 4.
            action.total = load != null ? load.total : action.total + (state == action.is_star ? 0 : state ? 1 : -1);
            action.is_star = state;
            showStar(state, action.total);
        } else if (type == TYPE_FOLLOW) {
            commonBean.follow_action.is_follow = state;
            showFollow();
        }
    }

    private void showCollect(boolean collected) {
        tv_collect.setSelected(collected);
        tv_collect.setText(collected ? "已收藏" : "收藏");
    }

    private void showStar(boolean starred, int total) {
        tv_star.setSelected(starred);
        // A zero or negative count shows only the label, so total 5 gives "5赞" and total 0 gives
        // "赞".
        tv_star.setText(total > 0 ? total + "赞" : "赞");
    }

    private void showFollow() {
        CommonBean.FollowActionBean action = commonBean.follow_action;
        // The follow buttons in header and floating bar are kept identical, and both hide when
        // there is no follow_action.
        for (View bar : new View[]{header, cl_item_fu_click}) {
            TextView tv_follow = (TextView) bar.findViewById(R.id.tv_follow);
            tv_follow.setVisibility(action == null ? View.GONE : View.VISIBLE);
            if (action != null) {
                tv_follow.setSelected(action.is_follow);
                tv_follow.setText(action.is_follow ? "已关注" : "关注");
            }
        }
    }

    private void showCommentTotal() {
        // A missing comment_action counts as zero comments.
        int total = commonBean.comment_action == null ? 0 : commonBean.comment_action.total;
        ((TextView) header.findViewById(R.id.tv_comment_title)).setText("评论(" + total + ")");
    }

    private void writeComment() {
        new CommentDialog(this, "写评论...", "发布", 200, new CommentDialog.OnSubmitClickListener() {
            @Override
            public void onClick(String pComment) {
                // Empty input shows a toast, and nothing is sent to the presenter.
                if (TextUtils.isEmpty(pComment)) {
                    ToastUtil.showToast("评论内容不能为空");
                    return;
                }
                mPresenter.submitComment(commonBean, pComment, new RefreshListItemData<DataBean>() {
                    @Override
                    public void RefreshItem(DataBean d) {
                        if (d == null) {
                            return;
                        }
                        // The tpl makes the adapter pick the comment template for the new item.
                        d.setTpl(SummariceItemManager.TYPE_CONS);
                        // Builds a new list with the new comment first and the current ones after
                        // it, so it appears at the top; a null current list gives just the new
                        // comment.
                        List<MultiItemBean> list = new ArrayList<>();
                        list.add(d);
                        if (commentAdapter.getDataList() != null) {
                            list.addAll(commentAdapter.getDataList());
                        }
                        commentAdapter.upDataList(list);
                        if (commonBean.comment_action != null) {
                            // The counter is raised locally so the title matches without a reload.
                            commonBean.comment_action.total++;
                        }
                        showCommentTotal();
                    }
                });
            }
        }).show();
    }

    /**
     * Opens the reply panel of a comment and loads all its replies.
     */
    private void showReplies(DataBean comment) {
        replyComment = comment;
        ll_reply_detail.setVisibility(View.VISIBLE);
        // The panel first shows the replies embedded in the comment, then swaps in the full list
        // if reply_more_url is set; a failed load leaves the embedded ones and shows the error as
        // a toast.
        int total = comment.reply_action == null ? 0 : comment.reply_action.total;
        ((TextView) findViewById(R.id.tv_reply_title)).setText(total + "条回复");
        ((TextView) findViewById(R.id.tv_reply_comment)).setText(comment.nickname + "：" + comment.comment);
        rv_reply_list.updateData(comment.replay);
        if (comment.reply_action != null && !TextUtils.isEmpty(comment.reply_action.reply_more_url)) {
            mPresenter.getReplyList(comment.reply_action.reply_more_url, new IOnResultListener<ReplyBaseBean>() {
                @Override
                public void onSuccess(ReplyBaseBean replyBaseBean) {
                    if (replyBaseBean != null && replyBaseBean.list != null) {
                        rv_reply_list.setBaseListBean(replyBaseBean.list);
                    }
                }

                @Override
                public void onError(String error) {
                    ToastUtil.showToast(error);
                }
            });
        }
    }

    /**
     * Replies to the open comment (pid of the comment) or to one of its replies (pid of that reply).
     */
    private void replyTo(final String url, final int commentId, final int toUserId, final int pid, String toName) {
        // The dialog is created inside the proxied action, not before it.
        ActionLoginProxy.invoke(new ActionLoginProxy.IAction() {
            @Override
            public void invoke() {
                new CommentDialog(BaseCommentDetailsActivity.this, "回复" + toName, "发布", 200, new CommentDialog.OnSubmitClickListener() {
                    @Override
                    public void onClick(String pComment) {
                        if (TextUtils.isEmpty(pComment)) {
                            ToastUtil.showToast("回复内容不能为空");
                            return;
                        }
                        // The open comment is captured at submit time, so the callback updates
                        // that comment even if another panel is opened before the reply returns.
                        final DataBean comment = replyComment;
                        mPresenter.replyComment(url, commentId, toUserId, pid, pComment, new RefreshListItemData<ReplyChildBean>() {
                            @Override
                            public void RefreshItem(ReplyChildBean d) {
                                if (d == null) {
                                    return;
                                }
                                d.setTpl(SummariceItemManager.TYPE_CHILD_CONS);
                                // Embedded replies may be null; the list is created before the new
                                // reply is appended at its end.
                                if (comment.replay == null) {
                                    comment.replay = new ArrayList<>();
                                }
                                comment.replay.add(d);
                                if (comment.reply_action != null) {
                                    comment.reply_action.total++;
                                }
                                // Redraws the main list so the comment row shows the new reply.
                                commentAdapter.notifyDataSetChanged();
                                // The open panel shows the comment again, now with this reply.
                                if (comment == replyComment && ll_reply_detail.getVisibility() == View.VISIBLE) {
                                    // This also repeats the reply_more_url request when the
                                    // comment has one.
                                    showReplies(comment);
                                }
                            }
                        });
                    }
                }).show();
            }
        });
    }

    private void share() {
        final CommonBean.ShareBean share = commonBean.share;
        // Without share data the tap does nothing.
        if (share == null) {
            return;
        }
        ShareDialog shareDialog = ShareDialog.newInstance(share.url, share.img, share.title, share.description, share.post_url);
        shareDialog.setShareListener(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                // The server is told of a share only after a result and only when post_url is set;
                // start, error and cancel are ignored.
                if (!TextUtils.isEmpty(share.post_url)) {
                    mPresenter.postShare(share.post_url);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
            }
        });
        shareDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Forwards list scrolls to scrollCallBack.
     */
    public class RecycerViewScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Being an inner class, the listener can call this activity's scrollCallBack, with the
            // same deltas, after the default handling.
            scrollCallBack(recyclerView, dx, dy);
        }
    }
}
