/*
 * Composite chat input bar that inflates its layout and switches between text typing, voice
 * recording and an emoji pager. Clicks on the switch, emoji, send and more views drive the shared
 * flags textType and isExpressionShowing, which keep icons and visibility in step. Delayed
 * main-thread messages show the pager or keyboard after the other has been hidden. Text edits
 * toggle the send and more buttons. AudioButton callbacks are relayed: sends go to ChatListener,
 * and recording-state changes go to AudioStateChangeListener. The host reports keyboard visibility
 * through setKeyBoardShowing, which closes the pager.
 */
package com.quaneno.message.release.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaneno.commonlib.util.KeyboardUtil;
import com.quaneno.message.R;
import com.quaneno.message.release.adapter.EmojiAdapter;
import com.quaneno.message.release.bean.ChatAudioBean;

/**
 * @description: 聊天输入控件
 */

public class ChatController extends FrameLayout implements View.OnClickListener, TextWatcher, AudioButton.AudioStateChangeListener, EmojiAdapter.EmojiChooseListener {

    private ChatListener chatListener;
    private Context context;
    private ImageView switcher;
    private EditText content;
    private AudioButton audio;
    private TextView send;
    private ImageView more;
    private ImageView emoji;
    private ViewPager expression;
    /**
     * True while the text field is shown, false while the record button replaces it.
     */
    private boolean textType = true;
    private static final int SHOW_EXPRESSION = 0;
    private static final int SHOW_KEYBOARD = 1;
    /**
     * Bound to the main looper so the delayed show actions run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_EXPRESSION:
                    expression.setVisibility(VISIBLE);
                    break;
                case SHOW_KEYBOARD:
                    KeyboardUtil.showKeyboard(context);
                    break;
            }
        }
    };
    private EmojiAdapter emojiAdapter;
    /**
     * Written only through setKeyBoardShowing; this class never updates it itself.
     */
    private boolean keyBoardShowing = false;
    private AudioStateChangeListener audioStateChangeListener;


    /**
     * init must run before initListener, because the listeners are attached to the views that init
     * looks up.
     */
    public ChatController(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
        initListener();
    }

    public boolean isKeyBoardShowing() {
        return keyBoardShowing;
    }

    /**
     * Flipped by the emoji and switch clicks and cleared by hideExpression and
     * setKeyBoardShowing(true).
     */
    boolean isExpressionShowing = false;

    public boolean isExpressionShowing() {
        return isExpressionShowing;
    }

    /**
     * Leaves keyBoardShowing unchanged; the host reports the new state through setKeyBoardShowing.
     */
    public void hideKeyBoard() {
        KeyboardUtil.hideKeyboard(content);
    }

    public void hideExpression() {
        expression.setVisibility(GONE);
        isExpressionShowing = false;
    }

    public void setOnAudioStateChangeListener(AudioStateChangeListener listener) {
        this.audioStateChangeListener = listener;
    }

    /**
     * A visible keyboard always closes the emoji pager and restores the emoji icon; false only
     * records the state.
     */
    public void setKeyBoardShowing(boolean keyBoardShowing) {
        this.keyBoardShowing = keyBoardShowing;
        if (keyBoardShowing) {
            isExpressionShowing = false;
            expression.setVisibility(GONE);
            emoji.setImageResource(R.drawable.icon_expression);
        }

    }

    /**
     * Same as AudioButton's callbacks minus onSendAudio, which is routed through ChatListener
     * instead.
     */
    public interface AudioStateChangeListener {
        void onStartRecord();

        void onCancelAudio();

        void onReadyToSend();

        void onReadyToCancel();
    }

    public interface ChatListener {

        /**
         * 发送语音
         *
         * @param bean 语音内容
         */
        void onSendAudio(ChatAudioBean bean);


        void onSendMessage(String msg);

        void onChoosePic();
    }

    private void init() {
        // Inflated with attachToRoot false and then added explicitly, making the returned view the
        // layout root to search.
        View controller = LayoutInflater.from(context).inflate(R.layout.message_view_chat_controller, this, false);
        addView(controller);
        switcher = (ImageView) controller.findViewById(R.id.iv_switch);
        content = (EditText) controller.findViewById(R.id.et_content);
        audio = (AudioButton) controller.findViewById(R.id.tv_audio);
        send = (TextView) controller.findViewById(R.id.tv_send);
        more = (ImageView) controller.findViewById(R.id.iv_more);
        emoji = (ImageView) controller.findViewById(R.id.iv_emoji);
        expression = (ViewPager) controller.findViewById(R.id.vp_expression);
        emojiAdapter = new EmojiAdapter();
        expression.setAdapter(emojiAdapter);

    }

    private void initListener() {
        switcher.setOnClickListener(this);
        send.setOnClickListener(this);
        emoji.setOnClickListener(this);
        more.setOnClickListener(this);
        content.addTextChangedListener(this);
        audio.setOnAudioStateChangeListener(this);
        emojiAdapter.setOnEmojiChooseListener(this);
    }


    public void setChatListener(ChatListener mListener) {
        this.chatListener = mListener;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_switch) {
            // Text to voice: hides the keyboard and pager and shows the record button; the other
            // branch reverses this and focuses the field.
            if (textType) {
                switcher.setImageResource(R.drawable.icon_keyboard);
                KeyboardUtil.hideKeyboard(content);
                expression.setVisibility(GONE);
                content.setVisibility(GONE);
                audio.setVisibility(VISIBLE);
            } else {
                switcher.setImageResource(R.drawable.icon_voice_big);
                KeyboardUtil.showKeyboard(context);
                content.setVisibility(VISIBLE);
                audio.setVisibility(GONE);
                content.requestFocus();
            }
            // Either way the pager flag is cleared and the emoji icon is reset.
            emoji.setImageResource(R.drawable.icon_expression);
            isExpressionShowing = false;
            textType = !textType;

        } else if (id == R.id.tv_send) {
            // The field is cleared only when a listener received the text; clearing also hides
            // send through afterTextChanged.
            if (chatListener != null) {
                chatListener.onSendMessage(content.getText().toString());
                content.setText("");
            }
        } else if (id == R.id.iv_emoji) {
            content.requestFocus();
            if (isExpressionShowing) {
                emoji.setImageResource(R.drawable.icon_expression);
                expression.setVisibility(GONE);
                // The pager is hidden at once and the keyboard comes back 100 ms later.
                handler.sendEmptyMessageDelayed(SHOW_KEYBOARD, 100);
            } else {
                emoji.setImageResource(R.drawable.icon_keyboard);
                KeyboardUtil.hideKeyboard(content);
                // Gives the keyboard 300 ms to close before the pager appears, so the two do not
                // show together.
                handler.sendEmptyMessageDelayed(SHOW_EXPRESSION, 300);
            }
            // Choosing emoji always returns to text mode, even from voice mode.
            textType = true;
            switcher.setImageResource(R.drawable.icon_voice_big);
            content.setVisibility(VISIBLE);
            audio.setVisibility(GONE);
            content.requestFocus();
            // Flipped after the branch: false schedules the pager and then becomes true.
            isExpressionShowing = !isExpressionShowing;

        } else if (id == R.id.iv_more) {
            if (chatListener != null) {
                chatListener.onChoosePic();
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text shows more and removes send; otherwise send appears and more turns INVISIBLE,
        // which keeps its space in the layout.
        if (s != null) {
            if (s.length() == 0) {
                send.setVisibility(GONE);
                more.setVisibility(VISIBLE);
            } else {
                if (send.getVisibility() != VISIBLE) {
                    send.setVisibility(VISIBLE);
                }
                if (more.getVisibility() == VISIBLE) {
                    more.setVisibility(INVISIBLE);
                }
            }
        }

    }

    @Override
    public void onStartRecord() {
        if (audioStateChangeListener != null) {
            audioStateChangeListener.onStartRecord();
        }
    }

    /**
     * Completed clips go to ChatListener, not to the audio state listener.
     */
    @Override
    public void onSendAudio(ChatAudioBean bean) {
        if (chatListener != null) {
            chatListener.onSendAudio(bean);
        }
    }

    @Override
    public void onCancelAudio() {
        if (audioStateChangeListener != null) {
            audioStateChangeListener.onCancelAudio();
        }
    }

    @Override
    public void onReadyToSend() {
        if (audioStateChangeListener != null) {
            audioStateChangeListener.onReadyToSend();
        }
    }

    @Override
    public void onReadyToCancel() {
        if (audioStateChangeListener != null) {
            audioStateChangeListener.onReadyToCancel();
        }
    }

    /**
     * Adds the emoji at the end of the text, not at the cursor; the change also shows the send
     * button.
     */
    @Override
    public void onChooseEmoji(String emoji) {
        content.append(emoji);
    }
}
