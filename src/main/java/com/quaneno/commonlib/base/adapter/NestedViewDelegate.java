/*
 * Listener-aware delegate that also receives the new row view once, when its holder is created.
 */
package com.quaneno.commonlib.base.adapter;

import android.content.Context;
import android.view.View;

public interface NestedViewDelegate<T> extends ListenerViewDelegate<T> {
    void onCreateViewHolder(Context context, View view);
}
