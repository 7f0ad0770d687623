/*
 * Binds feed list rows to their views: video cards, recommended articles, followed-project posts,
 * image rows and avatars. Each public method fills or hides the views of a ViewHolder from one
 * bean and attaches click handlers. The video path links three methods. The enlarge button calls
 * onVideoBack to toggle fullscreen and onBackPress to make the back key leave landscape. The play
 * listener keeps the start flag on at most one video bean across the adapter's data list, and
 * CommonView receives the most recently bound enlarge button.
 */
package com.quaneno.project.helper;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaneno.commonlib.base.BaseActivity;
import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.commonlib.bean.MultiItemBean;
import com.quaneno.commonlib.bean.VideoBaseBean;
import com.quaneno.commonlib.manager.AppManager;
import com.quaneno.commonlib.util.DateFormatUtil;
import com.quaneno.commonlib.util.ImageUtil;
import com.quaneno.commonlib.util.ToastUtil;
import com.quaneno.project.R;
import com.quaneno.project.bean.found.FoundAttentionBaseBean;
import com.quaneno.project.bean.found.FoundRecommendBaseBean;
import com.quaneno.project.bean.found.FoundVideoBaseBean;
import com.quaneno.project.bean.found.ProjectBelongBean;
import com.quaneno.project.db.DBService;
import com.quaneno.project.manager.RouteManager;
import com.quaneno.project.manager.VideoPlayListener;
import com.quaneno.project.proxy.ActionLoginProxy;
import com.quaneno.project.utils.ScreenUtils;
import com.quaneno.project.view.VideoView;

import java.util.List;

public class AdapterConvertHelper {


    /**
     * mContext must be an Activity, because the enlarge-button handler casts it. A null video
     * shows only the background and attaches no listeners, so that row cannot play or go
     * fullscreen.
     */
    public static void videoConvert(final Context mContext, final MultiItemViewAdapter adapter, final ViewHolder holder, final FoundVideoBaseBean foundVideoBaseBean, final int position) {

        final VideoView videoView = holder.getView(R.id.video_layout);
        final ImageView iv_fangda = holder.getView(R.id.iv_fangda);
        final FrameLayout fl_video_p = holder.getView(R.id.fl_video_p);

        final VideoBaseBean videoBaseBean = foundVideoBaseBean.getVideo();
        if (null == videoBaseBean) {
            videoView.showBackground();

        } else {

            videoView.initImageData(videoBaseBean, fl_video_p);

            // 初始化 视频封面
            if (!videoBaseBean.isStart) {
                // Rows not flagged as started show their cover. The flag is set in onPrepared
                // below, so when rows are bound again only the prepared row skips the cover.
                videoView.showBackground();
            }


            videoView.setVideoPlayListener(new VideoPlayListener() {
                @Override
                public void onPrepared() {

                    // A video that exists but has an empty URL only shows a toast and changes no
                    // state. A null video falls through to the else branch.
                    if (foundVideoBaseBean.getVideo() != null && TextUtils.isEmpty(foundVideoBaseBean.getVideo().getUrl())) {
                        ToastUtil.showToast("播放异常");
                    } else {

                        // 调用adapter 播放视频 --停止其他正在播放的
                        ((MultiItemViewAdapter) adapter).currentPosition = position;
                        videoView.initPlayView();

                        // 更新点击状态  除了当前position都会改变
                        List<MultiItemBean> mDataLists = adapter.getDataList();
                        // The flag is cleared on every video item in the data list and then set on
                        // this one, so at most one bean stays flagged. For example, with video
                        // items at positions 1 and 4, preparing 4 clears 1 and leaves 4 set.
                        // notifyDataSetChanged then rebinds the rows, and those with a cleared
                        // flag show their cover again.
                        for (MultiItemBean multiItemBean : mDataLists) {
                            if (multiItemBean instanceof FoundVideoBaseBean) {
                                //视频
                                FoundVideoBaseBean video = (FoundVideoBaseBean) multiItemBean;
                                if (null != video.getVideo()) {
                                    video.getVideo().setStart(false);
                                }
                            }
                        }
                        if (null != foundVideoBaseBean.getVideo()) {
                            foundVideoBaseBean.getVideo().setStart(true);//点击状态
                        }
                        adapter.notifyDataSetChanged();

                    }
                }

                // The pause and resume callbacks are empty, so only preparation changes item
                // state.
                @Override
                public void onVideoResume() {

                }

                @Override
                public void onVideoPause() {

                }

                @Override
                public void onVideoResume(boolean isResume) {

                }
            });

            // The static field is overwritten on every bind, so it points at the enlarge button of
            // the last video row bound, which need not be the playing one.
            CommonView.commonFngda = iv_fangda;
            iv_fangda.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggling runs first, and then the back-key listener is registered on the
                    // current activity. Each click registers it again.
                    onVideoBack((Activity) mContext, videoView, fl_video_p, iv_fangda);
                    onBackPress((Activity) mContext, holder, videoView, iv_fangda, fl_video_p);
                }
            });
        }
    }


    /**
     * Hooks the back key of the activity that AppManager reports as current, which may differ from
     * mContext. If AppManager reports none, nothing is registered.
     */
    private static void onBackPress(final Activity mContext, ViewHolder holder, final VideoView videoView, final ImageView iv_fangda, final FrameLayout fl_video_p) {

        BaseActivity baseActivity = AppManager.getInstance().currentActivity();
        if (baseActivity != null) {
            baseActivity.setOnKeyDownListener(new BaseActivity.OnKeyDownListener() {
                @Override
                public boolean onKeyDown(int keyCode, KeyEvent event) {
                    boolean isIntercept = false;
                    Configuration mConfiguration = baseActivity.getResources().getConfiguration(); //获取设置的配置信息
                    int ori = mConfiguration.orientation; //获取屏幕方向
                    // Only a back press in landscape is consumed, and it returns the video to
                    // portrait. Any other key, or back in portrait, returns false.
                    if (keyCode == KeyEvent.KEYCODE_BACK && ori == Configuration.ORIENTATION_LANDSCAPE) {// 横屏时拦截返回键
                        isIntercept = true;
                        onVideoBack(mContext, videoView, fl_video_p, iv_fangda);
                    }

                    return isIntercept;
                }
            });
        }
    }


    /**
     * Toggles the video between fullscreen landscape and inline portrait, driven by the view's own
     * landscape flag. The content root is the first child of the window's content frame, and
     * ScreenUtils rearranges it together with the header and the video container.
     */
    private static void onVideoBack(Activity mContext, final VideoView videoView, final FrameLayout fl_video_p, final ImageView iv_fangda) {

        ViewGroup rootFrame = (ViewGroup) mContext.getWindow().getDecorView()
                .findViewById(android.R.id.content);
        final ViewGroup contentRoot = (ViewGroup) rootFrame.getChildAt(0);

        RelativeLayout layout_header = (RelativeLayout) videoView.findViewById(R.id.layout_header);
        if (!videoView.isLandscape()) {
            videoView.setLandscape(true);
            // Landscape shows the zoom icon, and portrait restores the full icon.
            iv_fangda.setImageResource(R.drawable.icon_video_zoom);
            ScreenUtils.setScreenLandscape(mContext, contentRoot, layout_header, fl_video_p, videoView);
            // The in-video back button replays an enlarge click, so it runs onVideoBack, which now
            // takes the portrait branch, and then onBackPress.
            videoView.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iv_fangda.performClick();

                }
            });
        } else {
            iv_fangda.setImageResource(R.drawable.icon_video_full);
            ScreenUtils.setScreenPortrait(mContext, contentRoot, layout_header, videoView, fl_video_p);
            // The flag is cleared only after the portrait layout is applied, while the landscape
            // branch sets it before ScreenUtils runs.
            videoView.setLandscape(false);
        }
    }


    /**
     * Fills a recommended-article row, and a bean of any other type leaves the holder untouched.
     * isUseHtml chooses HTML rendering of the title over plain text.
     */
    public static void recommendConvert(final Context mContext, final ViewHolder holder, final Object bean, boolean isUseHtml) {

        if (bean instanceof FoundRecommendBaseBean) {

            final FoundRecommendBaseBean baseBean = (FoundRecommendBaseBean) bean;

            if (isUseHtml) {
                holder.setTextHtml(R.id.tv_title, baseBean.getTitle());
            } else {
                holder.setText(R.id.tv_title, baseBean.getTitle());
            }
            holder.setTextAuto(R.id.tv_tag, baseBean.getTag());
            holder.setTextAuto(R.id.tv_time, DateFormatUtil.normalFormat(baseBean.getCreateTime()));

            // An empty comment value clears the label instead of showing a bare suffix. Otherwise
            // the suffix is appended, so 5 becomes 5评论.
            if (TextUtils.isEmpty(baseBean.getComment())) {
                holder.setTextAuto(R.id.tv_comment, "");
            } else {
                holder.setTextAuto(R.id.tv_comment, baseBean.getComment() + "评论");
            }
            holder.setVisible(R.id.bottom_bar, true);
            // Tapping anywhere on the row routes the bean's action string through RouteManager.
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouteManager.route(baseBean.getAction());
                }
            });
        }
    }


    /**
     * Fills a followed-project post row and ignores beans of other types. The first label joins
     * the industry, a middle dot and the formatted creation time.
     */
    public static void attentionConvert(final Context mContext, final ViewHolder holder, final Object bean) {

        if (bean instanceof FoundAttentionBaseBean) {

            final FoundAttentionBaseBean foundAttentionBaseBean = (FoundAttentionBaseBean) bean;
            holder.setText(R.id.tv_industry_time, foundAttentionBaseBean.getIndustry() + "·" + DateFormatUtil.normalFormat(foundAttentionBaseBean.getCtime()));
            holder.setText(R.id.tv_title, foundAttentionBaseBean.getTitle());
            holder.setText(R.id.tv_see, foundAttentionBaseBean.getViews() + "人看过");
            holder.setText(R.id.tv_comment, foundAttentionBaseBean.getComment() + "评论");

            String agreeText;
            // A zero star count shows the plain like label. Any other count shows the number with
            // a suffix, so 12 gives 12赞.
            if (foundAttentionBaseBean.getStar() == 0) {
                agreeText = "点赞";
            } else {
                agreeText = foundAttentionBaseBean.getStar() + "赞";
            }
            holder.setText(R.id.tv_agree, agreeText);
            // With no owning project, the avatar and name keep whatever the reused view showed
            // last.
            if (null != foundAttentionBaseBean.getBelong()) {
                ProjectBelongBean projectBelongBean = foundAttentionBaseBean.getBelong();
                ImageUtil.showImageWithCircleImageWithContext(mContext, R.drawable.ic_avatar, projectBelongBean.getImgX(), holder.getView(R.id.iv_avatar));
                holder.setText(R.id.tv_name, projectBelongBean.getTitleX());
            }

            holder.setVisible(R.id.tv_attention, foundAttentionBaseBean.isFollow_button_visible());

            // The click listener is attached only when the button is visible, so a hidden button
            // keeps any listener from an earlier bind.
            if (foundAttentionBaseBean.isFollow_button_visible()) {
                holder.getView(R.id.tv_attention).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With an empty stored token, the toast is passed to ActionLoginProxy as
                        // its deferred action. With a token, the toast shows at once.
                        if (TextUtils.isEmpty(DBService.getToken())) {
                            ActionLoginProxy.invoke(new ActionLoginProxy.IAction() {
                                @Override
                                public void invoke() {
                                    ToastUtil.showToast("关注我");
                                }
                            });

                        } else {
                            ToastUtil.showToast("关注我");
                        }
                    }
                });
            }
            // The like icon and the like count text share the same toast handler.
            holder.getView(R.id.iv_agree).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showToast("点赞");
                }
            });
            holder.getView(R.id.tv_agree).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showToast("点赞");
                }
            });
        }
    }


    /**
     * Fills up to three image slots from the first three URLs; extra URLs are ignored. A missing
     * slot gets a null URL and the default placeholder, e.g. two URLs leave the third slot on the
     * placeholder. A null or empty list hides all three, and the non-empty branch shows them
     * again.
     */
    public static void multiImageConvert(Context mContext, ViewHolder holder, List<String> stringList) {

        if (stringList != null && stringList.size() != 0) {
            holder.setVisible(R.id.iv_first, true);
            holder.setVisible(R.id.iv_second, true);
            holder.setVisible(R.id.iv_third, true);
            String placeHolder = null;
            String placeHolder1 = null;
            String placeHolder2 = null;
            if (stringList.size() >= 3) {
                placeHolder2 = stringList.get(2);
            }
            if (stringList.size() >= 2) {
                placeHolder1 = stringList.get(1);
            }
            if (stringList.size() >= 1) {
                placeHolder = stringList.get(0);
            }
            ImageUtil.showImageWithCornerAuto(mContext, placeHolder, R.drawable.iv_placeholder_default, holder.getView(R.id.iv_first));
            ImageUtil.showImageWithCornerAuto(mContext, placeHolder1, R.drawable.iv_placeholder_default, holder.getView(R.id.iv_second));
            ImageUtil.showImageWithCornerAuto(mContext, placeHolder2, R.drawable.iv_placeholder_default, holder.getView(R.id.iv_third));

        } else {
            holder.setVisible(R.id.iv_first, false);
            holder.setVisible(R.id.iv_second, false);
            holder.setVisible(R.id.iv_third, false);

        }
    }

    /**
     * Shows or hides the avatar and its frame together from pUrl, and returns early when the
     * layout lacks either view. Visibility changes only on a transition: an empty URL on a visible
     * avatar hides both and loads nothing, and a non-empty URL on a GONE avatar shows both. Every
     * other case loads the image as is. For example, an empty URL with the avatar already GONE
     * keeps it hidden but still loads the placeholder into it.
     */
    public static void setAvatarAuto(Context context, @DrawableRes int pPlaceholder, String pUrl, final ViewHolder holder) {
        View imageView = holder.getView(R.id.iv_avatar);
        View flView = holder.getView(R.id.fl_avatar);
        if (null == imageView || null == flView) {
            return;
        }
        if (TextUtils.isEmpty(pUrl) && imageView.getVisibility() == View.VISIBLE) {
            imageView.setVisibility(View.GONE);
            flView.setVisibility(View.GONE);
        } else {
            if (imageView.getVisibility() == View.GONE && !TextUtils.isEmpty(pUrl)) {
                imageView.setVisibility(View.VISIBLE);
                flView.setVisibility(View.VISIBLE);
            }
            ImageUtil.showImageWithCircleImageOrigin(context, pPlaceholder, pUrl, imageView, 15);
        }
    }
}
