/*
 * Binds the user's own voice messages. The bubble width grows with the clip's duration, and
 * tapping anywhere on the row toggles playback. Unlike the opposite-party item, it plays the
 * bean's local file directly through InstantMessaging.listenRecord, has no unread dot, and does
 * not check for a failed send first. A play clears the playing flag on every other audio bean,
 * runs the Lottie animation, and schedules its stop for the clip's length plus 500 ms. The playing
 * flag on each bean is the state shared across rows.
 */
package com.quaneno.message.release.ui.item.chat;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.lcodecore.tkrefreshlayout.utils.DensityUtil;
import com.quaneno.commonlib.application.CommonApplication;
import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.commonlib.bean.MultiItemBean;
import com.quaneno.imlib.im.InstantMessaging;
import com.quaneno.message.R;
import com.quaneno.message.release.bean.ChatAudioBean;

import java.util.List;

public class SelfAudioChatItem extends BaseMessageItem<ChatAudioBean> {

    public static final String TPL = "self_audio";
    /**
     * Created on the first play and shared by all rows of this delegate. Clearing its callbacks
     * cancels whichever animation stop is pending.
     */
    private Handler handler;
    private int maxWidth = DensityUtil.dp2px(CommonApplication.getInstance(), 192);
    private int minWidth = DensityUtil.dp2px(CommonApplication.getInstance(), 48);

    @Override
    public int getItemViewLayoutId() {
        return R.layout.message_item_self_audio_chat;
    }

    @Override
    public boolean isForViewType(String template, int position) {
        return TPL.equals(template);
    }

    @Override
    public void onConverView(Context mContext, final MultiItemViewAdapter adapter, ViewHolder holder, final ChatAudioBean bean
            , final int position) {
        super.onConverView(mContext, adapter, holder, bean, position);

        final View view = holder.getView(R.id.tv_content);

        // Linear from min to max over 0 to 20 seconds, then clamped. For example, 5 s gives 48 +
        // 144 × 0.25 = 84 (in dp terms); 25 s reaches 228 and is cut to 192.
        int width = minWidth + (int) ((maxWidth - minWidth) * (bean.getDurationIntValue() / 20f));

        if (width < minWidth) {
            width = minWidth;
        }
        if (width > maxWidth) {
            width = maxWidth;
        }

        final LottieAnimationView animation = (LottieAnimationView) holder.getView(R.id.animation_view);
        final View icon = holder.getView(R.id.icon);

        // Resets a recycled view that may still be animating for a different bean.
        if (!bean.isPlaying()) {
            icon.setVisibility(View.VISIBLE);
            animation.cancelAnimation();
        }

        view.getLayoutParams().width = width;

        holder.setText(R.id.tv_time, bean.getDuration() + "″");
        // Attached to the whole row rather than the bubble, so a tap anywhere on the row toggles
        // playback.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.isPlaying()) {
                    handler.removeCallbacksAndMessages(null);
                    icon.setVisibility(View.VISIBLE);
                    animation.cancelAnimation();
                    InstantMessaging.with().stopMedia();
                } else {
                    //停止别的地方播放着的录音
                    notifyOtherAudioStop(adapter, position);
                    icon.setVisibility(View.INVISIBLE);
                    animation.cancelAnimation();
                    animation.playAnimation();
                    // Playback uses the recorded local file path, not a remote URL.
                    InstantMessaging.with().listenRecord(bean.getFilePath());
                    if (handler == null) {
                        handler = new Handler();
                    }
                    handler.removeCallbacksAndMessages(null);
                    //录音时长之外再多等500毫秒后停止动画
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            icon.setVisibility(View.VISIBLE);
                            animation.cancelAnimation();
                            bean.setPlaying(false);
                        }
                    }, bean.getDurationIntValue() * 1000 + 500);
                }
                // Ends true after the play branch and false after the stop branch. The delayed
                // runnable resets it to false when the clip should have ended.
                bean.setPlaying(!bean.isPlaying());
            }
        });
    }

    /**
     * Clears the playing flag and calls notifyItemChanged for every audio bean except the one at
     * index. The rebind then resets those rows' animations.
     */
    private void notifyOtherAudioStop(MultiItemViewAdapter adapter, int index) {
        List<MultiItemBean> list = adapter.getDataList();
        for (int i = 0; i < list.size(); i++) {
            MultiItemBean bean = list.get(i);
            if (bean instanceof ChatAudioBean && i != index) {
                ((ChatAudioBean) bean).setPlaying(false);
                adapter.notifyItemChanged(i);
            }
        }
    }
}
