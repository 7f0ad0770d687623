/*
 * Subclasses WXCallbackActivity from the Umeng social library without adding or overriding
 * anything.
 */
package com.vallavia.android.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
