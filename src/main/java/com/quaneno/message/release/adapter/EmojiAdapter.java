/*
 * Single-page ViewPager adapter for an emoji picker. The page is a seven-column RecyclerView grid
 * filled by EmojiItemAdapter with the code-point array from EmojiUtils. A tap converts the tapped
 * code point to a String and hands it to the EmojiChooseListener.
 */
package com.quaneno.message.release.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.commonlib.interfaces.OnItemClickListener;
import com.quaneno.imlib.im.util.EmojiUtils;
import com.quaneno.message.R;

public class EmojiAdapter extends PagerAdapter {
    /**
     * Read at tap time, so it may be set before or after the page is built; while it is null, taps
     * are ignored.
     */
    private EmojiChooseListener listener;

    public void setOnEmojiChooseListener(EmojiChooseListener emojiChooseListener){
        listener = emojiChooseListener;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        //按7列初始化RecyclerView并且绑定好Adapter
        RecyclerView recyclerView = (RecyclerView) LayoutInflater.from(container.getContext()).inflate(R.layout.message_emoji, container, false);
        GridLayoutManager manager = new GridLayoutManager(container.getContext(), 7);
        recyclerView.setLayoutManager(manager);
        EmojiItemAdapter emojiItemAdapter = new EmojiItemAdapter(container.getContext());
        recyclerView.setAdapter(emojiItemAdapter);
        emojiItemAdapter.upDataList(EmojiUtils.getEmojiArray());
        emojiItemAdapter.setOnItemClickListener(new OnItemClickListener<Integer>() {
            @Override
            public void onItemClick(ViewHolder holder, Integer integer, int position) {
                if (listener != null){
                    // Character.toChars returns two chars for a code point above 0xFFFF, so
                    // 0x10000 becomes a String of length 2. The whole emoji therefore reaches the
                    // listener, not half of a surrogate pair.
                    String value = new String(Character.toChars(integer));
                    listener.onChooseEmoji(value);
                }
            }
        });
        // The page view is added to the container and returned as its own key, which is what
        // isViewFromObject compares against.
        container.addView(recyclerView);
        return recyclerView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the same view that instantiateItem returned as the key.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        //Page的个数设固定值为1
        return 1;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
    public interface EmojiChooseListener{
        void onChooseEmoji(String message);
    }
}
