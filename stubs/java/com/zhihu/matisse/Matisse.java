package com.zhihu.matisse;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Matisse (com.zhihu.android:matisse, not served by any registry). The app picks
 * images with the system picker (Intent.ACTION_PICK in PicDialog); obtainResult reads the picked
 * Uris from the picker's result: every item of its ClipData, else its data Uri.
 */
public final class Matisse {

    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }
}
