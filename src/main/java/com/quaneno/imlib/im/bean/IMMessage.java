/*
 * Flattens one chat message into plain fields: sender and receiver, id, type, the content and
 * media fields, project id, server time and the raw stanza XML. It moves as a Parcel, so the
 * Parcel constructor reads the eighteen fields in the exact order writeToParcel writes them:
 * seventeen strings plus syncMessage as a byte. getUser derives the other side's name from the
 * from field. The remaining getters and setters store and return values without checks.
 */
package com.quaneno.imlib.im.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A chat message as MessageParser reads it from a stanza, handed to the app in IMService's
 * broadcast (type 2). A send failure (broadcast type 3) arrives as an IMMessage of type "failed"
 * that carries only the message id.
 */
public class IMMessage implements Parcelable {
    private String time;            //服务器时间戳(毫秒), 可为空
    private boolean syncMessage;    //是否是其他端发出的同步消息
    private String to;              //接收者用户名(JID的用户部分)
    private String content;         //文字内容
    private String from;            //发送者完整JID, user@domain/resource
    private String messageId;       //消息ID
    private String type;            //消息类型, 见 IMPayloadExtension.Type
    /**
     * These nine have the same names and String types as Body's fields, so durations and sizes
     * stay unparsed strings here too.
     */
    private String duration;
    private String width;
    private String height;
    private String amr;
    private String mp3;
    private String big;
    private String original;
    private String thumb;
    private String phone;
    private String projectId;
    private String xml;             //消息原文

    /**
     * All fields start null and syncMessage starts false, so readers must expect null for anything
     * that was not set.
     */
    public IMMessage() {
    }

    /**
     * Field order here and in writeToParcel must match one to one. A mismatch shifts every later
     * value into the wrong field.
     */
    protected IMMessage(Parcel in) {
        this.time = in.readString();
        // Any non-zero byte reads as true, and writeToParcel writes only 1 or 0.
        this.syncMessage = in.readByte() != 0;
        this.to = in.readString();
        this.content = in.readString();
        this.from = in.readString();
        this.messageId = in.readString();
        this.type = in.readString();
        this.duration = in.readString();
        this.width = in.readString();
        this.height = in.readString();
        this.amr = in.readString();
        this.mp3 = in.readString();
        this.big = in.readString();
        this.original = in.readString();
        this.thumb = in.readString();
        this.phone = in.readString();
        this.projectId = in.readString();
        this.xml = in.readString();
    }

    /**
     * Android looks this field up by name when an IMMessage is read from a Parcel or a broadcast
     * Intent extra, so its name and modifiers must stay as they are.
     */
    public static final Creator<IMMessage> CREATOR = new Creator<IMMessage>() {
        @Override
        public IMMessage createFromParcel(Parcel in) {
            return new IMMessage(in);
        }

        @Override
        public IMMessage[] newArray(int size) {
            return new IMMessage[size];
        }
    };

    /**
     * 对方用户名: the part of from before "@", so "u2@host/phone" gives "u2".
     */
    public String getUser() {
        // A message built with no sender, such as one holding only a messageId, gives null here
        // instead of throwing.
        if (from == null) {
            return null;
        }
        // indexOf finds the first "@". With none, from is returned whole, so "u2" gives "u2" and
        // "u2/phone" keeps its resource.
        int at = from.indexOf("@");
        return at < 0 ? from : from.substring(0, at);
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isSyncMessage() {
        return syncMessage;
    }

    public void setSyncMessage(boolean syncMessage) {
        this.syncMessage = syncMessage;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public void setMp3(String mp3) {
        this.mp3 = mp3;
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

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getXml() {
        return xml;
    }

    public void setXml(String xml) {
        this.xml = xml;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(time);
        // Booleans go out as one byte, since the constructor reads syncMessage with readByte.
        dest.writeByte(syncMessage ? (byte) 1 : (byte) 0);
        dest.writeString(to);
        dest.writeString(content);
        dest.writeString(from);
        dest.writeString(messageId);
        dest.writeString(type);
        dest.writeString(duration);
        dest.writeString(width);
        dest.writeString(height);
        dest.writeString(amr);
        dest.writeString(mp3);
        dest.writeString(big);
        dest.writeString(original);
        dest.writeString(thumb);
        dest.writeString(phone);
        dest.writeString(projectId);
        dest.writeString(xml);
    }
}
