/*
 * Multi-type chat list adapter. initItems registers one view delegate per message layout under
 * integer keys 1 to 14, and initListener connects the delegates that raise actions to a single
 * OnItemClickListener supplied by the host. Delegates that need callbacks are kept in fields; the
 * rest are created inline. The constructor must run initItems before initListener, because
 * initListener dereferences those fields. Each callback checks the listener only when its event
 * fires, so the host can set it after construction.
 */
package com.quaneno.message.release.adapter;

import android.app.Activity;
import android.content.Context;

import com.quaneno.commonlib.base.adapter.ItemMatchManager;
import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.MultiItemViewDelegateManager;
import com.quaneno.message.release.bean.ChatAudioBean;
import com.quaneno.message.release.bean.ChatBean;
import com.quaneno.message.release.bean.PicBean;
import com.quaneno.message.release.bean.RequestBean;
import com.quaneno.message.release.bean.RequestPlanBean;
import com.quaneno.message.release.ui.item.chat.BaseMessageItem;
import com.quaneno.message.release.ui.item.chat.InfoCardItem;
import com.quaneno.message.release.ui.item.chat.OppositeAudioChatItem;
import com.quaneno.message.release.ui.item.chat.OppositePhoneItem;
import com.quaneno.message.release.ui.item.chat.OppositePicItem;
import com.quaneno.message.release.ui.item.chat.OppositeRequestItem;
import com.quaneno.message.release.ui.item.chat.OppositeTextChatItem;
import com.quaneno.message.release.ui.item.chat.OppositeTextPhoneChatItem;
import com.quaneno.message.release.ui.item.chat.RequestPlanItem;
import com.quaneno.message.release.ui.item.chat.SelfAudioChatItem;
import com.quaneno.message.release.ui.item.chat.SelfPicItem;
import com.quaneno.message.release.ui.item.chat.SelfTextChatItem;
import com.quaneno.message.release.ui.item.chat.TimeItem;
import com.quaneno.message.release.ui.item.chat.TipsItem;
import com.quaneno.message.release.ui.item.chat.UnknownTypeItem;

public class ChatAdapter extends MultiItemViewAdapter {
    /**
     * Host callback; while it is null, every forwarded item event is dropped.
     */
    private OnItemClickListener listener;
    /**
     * These delegates are kept as fields only so initListener can attach callbacks to the very
     * instances registered with the delegate manager.
     */
    private SelfTextChatItem selfTextChatItem;
    private OppositeRequestItem oppositeRequestItem;
    private SelfAudioChatItem selfAudioChatItem;
    private SelfPicItem selfPicItem;
    private OppositeAudioChatItem oppositeAudioChatItem;
    private RequestPlanItem requestPlanItem;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        listener = onItemClickListener;
    }
    public ChatAdapter(Context context) {
        super(context);
        initItems();
        initListener();
    }

    @Override
    public ItemMatchManager initItemMatchManager(MultiItemViewDelegateManager manager) {
        return null;
    }

    private void initItems(){
        selfTextChatItem = new SelfTextChatItem();
        oppositeRequestItem = new OppositeRequestItem();
        selfAudioChatItem = new SelfAudioChatItem();
        // Casts the adapter's context to Activity, so the adapter must be built with an Activity
        // context or this throws ClassCastException.
        selfPicItem = new SelfPicItem((Activity) mContext);
        oppositeAudioChatItem = new OppositeAudioChatItem();
        requestPlanItem = new RequestPlanItem();

        // Keys are the view types the delegate manager dispatches on. Each key from 1 to 14 is
        // used exactly once here.
        mItemDelegateManager.addDelegate(1,new InfoCardItem());
        mItemDelegateManager.addDelegate(2,new OppositeTextChatItem());
        mItemDelegateManager.addDelegate(3,selfTextChatItem);
        mItemDelegateManager.addDelegate(4,selfAudioChatItem);
        mItemDelegateManager.addDelegate(5,new TipsItem());
        mItemDelegateManager.addDelegate(6,new TimeItem());
        mItemDelegateManager.addDelegate(7,selfPicItem);
        mItemDelegateManager.addDelegate(8,new OppositePicItem());
        mItemDelegateManager.addDelegate(9,oppositeRequestItem);
        mItemDelegateManager.addDelegate(10,oppositeAudioChatItem);
        mItemDelegateManager.addDelegate(11,requestPlanItem);
        mItemDelegateManager.addDelegate(12,new OppositePhoneItem());
        mItemDelegateManager.addDelegate(13,new OppositeTextPhoneChatItem());
        mItemDelegateManager.addDelegate(14,new UnknownTypeItem());

    }
    private void initListener(){

        // Resend taps on the user's own text messages pass the ChatBean to the host, which does
        // the actual resend.
        selfTextChatItem.setOnResendListener(new BaseMessageItem.ResendListener<ChatBean>() {
            @Override
            public void onResend(ChatBean item) {
                if (listener != null){
                    listener.onResendTextMessage(item);
                }
            }
        });
        
        // Both agree and refuse on an incoming request pass the same RequestBean through
        // unchanged, one method each.
        oppositeRequestItem.setOnItemClickListener(new OppositeRequestItem.OnItemClickListener() {
            @Override
            public void onRequestAgreed(RequestBean requestBean) {
                if (listener != null){
                    listener.onRequestAgreed(requestBean);
                }
            }

            @Override
            public void onRequestRefused(RequestBean requestBean) {
                if (listener != null){
                    listener.onRequestRefused(requestBean);
                }
            }
        });

        // Resend taps on the user's own picture messages are forwarded as the PicBean.
        selfPicItem.setOnResendListener(new BaseMessageItem.ResendListener<PicBean>() {
            @Override
            public void onResend(PicBean item) {
                if (listener != null){
                    listener.onResendPicMessage(item);
                }
            }
        });
        
        // Resend taps on the user's own audio messages are forwarded as the ChatAudioBean.
        selfAudioChatItem.setOnResendListener(new BaseMessageItem.ResendListener<ChatAudioBean>() {
            @Override
            public void onResend(ChatAudioBean item) {
                if (listener != null){
                    listener.onResendAudioMessage(item);
                }
            }
        });
        
        // Taps on an incoming voice record forward both the bean and the adapter position, so the
        // host knows which row was tapped.
        oppositeAudioChatItem.setOnItemClickListener(new OppositeAudioChatItem.OnItemClickListener() {
            @Override
            public void onListenerRecord(ChatAudioBean chatAudioBean, int position) {
                if (listener != null){
                    listener.onListenerOppositeRecord(chatAudioBean,position);
                }
            }
        });

        // Resend taps on request-plan messages are forwarded as the RequestPlanBean.
        requestPlanItem.setOnResendListener(new BaseMessageItem.ResendListener<RequestPlanBean>() {
            @Override
            public void onResend(RequestPlanBean item) {
                if (listener != null){
                    listener.onResendRequestPlanMessage(item);
                }
            }
        });
        
        // The incoming-audio delegate's resend hook is mapped to onReDownloadAudioMessage rather
        // than to a resend callback.
        oppositeAudioChatItem.setOnResendListener(new BaseMessageItem.ResendListener<ChatAudioBean>() {
            @Override
            public void onResend(ChatAudioBean item) {
                if (listener != null){
                    listener.onReDownloadAudioMessage(item);
                }
            }
        });
    }
    /**
     * Implemented by the host, with one method for each action raised by the delegates connected
     * in initListener.
     */
    public interface OnItemClickListener {
        void onResendTextMessage(ChatBean message);

        void onRequestAgreed(RequestBean requestBean);

        void onRequestRefused(RequestBean requestBean);

        void onResendPicMessage(PicBean message);

        void onResendAudioMessage(ChatAudioBean message);

        void onListenerOppositeRecord(ChatAudioBean chatAudioBean, int position);

        void onResendRequestPlanMessage(RequestPlanBean message);

        void onReDownloadAudioMessage(ChatAudioBean message);
    }
}
