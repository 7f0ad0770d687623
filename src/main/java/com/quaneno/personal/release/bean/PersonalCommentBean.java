/*
 * Models the data behind the message tab: a long date, a count in gbookNum, a view string and a
 * list of DataBean entries. Each entry carries text, image strings and a creation time, plus
 * optional nested chat and phone objects with their own links and numeric ids. Field names act as
 * JSON keys, except where the SerializedName annotation maps them.
 */
package com.quaneno.personal.release.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * <p>
 *     个人中心-消息 底部Tab实体
 * <p>
 *
 */
public class PersonalCommentBean {
    private long date;
    private int gbookNum;
    private String view;
    private List<DataBean> data;

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getGbookNum() {
        return gbookNum;
    }

    public void setGbookNum(int gbookNum) {
        this.gbookNum = gbookNum;
    }

    public String getView() {
        return view;
    }

    public void setView(String view) {
        this.view = view;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One message entry. The text values are title, content, investment and nameIndustry, and img
     * and proImg hold image strings. chat and tel are nested objects that stay null when the
     * source data leaves them out.
     */
    public static class DataBean {

        private String img;
        /**
         * Gson accepts the value under "action" or under the alternate key "url" and writes it
         * back under "action". When both keys appear, Gson keeps the one it reads last.
         */
        @SerializedName(value = "action", alternate = "url")
        private String action;
        private String content;
        private long ctime;
        /**
         * ischat and istel are plain ints, and an absent key leaves them at 0.
         */
        private int ischat;
        private int istel;
        private String proImg;
        private String title;
        private ChatBean chat;
        private TelBean tel;
        private String investment;
        private String nameIndustry;

        public String getInvestment() {
            return investment;
        }

        public void setInvestment(String investment) {
            this.investment = investment;
        }

        public String getNameIndustry() {
            return nameIndustry;
        }

        public void setNameIndustry(String nameIndustry) {
            this.nameIndustry = nameIndustry;
        }

        /**
         * getUrl and setUrl read and write the img field. The JSON key stays "img", while callers
         * use URL-named accessors.
         */
        public String getUrl() {
            return img;
        }

        public void setUrl(String url) {
            this.img = url;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getCtime() {
            return ctime;
        }

        public void setCtime(long ctime) {
            this.ctime = ctime;
        }

        public int getIschat() {
            return ischat;
        }

        public void setIschat(int ischat) {
            this.ischat = ischat;
        }

        public int getIstel() {
            return istel;
        }

        public void setIstel(int istel) {
            this.istel = istel;
        }

        public String getProImg() {
            return proImg;
        }

        public void setProImg(String proImg) {
            this.proImg = proImg;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public ChatBean getChat() {
            return chat;
        }

        public void setChat(ChatBean chat) {
            this.chat = chat;
        }

        public TelBean getTel() {
            return tel;
        }

        public void setTel(TelBean tel) {
            this.tel = tel;
        }

        /**
         * A chat entry holding an action string, a url string and a nested ChatparamsBean. No
         * annotation applies here, so action and url bind to their own keys separately, unlike
         * DataBean, where either key fills one field.
         */
        public static class ChatBean {

            private ChatparamsBean chatparams;
            private String action;
            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public ChatparamsBean getChatparams() {
                return chatparams;
            }

            public void setChatparams(ChatparamsBean chatparams) {
                this.chatparams = chatparams;
            }

            public String getAction() {
                return action;
            }

            public void setAction(String action) {
                this.action = action;
            }

            /**
             * Holds four numeric ids and an extra data string, each bound by its snake_case field
             * name. Keys missing from the data leave the ints at 0 and extra_data null.
             */
            public static class ChatparamsBean {

                private int proj_id;
                private int channel_id;
                private int plat_id;
                private int pf_id_display;
                private String extra_data;

                public int getProj_id() {
                    return proj_id;
                }

                public void setProj_id(int proj_id) {
                    this.proj_id = proj_id;
                }

                public int getChannel_id() {
                    return channel_id;
                }

                public void setChannel_id(int channel_id) {
                    this.channel_id = channel_id;
                }

                public int getPlat_id() {
                    return plat_id;
                }

                public void setPlat_id(int plat_id) {
                    this.plat_id = plat_id;
                }

                public int getPf_id_display() {
                    return pf_id_display;
                }

                public void setPf_id_display(int pf_id_display) {
                    this.pf_id_display = pf_id_display;
                }

                public String getExtra_data() {
                    return extra_data;
                }

                public void setExtra_data(String extra_data) {
                    this.extra_data = extra_data;
                }
            }
        }

        /**
         * A phone entry holding one link string and eight numeric ids. Any id missing from the
         * data stays 0.
         */
        public static class TelBean {

            private String url;
            private int id_site;
            private int id_site_type;
            private int id_project_plat;
            private int id_project_info;
            private int id_block;
            private int id_tbtel;
            private int id_page_type;
            private int id_page;

            /**
             * getAction and setAction read and write the url field, so the data key is "url" even
             * though callers use the action accessor names.
             */
            public String getAction() {
                return url;
            }

            public void setAction(String action) {
                this.url = action;
            }

            public int getId_site() {
                return id_site;
            }

            public void setId_site(int id_site) {
                this.id_site = id_site;
            }

            public int getId_site_type() {
                return id_site_type;
            }

            public void setId_site_type(int id_site_type) {
                this.id_site_type = id_site_type;
            }

            public int getId_project_plat() {
                return id_project_plat;
            }

            public void setId_project_plat(int id_project_plat) {
                this.id_project_plat = id_project_plat;
            }

            public int getId_project_info() {
                return id_project_info;
            }

            public void setId_project_info(int id_project_info) {
                this.id_project_info = id_project_info;
            }

            public int getId_block() {
                return id_block;
            }

            public void setId_block(int id_block) {
                this.id_block = id_block;
            }

            public int getId_tbtel() {
                return id_tbtel;
            }

            public void setId_tbtel(int id_tbtel) {
                this.id_tbtel = id_tbtel;
            }

            public int getId_page_type() {
                return id_page_type;
            }

            public void setId_page_type(int id_page_type) {
                this.id_page_type = id_page_type;
            }

            public int getId_page() {
                return id_page;
            }

            public void setId_page(int id_page) {
                this.id_page = id_page;
            }
        }
    }
}
