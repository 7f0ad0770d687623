/*
 * Bundles the chat partner's and the project's details as a Parcelable so they can be handed to
 * the chat screen. A new instance is filled through the setters, flattened by writeToParcel and
 * rebuilt by the Parcel constructor, both in the same fixed order.
 */
package com.quaneno.project.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描述	      进入聊天页面所带的会话信息
 */
public class MessageInfoBean implements Parcelable {

    /**
     * Every field is a String except inBlackList, which crosses the parcel as a single byte.
     */
    private String action;
    private String projectName;
    private String projectCategory;
    private String projectAction;
    private String projectInvestment;
    private String avatar;
    private String nickname;
    private String job;
    private String projectId;
    /**
     * 对方的openfire用户名
     */
    private String user;
    private String type;
    private String address;
    private boolean inBlackList;

    /**
     * Empty constructor for building the bean field by field with the setters.
     */
    public MessageInfoBean() {
    }

    /**
     * The read order has to mirror writeToParcel line for line; reading one string too few at
     * avatar, for example, would put the nickname into avatar and the job into nickname.
     */
    protected MessageInfoBean(Parcel in) {
        action = in.readString();
        projectName = in.readString();
        projectCategory = in.readString();
        projectAction = in.readString();
        projectInvestment = in.readString();
        avatar = in.readString();
        nickname = in.readString();
        job = in.readString();
        projectId = in.readString();
        user = in.readString();
        type = in.readString();
        address = in.readString();
        // Any non-zero byte reads back as true; the writer only produces 1 or 0.
        inBlackList = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field must be added at the same position here and in the Parcel constructor.
        dest.writeString(action);
        dest.writeString(projectName);
        dest.writeString(projectCategory);
        dest.writeString(projectAction);
        dest.writeString(projectInvestment);
        dest.writeString(avatar);
        dest.writeString(nickname);
        dest.writeString(job);
        dest.writeString(projectId);
        dest.writeString(user);
        dest.writeString(type);
        dest.writeString(address);
        // The flag is stored as 1 for true and 0 for false.
        dest.writeByte((byte) (inBlackList ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Only strings and a byte are written, so no special contents are reported.
        return 0;
    }

    /**
     * Lets Parcel rebuild a bean through the Parcel constructor and create typed arrays of it.
     */
    public static final Creator<MessageInfoBean> CREATOR = new Creator<MessageInfoBean>() {
        @Override
        public MessageInfoBean createFromParcel(Parcel in) {
            return new MessageInfoBean(in);
        }

        @Override
        public MessageInfoBean[] newArray(int size) {
            return new MessageInfoBean[size];
        }
    };

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getProjectCategory() {
        return projectCategory;
    }

    public void setProjectCategory(String projectCategory) {
        this.projectCategory = projectCategory;
    }

    public String getProjectAction() {
        return projectAction;
    }

    public void setProjectAction(String projectAction) {
        this.projectAction = projectAction;
    }

    public String getProjectInvestment() {
        return projectInvestment;
    }

    public void setProjectInvestment(String projectInvestment) {
        this.projectInvestment = projectInvestment;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * The flag has only a setter; its value leaves the bean through writeToParcel.
     */
    public void setInBlackList(boolean inBlackList) {
        this.inBlackList = inBlackList;
    }
}
