package com.quaneno.project.db.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/*
 *app相关配置信息
 * */
@Entity
public class AppSettingBeanInfo {
    @Id
    private Long id;              //主键id
    private String version;   //版本号
    private String content;   //升级内容描述

    private String servicer_name;   //客服名字
    private String servicer_project_name;   //客服所在项目名字
    private String servicer_project_id;   //客服所在项目id
    private String servicer_avatar;   //客服头像
    private String servicer_jid;   //客服jid

    private String openfire_domin;   //openfire域名
    private int openfire_port;   //openfire端口

    @Generated(hash = 546592721)
    public AppSettingBeanInfo(Long id, String version, String content,
            String servicer_name, String servicer_project_name,
            String servicer_project_id, String servicer_avatar,
            String servicer_jid, String openfire_domin, int openfire_port) {
        this.id = id;
        this.version = version;
        this.content = content;
        this.servicer_name = servicer_name;
        this.servicer_project_name = servicer_project_name;
        this.servicer_project_id = servicer_project_id;
        this.servicer_avatar = servicer_avatar;
        this.servicer_jid = servicer_jid;
        this.openfire_domin = openfire_domin;
        this.openfire_port = openfire_port;
    }

    @Generated(hash = 1233700712)
    public AppSettingBeanInfo() {
    }

    public String getVersion() {
        return this.version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getServicer_name() {
        return this.servicer_name;
    }

    public void setServicer_name(String servicer_name) {
        this.servicer_name = servicer_name;
    }

    public String getServicer_project_name() {
        return this.servicer_project_name;
    }

    public void setServicer_project_name(String servicer_project_name) {
        this.servicer_project_name = servicer_project_name;
    }

    public String getServicer_project_id() {
        return this.servicer_project_id;
    }

    public void setServicer_project_id(String servicer_project_id) {
        this.servicer_project_id = servicer_project_id;
    }

    public String getServicer_avatar() {
        return this.servicer_avatar;
    }

    public void setServicer_avatar(String servicer_avatar) {
        this.servicer_avatar = servicer_avatar;
    }

    public String getServicer_jid() {
        return this.servicer_jid;
    }

    public void setServicer_jid(String servicer_jid) {
        this.servicer_jid = servicer_jid;
    }

    public String getOpenfire_domin() {
        return this.openfire_domin;
    }

    public void setOpenfire_domin(String openfire_domin) {
        this.openfire_domin = openfire_domin;
    }

    public int getOpenfire_port() {
        return this.openfire_port;
    }

    public void setOpenfire_port(int openfire_port) {
        this.openfire_port = openfire_port;
    }


}
