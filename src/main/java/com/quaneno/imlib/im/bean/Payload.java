package com.quaneno.imlib.im.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The JSON carried as the text of the payload element (namespace com:qudao:payload):
 * {"type":"txt","body":{...},"vars":{...}}. Body and vars start non-null, so callers fill them
 * through getBody() and getVars().
 */
public class Payload implements Parcelable {
    private String type;                //消息类型, 见 IMPayloadExtension.Type
    private Body body = new Body();     //消息内容
    private Vars vars = new Vars();     //统计参数

    public Payload() {
    }

    protected Payload(Parcel in) {
        this.type = in.readString();
        this.body = in.readParcelable(Body.class.getClassLoader());
        this.vars = in.readParcelable(Vars.class.getClassLoader());
    }

    public static final Creator<Payload> CREATOR = new Creator<Payload>() {
        @Override
        public Payload createFromParcel(Parcel in) {
            return new Payload(in);
        }

        @Override
        public Payload[] newArray(int size) {
            return new Payload[size];
        }
    };

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public Vars getVars() {
        return vars;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeParcelable(body, flags);
        dest.writeParcelable(vars, flags);
    }
}
