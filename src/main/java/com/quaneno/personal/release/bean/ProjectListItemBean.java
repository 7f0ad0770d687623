/*
 * Holds one project list item as Gson reads it: display strings, int flags, nested chat and tel
 * objects, and a list of tags. Gson's SerializedName annotations let the action field, the ischat
 * flag and each tag's text be filled from either of two JSON keys. Every other field takes the key
 * equal to its own name. Beyond that mapping, the accessors only store and return values, with one
 * exception: getUrl and setUrl read and write the img field.
 */
package com.quaneno.personal.release.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProjectListItemBean {

    /**
     * Gson fills this from a JSON key named either action or url. If one object has both keys, the
     * one read last wins. When writing, Gson uses only the action key. getUrl and setUrl do not
     * touch this field.
     */
    @SerializedName(value = "action", alternate = {"url"})
    private String action;
    private String button;//是否显示按钮
    /**
     * These nested objects stay null when their key is missing from the JSON, so callers must
     * null-check chat and tel before reading from them.
     */
    private ChatBean chat;
    private TelBean tel;
    private String chooseState;
    private String effect;//投资效果
    private String effectTitle;//投资效果标题
    private String follow;//是否关注
    private String id;
    /**
     * There is no getImg; this field is reached only through getUrl and setUrl. Gson still maps it
     * to the JSON key img.
     */
    private String img;//项目LOGO
    private String investment;//投资额
    private String investmentTitle;//投资额标题
    /**
     * This flag, ischat and istel are ints that read 0 when their key is absent.
     */
    private int is_red_pack;//是否有红包
    /**
     * Accepts either ischat or is_chat from JSON, and is written back only as ischat.
     */
    @SerializedName(value = "ischat", alternate = {"is_chat"})
    private int ischat;//是否显示聊天按钮
    /**
     * Unlike ischat, it has no alternate key, so only a JSON key named istel fills it.
     */
    private int istel;//是否显示电话按钮
    private String nameIndustry;//所属行业
    private String regionTitle;//投资地域标题
    private String regionValue;//投资地域
    private String subTitle;
    /**
     * Set separately from tags. Nothing here keeps it equal to the list size.
     */
    private int tagsCount;
    private String title;//项目名称
    private List<TagsBean> tags;

    public int getIschat() {
        return ischat;
    }

    public void setIschat(int ischat) {
        this.ischat = ischat;
    }

    /**
     * It has neither an annotation nor the transient modifier, so Gson also reads a JSON key named
     * selected into it and writes it out when serializing. It is false on a new instance, and
     * after any parse that lacks that key.
     */
    private boolean  selected;


    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }



    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getButton() {
        return button;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public ChatBean getChat() {
        return chat;
    }

    public void setChat(ChatBean chat) {
        this.chat = chat;
    }

    public String getChooseState() {
        return chooseState;
    }

    public void setChooseState(String chooseState) {
        this.chooseState = chooseState;
    }

    public String getEffect() {
        return effect;
    }

    public void setEffect(String effect) {
        this.effect = effect;
    }

    public String getEffectTitle() {
        return effectTitle;
    }

    public void setEffectTitle(String effectTitle) {
        this.effectTitle = effectTitle;
    }

    public String getFollow() {
        return follow;
    }

    public void setFollow(String follow) {
        this.follow = follow;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInvestment() {
        return investment;
    }

    public void setInvestment(String investment) {
        this.investment = investment;
    }

    public String getInvestmentTitle() {
        return investmentTitle;
    }

    public void setInvestmentTitle(String investmentTitle) {
        this.investmentTitle = investmentTitle;
    }

    public int getIs_red_pack() {
        return is_red_pack;
    }

    public void setIs_red_pack(int is_red_pack) {
        this.is_red_pack = is_red_pack;
    }

    public int getIstel() {
        return istel;
    }

    public void setIstel(int istel) {
        this.istel = istel;
    }

    public String getNameIndustry() {
        return nameIndustry;
    }

    public void setNameIndustry(String nameIndustry) {
        this.nameIndustry = nameIndustry;
    }

    public String getRegionTitle() {
        return regionTitle;
    }

    public void setRegionTitle(String regionTitle) {
        this.regionTitle = regionTitle;
    }

    public String getRegionValue() {
        return regionValue;
    }

    public void setRegionValue(String regionValue) {
        this.regionValue = regionValue;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public int getTagsCount() {
        return tagsCount;
    }

    public void setTagsCount(int tagsCount) {
        this.tagsCount = tagsCount;
    }

    public TelBean getTel() {
        return tel;
    }

    public void setTel(TelBean tel) {
        this.tel = tel;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns img rather than action, even though action is the field that receives a JSON url
     * key. For example, parsing {"url":"a","img":"b"} gives getUrl() equal to "b" and getAction()
     * equal to "a".
     */
    public String getUrl() {
        return img;
    }

    /**
     * Writes img, so the value is serialized under the key img, not url or action.
     */
    public void setUrl(String url) {
        this.img = url;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    public void setTags(List<TagsBean> tags) {
        this.tags = tags;
    }

    /**
     * Chat object. Its action and url are two separate fields with no alternate keys, unlike the
     * outer item's action.
     */
    public static class ChatBean {

        private String action;
        private ChatparamsBean chatparams;
        private String url;

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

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

        /**
         * Parameters held as primitive ints, so any absent key reads as 0. The extra_data String
         * stays null when it is absent.
         */
        public static class ChatparamsBean {

            private int plat_id;
            private int channel_id;
            private int proj_id;
            private int pf_id_display;
            private String extra_data;

            public int getPlat_id() {
                return plat_id;
            }

            public void setPlat_id(int plat_id) {
                this.plat_id = plat_id;
            }

            public int getChannel_id() {
                return channel_id;
            }

            public void setChannel_id(int channel_id) {
                this.channel_id = channel_id;
            }

            public int getProj_id() {
                return proj_id;
            }

            public void setProj_id(int proj_id) {
                this.proj_id = proj_id;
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
     * Tel object: one String action plus int ids, each of which reads 0 when its key is missing.
     */
    public static class TelBean {

        private String action;
        private int id_block;
        private int id_page;
        private int id_page_type;
        private int id_project_info;
        private int id_project_plat;
        private int id_site;
        private int id_site_type;
        private int id_tbtel;

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public int getId_block() {
            return id_block;
        }

        public void setId_block(int id_block) {
            this.id_block = id_block;
        }

        public int getId_page() {
            return id_page;
        }

        public void setId_page(int id_page) {
            this.id_page = id_page;
        }

        public int getId_page_type() {
            return id_page_type;
        }

        public void setId_page_type(int id_page_type) {
            this.id_page_type = id_page_type;
        }

        public int getId_project_info() {
            return id_project_info;
        }

        public void setId_project_info(int id_project_info) {
            this.id_project_info = id_project_info;
        }

        public int getId_project_plat() {
            return id_project_plat;
        }

        public void setId_project_plat(int id_project_plat) {
            this.id_project_plat = id_project_plat;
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

        public int getId_tbtel() {
            return id_tbtel;
        }

        public void setId_tbtel(int id_tbtel) {
            this.id_tbtel = id_tbtel;
        }
    }

    /**
     * One entry in the item's tags list. Its String fields stay null when absent.
     */
    public static class TagsBean {
        /**
         * Filled from either JSON key tags or tag, and serialized back as tags.
         */
        @SerializedName(value = "tags", alternate = {"tag"})
        private String tags;
        private String view;

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public String getView() {
            return view;
        }

        public void setView(String view) {
            this.view = view;
        }
    }
}
