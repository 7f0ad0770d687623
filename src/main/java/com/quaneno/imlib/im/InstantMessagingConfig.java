/*
 * Holds the settings one XMPP connection is opened with: the server host (also the XMPP domain),
 * port, account, resource and two automatic behaviours. Callers create it through Builder, which
 * sets the seven connection fields once. Only the pending login account can change later, through
 * setTempUserName and setTempPassword, and saveUserInfo then moves it into userName and password.
 * The object travels as a Parcel, so the Parcel constructor must read the nine fields in exactly
 * the order writeToParcel writes them.
 */
package com.quaneno.imlib.im;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * Connection settings. InstantMessaging hands them to IMService as the "connection_config" extra
 * of the bind intent, so they are Parcelable.
 */
public class InstantMessagingConfig implements Parcelable {
    private String server;                  //服务器地址, 同时是XMPP域名
    private int port;                       //服务器端口
    private String userName;                //openfire用户名
    private String password;                //openfire密码
    private String res;                     //resource
    private boolean autoReceipt;            //自动请求回执
    private boolean autoFriendAgreement;    //自动同意好友请求
    /**
     * The account of a login in progress. It becomes the account (saveUserInfo) once that login
     * is authenticated.
     */
    private String tempUserName;
    /**
     * Set together with tempUserName. saveUserInfo copies it only when tempUserName is non-empty,
     * so a password set on its own is never applied.
     */
    private String tempPassword;

    /**
     * Copies the seven builder values and leaves tempUserName and tempPassword null, so
     * saveUserInfo changes nothing until setTempUserName gives it a non-empty name. A builder
     * value that was never set arrives as null, port 0 or false.
     */
    private InstantMessagingConfig(Builder builder) {
        this.server = builder.server;
        this.port = builder.port;
        this.userName = builder.userName;
        this.password = builder.password;
        this.res = builder.res;
        this.autoReceipt = builder.autoReceipt;
        this.autoFriendAgreement = builder.autoFriendAgreement;
    }

    /**
     * Reads in the same order writeToParcel writes. Each boolean comes back from one byte, and any
     * non-zero byte reads as true.
     */
    protected InstantMessagingConfig(Parcel in) {
        this.server = in.readString();
        this.port = in.readInt();
        this.userName = in.readString();
        this.password = in.readString();
        this.res = in.readString();
        this.autoReceipt = in.readByte() != 0;
        this.autoFriendAgreement = in.readByte() != 0;
        this.tempUserName = in.readString();
        this.tempPassword = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild the object from a Parcel, so it must
     * stay public, static and named CREATOR.
     */
    public static final Creator<InstantMessagingConfig> CREATOR = new Creator<InstantMessagingConfig>() {
        @Override
        public InstantMessagingConfig createFromParcel(Parcel in) {
            return new InstantMessagingConfig(in);
        }

        @Override
        public InstantMessagingConfig[] newArray(int size) {
            return new InstantMessagingConfig[size];
        }
    };

    public String getServer() {
        return server;
    }

    public int getPort() {
        return port;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    public String getRes() {
        return res;
    }

    public boolean isAutoReceipt() {
        return autoReceipt;
    }

    public boolean isAutoFriendAgreement() {
        return autoFriendAgreement;
    }

    public void setTempUserName(String tempUserName) {
        this.tempUserName = tempUserName;
    }

    public void setTempPassword(String tempPassword) {
        this.tempPassword = tempPassword;
    }

    /**
     * 登录成功后保存用户信息: the account given to the last login() becomes the account. A login
     * that was not started through login() (the first one, or Smack's own reconnect) leaves it as
     * it is.
     */
    public void saveUserInfo() {
        if (!TextUtils.isEmpty(tempUserName)) {
            userName = tempUserName;
            password = tempPassword;
        }
    }

    /**
     * 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(server);
        dest.writeInt(port);
        dest.writeString(userName);
        dest.writeString(password);
        dest.writeString(res);
        // Booleans are written as a byte 1 or 0, matching the readByte() != 0 checks in the Parcel
        // constructor.
        dest.writeByte(autoReceipt ? (byte) 1 : (byte) 0);
        dest.writeByte(autoFriendAgreement ? (byte) 1 : (byte) 0);
        // The pending login account is parcelled too, so saveUserInfo on the rebuilt copy still
        // sees a login that was begun before parcelling.
        dest.writeString(tempUserName);
        dest.writeString(tempPassword);
    }

    /**
     * Every setter returns the same Builder for chaining. build() can be called more than once,
     * and each call makes a new config from the values set so far.
     */
    public static class Builder {
        private String server;
        private int port;
        private String userName;
        private String password;
        private String res;
        private boolean autoReceipt;
        private boolean autoFriendAgreement;

        public Builder server(String server) {
            this.server = server;
            return this;
        }

        public Builder port(int port) {
            this.port = port;
            return this;
        }

        public Builder userName(String userName) {
            this.userName = userName;
            return this;
        }

        public Builder password(String password) {
            this.password = password;
            return this;
        }

        public Builder res(String res) {
            this.res = res;
            return this;
        }

        public Builder autoReceipt(boolean autoReceipt) {
            this.autoReceipt = autoReceipt;
            return this;
        }

        public Builder autoFriendAgreement(boolean autoFriendAgreement) {
            this.autoFriendAgreement = autoFriendAgreement;
            return this;
        }

        public InstantMessagingConfig build() {
            return new InstantMessagingConfig(this);
        }
    }
}
