/*
 * Extends SummariceBaseBean with one QudaoBean payload holding strings, a list of Qudao name and
 * count pairs, and one QudaoRenZheng object of six review strings.
 */
package com.quaneno.business.bean;

import java.util.List;

public class QudaoBaseBean extends SummariceBaseBean {

    public QudaoBean data;

    public static class QudaoBean {

        public String action;
        public String company;
        public String attest_start_time;
        public String attest_end_time;
        public String code;
        public List<Qudao> dataMen;
        public QudaoRenZheng data;
    }

    public static class Qudao {
        public String name;
        public String count;

        /**
         * The only constructor takes both values, so Qudao has no no-argument constructor.
         */
        public Qudao(String name, String count) {
            this.name = name;
            this.count = count;
        }
    }


    public static class QudaoRenZheng {
        public String company_review;
        public String qualification_review;
        public String official_website_review;
        public String merch_hotline_review;
        public String project_store_review;
        public String project_info_review;
    }
}
