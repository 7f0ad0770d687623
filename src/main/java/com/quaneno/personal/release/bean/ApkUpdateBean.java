/*
 * Carries the settings for one APK update: the download URL, the target file path, the expected
 * MD5, whether to install automatically and whether to show download progress in a notification.
 * The bean is Parcelable, so it can be passed between Android components. writeToParcel and the
 * protected Parcel constructor must handle the fields in the same order, and each boolean travels
 * as one byte.
 */
package com.quaneno.personal.release.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p>
 * apk更新实体类
 * </p>
 */
public class ApkUpdateBean implements Parcelable {
    /**
     * apk存储路径
     */
    private String filePath;
    /**
     * apk更新链接
     */
    private String apkUrl;
    /**
     * 是否自动安装
     */
    private boolean autoInstall;
    /**
     * apk验证MD5值
     */
    private String md5;
    /**
     * 是否显示通知下载进度
     */
    private boolean showNotificationProgress;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public boolean isAutoInstall() {
        return autoInstall;
    }

    public void setAutoInstall(boolean autoInstall) {
        this.autoInstall = autoInstall;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public boolean isShowNotificationProgress() {
        return showNotificationProgress;
    }

    public void setShowNotificationProgress(boolean showNotificationProgress) {
        this.showNotificationProgress = showNotificationProgress;
    }

    public ApkUpdateBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is apkUrl, autoInstall, md5, filePath, showNotificationProgress, which is not
        // the declaration order. The Parcel constructor reads in exactly this sequence, so a new
        // field must be added at the same place in both.
        dest.writeString(this.apkUrl);
        // Booleans are written as a single byte, 1 for true and 0 for false.
        dest.writeByte(this.autoInstall ? (byte) 1 : (byte) 0);
        dest.writeString(this.md5);
        dest.writeString(this.filePath);
        dest.writeByte(this.showNotificationProgress ? (byte) 1 : (byte) 0);
    }

    protected ApkUpdateBean(Parcel in) {
        this.apkUrl = in.readString();
        // Any non-zero byte reads back as true, which matches the 1/0 encoding above.
        this.autoInstall = in.readByte() != 0;
        this.md5 = in.readString();
        this.filePath = in.readString();
        this.showNotificationProgress = in.readByte() != 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild instances. newArray only allocates an array,
     * leaving every slot null.
     */
    public static final Parcelable.Creator<ApkUpdateBean> CREATOR = new Parcelable.Creator<ApkUpdateBean>() {
        @Override
        public ApkUpdateBean createFromParcel(Parcel source) {
            return new ApkUpdateBean(source);
        }

        @Override
        public ApkUpdateBean[] newArray(int size) {
            return new ApkUpdateBean[size];
        }
    };
}
