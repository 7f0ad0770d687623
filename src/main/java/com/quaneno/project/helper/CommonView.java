/*
 * Holds, in a static field, the fullscreen toggle button that the video binder set last.
 */
package com.quaneno.project.helper;

import android.widget.ImageView;

public class CommonView {

    //视频全屏或竖屏 转换按钮
    public static ImageView commonFngda;

}
