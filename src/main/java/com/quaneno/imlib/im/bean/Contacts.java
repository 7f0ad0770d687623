/*
 * Carries one roster entry as a Parcel: the friend's JID, display name and subscription type. The
 * Parcel constructor reads the three strings in the order writeToParcel writes them, so both must
 * change together, and null fields round-trip as null.
 */
package com.quaneno.imlib.im.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One roster entry as IMService hands it over the binder.
 */
public class Contacts implements Parcelable {
    private String user;    //好友JID
    private String name;    //好友名称
    /**
     * Kept as the raw string, so callers compare it against the four values themselves.
     */
    private String type;    //订阅类型: none, to, from, both

    /**
     * Leaves all three fields null for callers that fill them through setters.
     */
    public Contacts() {
    }

    protected Contacts(Parcel in) {
        this.user = in.readString();
        this.name = in.readString();
        this.type = in.readString();
    }

    public static final Creator<Contacts> CREATOR = new Creator<Contacts>() {
        @Override
        public Contacts createFromParcel(Parcel in) {
            return new Contacts(in);
        }

        @Override
        public Contacts[] newArray(int size) {
            return new Contacts[size];
        }
    };

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(user);
        dest.writeString(name);
        dest.writeString(type);
    }
}
