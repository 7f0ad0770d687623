/*
 * Abstract base that stores a raw OnItemClickListener in a protected field for subclasses; the
 * field may be null.
 */
package com.quaneno.commonlib.base.adapter;

/**
 * 简洁型的事件监听
 */
public abstract class SummariceOnItemClickListener {
    protected OnItemClickListener onItemClickListener;

    public SummariceOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
