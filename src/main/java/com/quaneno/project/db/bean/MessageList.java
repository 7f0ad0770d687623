/*
 * Holds one conversation as a row of the MESSAGE_LIST table, which MessageListDao reads and
 * writes. Field order matches the table's columns 0 to 16 and the parameter order of the
 * all-argument constructor. MessageListDao.readEntity relies on that order when it builds an
 * instance from a cursor. Object fields may be null and are stored as SQL NULL. The four primitive
 * fields are always written and read back, so they can never be null.
 */
package com.quaneno.project.db.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/*
 * 会话列表，每个会话一行
 * */
@Entity
public class MessageList {
    /**
     * Stays null on a new instance, so an insert lets SQLite assign the next AUTOINCREMENT value,
     * which the DAO then writes back through setId.
     */
    @Id
    private Long id;   //主键id
    private String currentUser;   //当前登录用户的openfire用户名
    private String openfireUser;   //对方的openfire用户名
    private String projectId;   //项目id
    private String queryId;   //openfireUser + projectId
    private String lastMessage;   //最后一条消息
    private String nickName;   //对方昵称
    private String avatar;   //对方头像
    private String job;   //对方职位
    private String category;   //项目分类
    private String projectName;   //项目名称
    private String projectInvestment;   //项目投资额
    private String projectAction;   //项目跳转
    /**
     * Written as a long into a NOT NULL column and read back with getInt, so the stored value
     * stays within int range on both sides.
     */
    private int unReadCount;   //未读数
    /**
     * Stored as an INTEGER with no unit conversion, so whatever scale the caller uses is what
     * comes back.
     */
    private long time;   //最后消息时间
    /**
     * Persisted as 1 for true and 0 for false.
     */
    private boolean inBlackList;   //是否拉黑
    /**
     * The initializer applies only to the no-argument constructor. The all-argument constructor,
     * and therefore every row read from the database, takes the stored value instead.
     */
    private boolean firstTime = true;   //是否还未获取过对方信息

    /**
     * Argument order must match the column order, since MessageListDao passes cursor values by
     * position; swapping two String parameters would compile and silently mix the fields.
     */
    public MessageList(Long id, String currentUser, String openfireUser, String projectId, String queryId, String lastMessage, String nickName, String avatar, String job, String category, String projectName, String projectInvestment, String projectAction, int unReadCount, long time, boolean inBlackList, boolean firstTime) {
        this.id = id;
        this.currentUser = currentUser;
        this.openfireUser = openfireUser;
        this.projectId = projectId;
        this.queryId = queryId;
        this.lastMessage = lastMessage;
        this.nickName = nickName;
        this.avatar = avatar;
        this.job = job;
        this.category = category;
        this.projectName = projectName;
        this.projectInvestment = projectInvestment;
        this.projectAction = projectAction;
        this.unReadCount = unReadCount;
        this.time = time;
        this.inBlackList = inBlackList;
        this.firstTime = firstTime;
    }

    /**
     * Used where fields are filled through setters afterwards; firstTime starts as true here.
     */
    public MessageList() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCurrentUser() {
        return this.currentUser;
    }

    public void setCurrentUser(String currentUser) {
        this.currentUser = currentUser;
    }

    public String getOpenfireUser() {
        return this.openfireUser;
    }

    public void setOpenfireUser(String openfireUser) {
        this.openfireUser = openfireUser;
    }

    public String getProjectId() {
        return this.projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getQueryId() {
        return this.queryId;
    }

    public void setQueryId(String queryId) {
        this.queryId = queryId;
    }

    public String getLastMessage() {
        return this.lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public String getNickName() {
        return this.nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getJob() {
        return this.job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getCategory() {
        return this.category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getProjectName() {
        return this.projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getProjectInvestment() {
        return this.projectInvestment;
    }

    public void setProjectInvestment(String projectInvestment) {
        this.projectInvestment = projectInvestment;
    }

    public String getProjectAction() {
        return this.projectAction;
    }

    public void setProjectAction(String projectAction) {
        this.projectAction = projectAction;
    }

    public int getUnReadCount() {
        return this.unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isInBlackList() {
        return this.inBlackList;
    }

    public void setInBlackList(boolean inBlackList) {
        this.inBlackList = inBlackList;
    }

    /**
     * Named get rather than is, unlike isInBlackList. MessageListDao calls this exact name, so
     * renaming it means updating the DAO.
     */
    public boolean getFirstTime() {
        return this.firstTime;
    }

    public void setFirstTime(boolean firstTime) {
        this.firstTime = firstTime;
    }
}
