/*
 * Binds a phone-number card from the other party, with three actions on the number: open an SMS
 * draft, dial, or copy it to the clipboard. Avatars and send state come from BaseMessageItem. Each
 * listener captures this bind's bean, so a recycled row acts on the number it is currently
 * showing.
 */
package com.quaneno.message.release.ui.item.chat;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.commonlib.util.SociaUtil;
import com.quaneno.commonlib.util.ToastUtil;
import com.quaneno.message.R;
import com.quaneno.message.release.bean.PhoneBean;

public class OppositePhoneItem extends BaseMessageItem<PhoneBean> {

    public static final String TPL = "opposite_phone";

    @Override
    public int getItemViewLayoutId() {
        return R.layout.message_item_opposite_phone;
    }

    @Override
    public boolean isForViewType(String template, int position) {
        return TPL.equals(template);
    }

    @Override
    public void onConverView(final Context mContext, MultiItemViewAdapter adapter, ViewHolder holder, final PhoneBean bean, int position) {
        super.onConverView(mContext, adapter, holder, bean, position);
        // A fixed label, then a line break, then the number.
        holder.setText(R.id.tv_phone, "我的手机号是\n" + bean.getPhone());
        holder.setOnClickListener(R.id.tv_message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SENDTO with an smsto: URI opens a messaging app with the recipient filled
                // in. startActivity throws ActivityNotFoundException if no app handles it.
                Uri smsToUri = Uri.parse("smsto:" + bean.getPhone());
                Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                mContext.startActivity(intent);
            }
        });
        holder.setOnClickListener(R.id.tv_make_call, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires an Activity context.
                SociaUtil.dial(bean.getPhone(), (Activity) mContext);
            }
        });
        holder.setOnClickListener(R.id.tv_copy, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copy(mContext, bean.getPhone());
            }
        });
    }


    /**
     * Puts the text on the clipboard as plain text with a null label and shows a success toast. If
     * the clipboard service is unavailable, nothing is copied and no toast appears.
     */
    private void copy(Context context, String content) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText(null, content));
            ToastUtil.showToast(context.getString(R.string.copy_success));
        }
    }
}
