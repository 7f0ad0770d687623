/*
 * Holds page-navigation and project context as strings and carries it between Android components
 * through a Parcel. Every field defaults to an empty string except client_type, which defaults to
 * "1".
 */
package com.quaneno.imlib.im.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Vars implements Parcelable {
    public String referer ="";//上一个页面ID
    public String vpage = "";//当前页ID
    public String rpage = "";//页面跳转后的当前页ID
    public String project_id = "";//当前项目ID
    public String creativity_id = "";//当前创意ID
    public String create_time  ="";//当前时间戳
    public String client_type = "1";//// 1 手机 2 网吧 3 模拟器


    public Vars() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them. Reordering either side would
     * silently swap values between fields.
     */
    protected Vars(Parcel in) {
        this.referer = in.readString();
        this.vpage = in.readString();
        this.rpage = in.readString();
        this.project_id = in.readString();
        this.creativity_id = in.readString();
        this.create_time = in.readString();
        this.client_type = in .readString();
    }

    /**
     * Required by Parcelable. Android uses it to rebuild a Vars from a Parcel and to allocate
     * typed arrays.
     */
    public static final Creator<Vars> CREATOR = new Creator<Vars>() {
        @Override
        public Vars createFromParcel(Parcel in) {
            return new Vars(in);
        }

        @Override
        public Vars[] newArray(int size) {
            return new Vars[size];
        }
    };

    public String getProject_id() {
        return project_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this write order in step with the Parcel constructor.
        dest.writeString(referer);
        dest.writeString(vpage);
        dest.writeString(rpage);
        dest.writeString(project_id);
        dest.writeString(creativity_id);
        dest.writeString(create_time);
        dest.writeString(client_type);
    }
}
