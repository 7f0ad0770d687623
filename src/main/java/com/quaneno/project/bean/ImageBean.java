/*
 * Gallery item that travels between screens as a Parcelable, carrying the inherited tpl plus its
 * own fields.
 */
package com.quaneno.project.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaneno.commonlib.bean.MultiItemBean;

/**
 * 描述	      图库图片（type为2时是视频）
 */
public class ImageBean extends MultiItemBean implements Parcelable {

    public String img;
    /**
     * "product"：产品实拍，"store"：门店实拍
     */
    public String view;
    public int type;
    public String video_url;
    public String name;

    public ImageBean() {
    }

    /**
     * Must read in exactly the order writeToParcel writes, tpl first; reordering either side
     * shifts every later value.
     */
    protected ImageBean(Parcel in) {
        tpl = in.readString();
        img = in.readString();
        view = in.readString();
        // type is the only int, read with readInt to match writeInt.
        type = in.readInt();
        video_url = in.readString();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tpl);
        dest.writeString(img);
        dest.writeString(view);
        dest.writeInt(type);
        dest.writeString(video_url);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        // No file descriptors are stored, so the flags are 0.
        return 0;
    }

    /**
     * Used by Parcel to rebuild instances and typed arrays.
     */
    public static final Creator<ImageBean> CREATOR = new Creator<ImageBean>() {
        @Override
        public ImageBean createFromParcel(Parcel in) {
            return new ImageBean(in);
        }

        @Override
        public ImageBean[] newArray(int size) {
            return new ImageBean[size];
        }
    };
}
