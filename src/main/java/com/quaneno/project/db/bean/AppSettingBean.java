/*
 * Holds app settings as a nested, read-only tree: a version string, a host and port under
 * im.authorized, a jid and project id under official.servicer, and a discovery menu list with a
 * selected position under category.discovery. No class here has a setter or a constructor taking
 * values, so every field is filled from outside. Absent branches read back as null for objects,
 * strings and the menu list, or as 0 for port, select_position and type. Callers walking a path
 * such as getIm().getAuthorized().getHost() need a null check at each step.
 */
package com.quaneno.project.db.bean;

import java.util.List;

/*
 * app配置内容：即时通讯服务器、官方客服、发现页分类菜单，存于AppSettingBeanInfo的content
 * */
public class AppSettingBean {

    private String version;
    private ImBean im;
    private OfficialBean official;
    private CategoryBean category;

    public String getVersion() {
        return version;
    }

    public ImBean getIm() {
        return im;
    }

    public OfficialBean getOfficial() {
        return official;
    }

    public CategoryBean getCategory() {
        return category;
    }

    public static class ImBean {
        private AuthorizedBean authorized;

        public AuthorizedBean getAuthorized() {
            return authorized;
        }

        public static class AuthorizedBean {
            private String host;
            private int port;

            public String getHost() {
                return host;
            }

            public int getPort() {
                return port;
            }
        }
    }

    public static class OfficialBean {
        private ServicerBean servicer;

        public ServicerBean getServicer() {
            return servicer;
        }

        public static class ServicerBean {
            private String jid;
            private String project_id;

            public String getJid() {
                return jid;
            }

            public String getProject_id() {
                return project_id;
            }
        }
    }

    public static class CategoryBean {
        private DiscoveryBean discovery;

        public DiscoveryBean getDiscovery() {
            return discovery;
        }

        public static class DiscoveryBean {
            private int select_position;
            /**
             * getMenu returns this list itself rather than a copy, so changes made through it
             * alter the bean.
             */
            private List<MenuBean> menu;

            public int getSelect_position() {
                return select_position;
            }

            public List<MenuBean> getMenu() {
                return menu;
            }

            public static class MenuBean {
                private String title;
                private String url;
                private int type;

                public String getTitle() {
                    return title;
                }

                public String getUrl() {
                    return url;
                }

                public int getType() {
                    return type;
                }
            }
        }
    }
}
