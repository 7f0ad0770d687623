/*
 * Wraps Glide calls that load a URL or Uri into a view, with variants for placeholders,
 * center-cropping, circular and rounded-corner transforms. Activity-based calls first check
 * isActivityFinish and skip the load for a null or finishing Activity. Context-based calls apply
 * that check only when the context is an Activity. The Fragment overloads load without any check.
 * Several methods replace an empty URL with a fixed address string before loading. The View-typed
 * methods accept only ImageView targets.
 */
package com.quaneno.commonlib.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.Target;

/**
 * <b>Description（描述）: </b> 图片下载加载工具类<br>
 */
public class ImageUtil {

    /**
     * A null Activity counts as finished, so callers skip loading instead of passing null to
     * Glide.
     */
    private static boolean isActivityFinish(Activity context) {
        return context == null || context.isFinishing();
    }

    public static void showImage(Activity pActivity, @DrawableRes int pPlaceholder, String pUrl, ImageView pImageView) {
        if (!isActivityFinish(pActivity)) {
            Glide.with(pActivity).load(pUrl).dontAnimate().placeholder(pPlaceholder).crossFade().into(pImageView);
        }
    }

    public static void showImage(Activity pActivity, String pUrl, ImageView pImageView) {
        if (!isActivityFinish(pActivity)) {
            Glide.with(pActivity).load(pUrl).crossFade().into(pImageView);
        }
    }

    public static void showImage(Activity pActivity, Uri pUri, ImageView pImageView) {
        if (!isActivityFinish(pActivity)) {
            Glide.with(pActivity).load(pUri).crossFade().into(pImageView);
        }
    }

    /**
     * The Fragment overloads have no finishing check and always start a load.
     */
    public static void showImage(Fragment pFragment, @DrawableRes int pPlaceholder, String pUrl, ImageView pImageView) {
            Glide.with(pFragment).load(pUrl).placeholder(pPlaceholder).crossFade().into(pImageView);
    }

    public static void showImage(Fragment pFragment, String pUrl, ImageView pImageView) {
        Glide.with(pFragment).load(pUrl).crossFade().into(pImageView);
    }

    public static void showRoundImage(Activity pActivity, @DrawableRes int pPlaceholder, String pUrl, ImageView pImageView) {
        if (!isActivityFinish(pActivity)){
            // Loads straight into the view, so Glide sets the placeholder and the result. The
            // cross-fade lasts 1000 ms.
            Glide.with(pActivity).load(pUrl).placeholder(pPlaceholder)
                    .bitmapTransform(new GlideCircleTransform(pActivity))
                    .crossFade(1000).into(pImageView);
        }
    }


    public static void showImageWithContext(Context pContext, @DrawableRes int pPlaceholder, String pUrl, View pImageView) {
        // Non-Activity contexts always load. An Activity context loads only while it is not
        // finishing. The non-ImageView exception is reached only when this check passes.
        if (!(pContext instanceof Activity) || !isActivityFinish((Activity) pContext)){
            if (pImageView instanceof ImageView) {
                Glide
                        .with(pContext)
                        .load(pUrl)
                        .dontAnimate()
                        .centerCrop()
                        .placeholder(pPlaceholder)
                        .crossFade()
                        .into((ImageView) pImageView);
            } else {
                throw new RuntimeException("不是 ImageView");
            }
        }
    }

    /**
     * A null or non-ImageView target is ignored silently, unlike showImageWithContext, which
     * throws. No circular transform is applied here, only centerCrop.
     */
    public static void showImageWithCircleImageWithContext(Context context, @DrawableRes int pPlaceholder, String pUrl, View pImageView) {
        if (pImageView != null) {
            if (pImageView instanceof ImageView) {
                ImageView finalImageView = (ImageView) pImageView;
                if (TextUtils.isEmpty(pUrl)) {
                    // An empty URL is replaced by a fixed address string before the load.
                    pUrl = "http://aaaxxx";
                }
                if (!(context instanceof Activity) || !isActivityFinish((Activity) context)){
                    Glide
                            .with(context)
                            .load(pUrl)
                            .centerCrop()
                            .dontAnimate()
                            .placeholder(pPlaceholder)
                            .into(finalImageView);
                }
            }
        }
    }


    public static void showImageWithCircleImageOrigin(Context context, @DrawableRes int pPlaceholder, String pUrl, View
            pImageView, int dp) {
        if (pImageView != null) {
            if (pImageView instanceof ImageView) {
                ImageView finalImageView = (ImageView) pImageView;
                if (TextUtils.isEmpty(pUrl)) {
                    pUrl = "http://aaaxxx";
                }
                if (!(context instanceof Activity) || !isActivityFinish((Activity) context)){
                    // No centerCrop is applied before GlideRoundTransform, unlike loadRoundImage.
                    // The dp value is passed through unchanged.
                    Glide
                            .with(context)
                            .load(pUrl)
                            .dontAnimate()
                            .placeholder(pPlaceholder)
                            .transform(
                                    new GlideRoundTransform(context,dp)
                            ).into(finalImageView);
                }
            }
        }
    }



    /**
     * Has no Activity or null checks of its own. It loads as a center-cropped Bitmap and draws it
     * through a RoundedBitmapDrawable in setResource.
     */
    private static void showImageWithCorner(final Context context, String url, final int placeHolder, final ImageView imageView, final int corner) {
        if (TextUtils.isEmpty(url)) {
            url = "http://aaaxxx";
        }
        BitmapRequestBuilder<String, Bitmap> bitmapBitmapRequestBuilder = Glide
                .with(context)
                .load(url)
                .asBitmap()
                .centerCrop()
                .listener(new RequestListener<String, Bitmap>() {
                    // Returning false from both callbacks lets Glide carry on with its normal
                    // failure and success handling, so the listener has no effect on the result.
                    @Override
                    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        return false;
                    }
                });
        // A placeholder of 0 is treated as "no placeholder" and is not passed to Glide.
        if (placeHolder != 0) {
            bitmapBitmapRequestBuilder = bitmapBitmapRequestBuilder.placeholder(placeHolder);
        }
        bitmapBitmapRequestBuilder.into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                circularBitmapDrawable.setCircular(true);
                circularBitmapDrawable.setCornerRadius(corner);
                imageView.setImageDrawable(circularBitmapDrawable);
            }
        });
    }

    /**
     * Runs only for a non-finishing or non-Activity context and a non-null ImageView. It delegates
     * to loadRoundImage with a fixed value of 2, not to the private Bitmap-based overload.
     */
    public static void showImageWithCorner(Context context, String url, final int placeHolder, View imageView) {
        if ((!(context instanceof Activity) || !isActivityFinish((Activity) context)) && imageView != null) {
            if (imageView instanceof ImageView) {
                ImageView roundImageView = (ImageView) imageView;
                loadRoundImage(context, url, placeHolder, roundImageView, 2);
            }
        }
    }

    /**
     * The transforms run in the order given. CenterCrop runs first, so the rounding is applied to
     * the cropped bitmap.
     */
    public static void loadRoundImage(Context context, String url, int placeHolder, ImageView imageView,int dp){
        Glide.with(context)
                .load(url)

                .dontAnimate()
                .placeholder(placeHolder)
                .transform(
                        new CenterCrop(context),
                        new GlideRoundTransform(context,dp)
                )
                .into(imageView);
    }

    public static void showImageWithCornerAuto(Context context, String url, final int placeHolder, View imageView) {
        if (imageView == null) {
            return;
        }
        // An empty URL hides a VISIBLE view. An empty URL on an INVISIBLE or GONE view does
        // nothing.
        if (TextUtils.isEmpty(url) && imageView.getVisibility() == View.VISIBLE) {
            imageView.setVisibility(View.GONE);
        } else if (imageView.getVisibility() == View.GONE && !TextUtils.isEmpty(url)) {
            imageView.setVisibility(View.VISIBLE);
            showImageWithCorner(context, url, placeHolder, imageView);
        } else if (!TextUtils.isEmpty(url)) {
            showImageWithCorner(context, url, placeHolder, imageView);
        }
    }

}
