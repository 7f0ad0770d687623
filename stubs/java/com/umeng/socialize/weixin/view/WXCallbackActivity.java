package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the Umeng Social SDK's WeChat part (com.umeng.umsdk:share-wx, not served by any
 * registry). WeChat opens this screen to hand back a sign-in or share; with no WeChat to answer
 * (the stand-in UMShareAPI and ShareAction complete by themselves) it just closes.
 */
public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
