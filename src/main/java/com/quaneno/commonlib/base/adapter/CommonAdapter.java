/*
 * Single-layout RecyclerView adapter over BaseAdapter's list. Each row is inflated from
 * getLayoutId, offered to the createView hook, then filled by the subclass's convert on every
 * bind. Click and long-click callbacks are wired to each bound row and receive the bean and its
 * position.
 */
package com.quaneno.commonlib.base.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

public abstract class CommonAdapter<T> extends BaseAdapter<T> {

    /**
     * This field hides BaseAdapter.mContext. The constructor sets both to the same context.
     */
    public Context mContext;


    private com.quaneno.commonlib.interfaces.OnItemClickListener<T> onItemClickListener;

    /**
     * A free-form value held for subclasses or callers.
     */
    private Object object;

    private com.quaneno.commonlib.interfaces.OnItemLongClickListener<T> onItemLongClickListener;

    public CommonAdapter(Context mContext) {
        super(mContext);

        this.mContext = mContext;
    }


    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }





    /**
     * 获取视图
     *
     * @return
     */

    protected abstract int getLayoutId();


    /**
     * Empty hook called once per inflated row, before any bind, for setup that does not depend on
     * data.
     */
    public void createView(View view, Context context) {

    }

    /**
     * 视图绑定
     *
     * @param viewHolder
     * @param bean
     * @param position
     */
    protected abstract void convert(ViewHolder viewHolder, T bean, int position);


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder viewHolder = ViewHolder.createViewHolder(mContext, parent,
                getLayoutId());
        createView(viewHolder.getConvertView(), viewHolder.getmContext());
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Listeners are set again on every bind and use the position captured at that bind.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder, mList.get(position), position);
                }

            }
        });
        holder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.onItemLongClick(holder, mList.get(position), position);
                }

                // Returning true consumes the long press even when no listener is set.
                return true;
            }
        });
        convert(holder, mList.get(position), position);
    }


    @Override
    public int getItemCount() {
        // Counts only list items, with no header or footer rows.
        return mList == null ? 0 : mList.size();
    }


    /**
     * 单击接口
     *
     * @param onItemClickListener
     */

    public void setOnItemClickListener(com.quaneno.commonlib.interfaces.OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * 长按接口
     *
     * @param onItemLongClickListener
     */
    public void setOnItemLongClickListener(com.quaneno.commonlib.interfaces.OnItemLongClickListener<T> onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

}
