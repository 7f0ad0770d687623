/*
 * Mutable bean for one stored chat message: whether it was received or sent, its delivery and read
 * flags, its text or XML, its template type and any image or audio details. It also records who
 * the conversation is with, the project and the current user. It has no behaviour beyond plain get
 * and set pairs, so any rule about which fields are filled for which message type lives in the
 * code that creates and reads these objects.
 */
package com.quaneno.imlib.im.db.bean;

public class ChatRecord {
    /**
     * Boxed Long, so unlike the primitive fields it can stay null, which is its value after the
     * no-argument constructor.
     */
    private Long id;
    private boolean isReceive;          //接收的消息还是发出的消息
    private boolean sendFinished;       //消息是否发送成功
    private boolean sendFailed;         //消息是否发送失败
    private boolean read;               //消息是否已读
    private String content;             //消息内容
    private String messageId;           //消息ID
    private String oppositeUserId;      //和哪个用户聊天
    private String tpl;                 //消息类型
    private int imageWidth;             //如果为图片时，图片宽度
    private int imageHeight;            //如果为图片时，图片高度
    private String duration;            //音频时长
    private String audioFilePath;       //音频本地文件路径
    private String audioUrl;            //音频远程地址
    private String phone;               //对方手机
    private String projectId;           //项目ID
    private String currentUser;         //当前用户

    /**
     * Primitive long, so it defaults to 0 rather than null when no time was set.
     */
    private long time;                  //消息时间
    private String xml;                 //消息XML



    /**
     * Copies each argument into the field of the same name, in field declaration order ending with
     * time and xml. Many neighbouring parameters share the String type, so a caller that swaps two
     * of them, say messageId and oppositeUserId, still compiles and stores the values in the wrong
     * fields.
     */
    public ChatRecord(Long id, boolean isReceive, boolean sendFinished, boolean sendFailed, boolean read, String content, String messageId, String oppositeUserId, String tpl, int imageWidth, int imageHeight, String duration, String audioFilePath, String audioUrl, String phone, String projectId, String currentUser, long time, String xml) {
        this.id = id;
        this.isReceive = isReceive;
        this.sendFinished = sendFinished;
        this.sendFailed = sendFailed;
        this.read = read;
        this.content = content;
        this.messageId = messageId;
        this.oppositeUserId = oppositeUserId;
        this.tpl = tpl;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.duration = duration;
        this.audioFilePath = audioFilePath;
        this.audioUrl = audioUrl;
        this.phone = phone;
        this.projectId = projectId;
        this.currentUser = currentUser;
        this.time = time;
        this.xml = xml;
    }

    /**
     * Leaves every reference field null, every boolean false, and the image sizes and time 0, for
     * callers that fill the record through setters.
     */
    public ChatRecord(){

    }


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Boolean getters here use the get prefix (getIsReceive, getSendFinished, getSendFailed,
     * getRead) rather than is, so callers must use these exact names.
     */
    public boolean getIsReceive() {
        return this.isReceive;
    }

    public void setIsReceive(boolean isReceive) {
        this.isReceive = isReceive;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getOppositeUserId() {
        return this.oppositeUserId;
    }

    public void setOppositeUserId(String oppositeUserId) {
        this.oppositeUserId = oppositeUserId;
    }

    public String getTpl() {
        return this.tpl;
    }

    public void setTpl(String tpl) {
        this.tpl = tpl;
    }

    public String getMessageId() {
        return this.messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public boolean getSendFinished() {
        return this.sendFinished;
    }

    /**
     * sendFinished and sendFailed are stored separately and setting one does not change the other,
     * so a new record has both false, a state distinct from either outcome.
     */
    public void setSendFinished(boolean sendFinished) {
        this.sendFinished = sendFinished;
    }

    public boolean getSendFailed() {
        return this.sendFailed;
    }

    public void setSendFailed(boolean sendFailed) {
        this.sendFailed = sendFailed;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    /**
     * The audio duration is kept as a String, not a number, so any arithmetic on it needs parsing
     * by the caller.
     */
    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public boolean getRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getAudioFilePath() {
        return audioFilePath;
    }

    public void setAudioUrl(String audioUrl){
        this.audioUrl = audioUrl;
    }

    public String getAudioUrl(){
        return audioUrl;
    }

    public void setAudioFilePath(String audioFilePath) {
        this.audioFilePath = audioFilePath;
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

    public String getCurrentUser() {
        return currentUser;
    }

    public void setCurrentUser(String currentUser) {
        this.currentUser = currentUser;
    }

    public String getXml() {
        return xml;
    }

    public void setXml(String xml) {
        this.xml = xml;
    }

}
