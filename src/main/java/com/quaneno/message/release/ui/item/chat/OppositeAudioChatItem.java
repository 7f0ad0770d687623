/*
 * Binds voice messages from the other party. The bubble widens with the clip's duration, an unread
 * dot shows until the bean is read, and a Lottie animation runs while the bean's playing flag is
 * set. A tap on a message that did not fail to send either stops playback, or clears the playing
 * flag on every other audio row and asks the listener to play this one. It then starts the
 * animation and schedules its stop for the clip's length plus 500 ms. The playing flag lives on
 * the beans in the adapter's list, so state survives view recycling.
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

public class OppositeAudioChatItem extends BaseMessageItem<ChatAudioBean> {

    public static final String TPL = "opposite_audio";
    /**
     * Created on the first play and shared by every row this delegate binds. Clearing its
     * callbacks therefore also drops another row's pending animation stop.
     */
    private Handler handler;
    /**
     * Pixel bounds for the bubble width, converted once per delegate from 192 dp and 48 dp.
     */
    private int maxWidth = DensityUtil.dp2px(CommonApplication.getInstance(), 192);
    private int minWidth = DensityUtil.dp2px(CommonApplication.getInstance(), 48);
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.message_item_opposite_audio_chat;
    }

    @Override
    public boolean isForViewType(String template, int position) {
        return TPL.equals(template);
    }

    @Override
    public void onConverView(Context mContext, final MultiItemViewAdapter adapter, final ViewHolder holder,
                             final ChatAudioBean bean, final int position) {
        super.onConverView(mContext, adapter, holder, bean, position);

        final View view = holder.getView(R.id.tv_content);
        // The width grows linearly from min to max over 0 to 20 seconds. For example, with min 48
        // and max 192 (in dp terms), 10 s gives 48 + 144 × 0.5 = 120 and 30 s gives 264, which the
        // clamp below cuts to 192.
        int width = minWidth + (int) ((maxWidth - minWidth) * (bean.getDurationIntValue() / 20f));

        if (width < minWidth) {
            width = minWidth;
        }
        if (width > maxWidth) {
            width = maxWidth;
        }
        final View icon = holder.getView(R.id.icon);
        final LottieAnimationView animation = (LottieAnimationView) holder.getView(R.id.animation_view);

        // A recycled view may still be animating from another bean. A row that is not playing is
        // reset, while a playing row keeps its animation.
        if (!bean.isPlaying()) {
            icon.setVisibility(View.VISIBLE);
            animation.cancelAnimation();
        }

        // This changes the existing LayoutParams object in place.
        view.getLayoutParams().width = width;

        holder.setText(R.id.tv_time, bean.getDuration() + "″");
        holder.setVisible(R.id.view_un_read, !bean.isRead());

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on a message that failed to send do nothing here; the resend button covers
                // that case.
                if (!bean.isSendFailed()) {
                    if (bean.isPlaying()) {
                        icon.setVisibility(View.VISIBLE);
                        animation.cancelAnimation();
                        handler.removeCallbacksAndMessages(null);
                        InstantMessaging.with().stopMedia();
                    } else {
                        //停止别的地方播放着的录音
                        notifyOtherAudioStop(adapter, position);
                        if (listener != null) {
                            // Playback itself is left to the listener; this class only drives the
                            // animation and the flag.
                            listener.onListenerRecord(bean, position);
                        }
                        icon.setVisibility(View.INVISIBLE);
                        animation.cancelAnimation();
                        animation.playAnimation();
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
                    // Flips the flag after either branch: the stop branch ends false and the play
                    // branch ends true. The delayed runnable later sets it false without a rebind.
                    bean.setPlaying(!bean.isPlaying());
                }
            }
        });
    }

    /**
     * Clears the playing flag and refreshes every audio bean in the adapter except the one at
     * index, whether or not it was playing. The refresh rebinds the row, and the !isPlaying reset
     * in onConverView then stops its animation.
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


    public interface OnItemClickListener {
        void onListenerRecord(ChatAudioBean audioBean, int position);
    }
}
