/*
 * A TXCloudVideoView subclass with the same two constructors, plus a setter that stores an
 * IOnTouchListener, an interface that declares no methods.
 */
package com.quaneno.project.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class VideoPalyView  extends TXCloudVideoView {

    public interface IOnTouchListener{
    }

    private IOnTouchListener listener;

    public VideoPalyView(Context p_context) {
        super(p_context);
    }

    public VideoPalyView(Context p_context, AttributeSet p_attrs) {
        super(p_context, p_attrs);
    }


    public void setListener(IOnTouchListener listener) {
        this.listener = listener;
    }

}
