/*
 * Holds the content fields of one chat message and moves them as a Parcel or, through Gson, as the
 * payload JSON's "body" object. Every field is a String, numbers included, so a duration "3" or a
 * width "640" must be parsed by the reader. A field that a message type does not use stays null,
 * and Gson leaves null fields out of its output by default.
 */
package com.quaneno.imlib.im.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Content part of a Payload. Gson writes and reads it under these field names, so each one is a
 * key of the payload JSON's "body" object. Which fields a message fills depends on its type.
 */
public class Body implements Parcelable {
    private String text;        //文字内容, 图片为图片地址
    private String duration;    //语音时长(秒)
    private String width;       //图片宽度
    private String height;      //图片高度
    private String amr;         //语音amr地址
    private String mp3;         //语音mp3地址
    private String big;         //大图地址
    private String original;    //原图地址
    private String thumb;       //缩略图地址
    private String phone;       //手机号

    /**
     * Leaves every field null. Gson uses this constructor and then sets only the keys present in
     * the JSON.
     */
    public Body() {
    }

    /**
     * Must read the ten strings in the order writeToParcel writes them, since a Parcel holds no
     * field names. A new field has to be added at the same position in both methods.
     */
    protected Body(Parcel in) {
        this.text = in.readString();
        this.duration = in.readString();
        this.width = in.readString();
        this.height = in.readString();
        this.amr = in.readString();
        this.mp3 = in.readString();
        this.big = in.readString();
        this.original = in.readString();
        this.thumb = in.readString();
        this.phone = in.readString();
    }

    /**
     * Android finds this field by this exact name when a Body is read back, as Payload's
     * readParcelable does.
     */
    public static final Creator<Body> CREATOR = new Creator<Body>() {
        @Override
        public Body createFromParcel(Parcel in) {
            return new Body(in);
        }

        @Override
        public Body[] newArray(int size) {
            return new Body[size];
        }
    };

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getAmr() {
        return amr;
    }

    public void setAmr(String amr) {
        this.amr = amr;
    }

    public String getMp3() {
        return mp3;
    }

    public void setMp3(String mp3) {
        this.mp3 = mp3;
    }

    public String getBig() {
        return big;
    }

    public void setBig(String big) {
        this.big = big;
    }

    public String getOriginal() {
        return original;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeString accepts null and readString returns it as null, so unused fields survive the
     * round trip as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeString(duration);
        dest.writeString(width);
        dest.writeString(height);
        dest.writeString(amr);
        dest.writeString(mp3);
        dest.writeString(big);
        dest.writeString(original);
        dest.writeString(thumb);
        dest.writeString(phone);
    }
}
