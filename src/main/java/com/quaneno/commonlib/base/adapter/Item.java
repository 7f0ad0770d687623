/*
 * Abstract row template: apply decides whether it handles a data item at a position, getLayoutId
 * gives its layout, and the two view-holder callbacks create and bind the row. It also holds an
 * int view type and a click listener for whoever drives it.
 */
package com.quaneno.commonlib.base.adapter;

import java.lang.reflect.ParameterizedType;

public abstract class Item<T> {

    private int type;

    private OnItemClickListener<T> listener;


    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }


    public Class<T> getTypeClass(){
        // Reads the generic argument of the direct superclass, so it works only when a concrete
        // subclass extends Item with a real class. Otherwise the casts fail.
        ParameterizedType pt = (ParameterizedType) getClass().getGenericSuperclass();
        return (Class<T>)pt.getActualTypeArguments()[0];
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }


    public String getFlag() {
        return "";
    }

    /**
     * Prefixes "view:" to getFlag, which a subclass can override.
     */
    public String getViewFlag() {
        return "view:" + getFlag();
    }

    public OnItemClickListener<T> getListener() {
        return listener;
    }

    abstract public boolean apply(T data, int position);

    abstract public int getLayoutId();


    abstract public void onCreateViewHolder(ViewHolder viewHolder);

    abstract public void onBindViewHolder(ViewHolder viewHolder, T bindData, int pos);
}
