/*
 * Holds one response made of an err status and a single DataBean paging block, whose list carries
 * ListBean records. The paging fields and the list mirror ClassBean.DataBean. ListBean repeats the
 * cord_ fields of ClassBean.Data1Bean and adds cord_years, kc_name, km_name, s_id and ss_id.
 * Accessors only store or return fields, with no checks or copies; ints read 0 and objects read
 * null until set, so data and list need null checks before use. Here s_name and ss_name are typed
 * Object, unlike the list types ClassBean uses for the same names.
 */
package com.ixvoria.jy.bean.course;

import java.util.List;

public class CourseHistoryBean {

    private DataBean data;
    private int err;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getErr() {
        return err;
    }

    public void setErr(int err) {
        this.err = err;
    }

    /**
     * Paging block with the same five int fields as ClassBean.DataBean; none of them is tied to
     * the list size, so read count and total as given rather than checking them against list.
     */
    public static class DataBean {
        private int total;
        private int collation;
        private int count;
        private int page;
        private int rules;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getCollation() {
            return collation;
        }

        public void setCollation(int collation) {
            this.collation = collation;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getRules() {
            return rules;
        }

        public void setRules(int rules) {
            this.rules = rules;
        }

        /**
         * Declared after the paging accessors, but field order has no effect on how fields are
         * stored or read; null until set, and getList returns it without copying.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One history record; ClassBean.Data1Bean uses the same key names, so fields can be copied
         * across by matching names, except s_name and ss_name, whose types differ.
         */
        public static class ListBean {

            private int cord_at;
            private int cord_cc_id;
            private int cord_cid;
            private int cord_dur;
            private int cord_id;
            private int cord_lec_count;
            private int cord_lecture_at;
            /**
             * Unlike ClassBean.Data1Bean, cord_name has no SerializedName annotation here, so
             * renaming this field changes the key a name-based mapper matches it against.
             */
            private String cord_name;
            private int cord_s_id;
            private int cord_sid;
            private int cord_sign;
            private int cord_study_at;
            private int cord_total_at;
            private int cord_typ;
            private int cord_uid;
            private String cord_url;
            /**
             * cord_years, kc_name, km_name, s_id and ss_id have no counterpart in
             * ClassBean.Data1Bean, so copying values from one of those leaves them at 0 or null.
             */
            private int cord_years;
            private String kc_name;
            private String km_name;
            /**
             * s_id and ss_id are plain ints beside the untyped s_name and ss_name; nothing here
             * links each id to its name value.
             */
            private int s_id;
            /**
             * Typed Object, so any value shape, including null, can be held; getS_name returns it
             * uncast, so callers must test its runtime type, for example against List or String,
             * before casting.
             */
            private Object s_name;
            private int ss_id;
            /**
             * Same as s_name: typed Object, so test the runtime type of what getSs_name returns
             * before casting it.
             */
            private Object ss_name;

            public int getCord_lec_count() {
                return cord_lec_count;
            }

            public void setCord_lec_count(int cord_lec_count) {
                this.cord_lec_count = cord_lec_count;
            }

            public int getCord_at() {
                return cord_at;
            }

            public void setCord_at(int cord_at) {
                this.cord_at = cord_at;
            }

            public int getCord_cc_id() {
                return cord_cc_id;
            }

            public void setCord_cc_id(int cord_cc_id) {
                this.cord_cc_id = cord_cc_id;
            }

            public int getCord_cid() {
                return cord_cid;
            }

            public void setCord_cid(int cord_cid) {
                this.cord_cid = cord_cid;
            }

            public int getCord_dur() {
                return cord_dur;
            }

            public void setCord_dur(int cord_dur) {
                this.cord_dur = cord_dur;
            }

            public int getCord_id() {
                return cord_id;
            }

            public void setCord_id(int cord_id) {
                this.cord_id = cord_id;
            }

            public int getCord_lecture_at() {
                return cord_lecture_at;
            }

            public void setCord_lecture_at(int cord_lecture_at) {
                this.cord_lecture_at = cord_lecture_at;
            }

            public String getCord_name() {
                return cord_name;
            }

            public void setCord_name(String cord_name) {
                this.cord_name = cord_name;
            }

            public int getCord_s_id() {
                return cord_s_id;
            }

            public void setCord_s_id(int cord_s_id) {
                this.cord_s_id = cord_s_id;
            }

            public int getCord_sid() {
                return cord_sid;
            }

            public void setCord_sid(int cord_sid) {
                this.cord_sid = cord_sid;
            }

            public int getCord_sign() {
                return cord_sign;
            }

            public void setCord_sign(int cord_sign) {
                this.cord_sign = cord_sign;
            }

            public int getCord_study_at() {
                return cord_study_at;
            }

            public void setCord_study_at(int cord_study_at) {
                this.cord_study_at = cord_study_at;
            }

            public int getCord_total_at() {
                return cord_total_at;
            }

            public void setCord_total_at(int cord_total_at) {
                this.cord_total_at = cord_total_at;
            }

            public int getCord_typ() {
                return cord_typ;
            }

            public void setCord_typ(int cord_typ) {
                this.cord_typ = cord_typ;
            }

            public int getCord_uid() {
                return cord_uid;
            }

            public void setCord_uid(int cord_uid) {
                this.cord_uid = cord_uid;
            }

            public String getCord_url() {
                return cord_url;
            }

            public void setCord_url(String cord_url) {
                this.cord_url = cord_url;
            }

            public int getCord_years() {
                return cord_years;
            }

            public void setCord_years(int cord_years) {
                this.cord_years = cord_years;
            }

            public String getKc_name() {
                return kc_name;
            }

            public void setKc_name(String kc_name) {
                this.kc_name = kc_name;
            }

            public String getKm_name() {
                return km_name;
            }

            public void setKm_name(String km_name) {
                this.km_name = km_name;
            }

            public int getS_id() {
                return s_id;
            }

            public void setS_id(int s_id) {
                this.s_id = s_id;
            }

            public Object getS_name() {
                return s_name;
            }

            public void setS_name(Object s_name) {
                this.s_name = s_name;
            }

            public int getSs_id() {
                return ss_id;
            }

            public void setSs_id(int ss_id) {
                this.ss_id = ss_id;
            }

            public Object getSs_name() {
                return ss_name;
            }

            public void setSs_name(Object ss_name) {
                this.ss_name = ss_name;
            }
        }
    }
}
