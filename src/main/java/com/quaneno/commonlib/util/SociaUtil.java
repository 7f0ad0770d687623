/*
 * Launches other apps through intents: an email composer via a chooser, the phone dialer with a
 * number filled in, and the app store page for this app's own package.
 */
package com.quaneno.commonlib.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Social utility
 *
 **/
public class SociaUtil {


    public static void sendEmail(Activity activity, String subject, String body, String address) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND, Uri.parse("mailto:"));
        // setType clears the data set by the constructor, so handlers are matched by the
        // message/rfc822 type; an empty address, subject or body is left out of the intent.
        emailIntent.setType("message/rfc822");
        if (!TextUtils.isEmpty(address)) {
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{address});
        }
        if (!TextUtils.isEmpty(subject)) {
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        if (!TextUtils.isEmpty(body)) {
            emailIntent.putExtra(Intent.EXTRA_TEXT, body);
        }
        try {
            activity.startActivity(Intent.createChooser(emailIntent, "Send mail"));
        } catch (android.content.ActivityNotFoundException ex) {
            ToastUtil.showToast("There are no email clients installed.");
        }
    }


    /**
     * 打电话
     *
     * @param psPhoneNumber 电话号码
     * @param activity      调取程序的activity
     */
    public static void dial(String psPhoneNumber, Activity activity) {
        if (!TextUtils.isEmpty(psPhoneNumber) && activity != null) {
            // ACTION_DIAL only opens the dialer with the number filled in; nothing happens for an
            // empty number or a null activity.
            Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + psPhoneNumber));
            activity.startActivity(callIntent);
        }
    }

    public static void goToMarket(Context context) {
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
