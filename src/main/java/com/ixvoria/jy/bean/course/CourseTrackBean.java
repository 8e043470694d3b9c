/*
 * Holds err and a DataBean whose five int counters sit beside a list of ListBean records, each a
 * run of cord_-prefixed ints and Strings plus kc_name, km_name and two id and name pairs. Like the
 * other beans in this package it only stores and returns fields; no getter computes anything. It
 * is not Serializable.
 */
package com.ixvoria.jy.bean.course;

import java.util.List;

public class CourseTrackBean {

    /**
     * Null until setData is called, so getData must be checked before reaching the list.
     */
    private DataBean data;
    private int err;

    public DataBean getData() {
        return data;
    }

    public int getErr() {
        return err;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setErr(int err) {
        this.err = err;
    }

    public static class DataBean {

        private int collation;
        private int count;
        private int page;
        private int rules;
        private int total;
        /**
         * The list reference is held as given; null and empty are distinct states that a caller
         * must both handle.
         */
        private List<ListBean> list;

        public int getCollation() {
            return collation;
        }

        public int getCount() {
            return count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public int getPage() {
            return page;
        }

        public int getRules() {
            return rules;
        }

        public int getTotal() {
            return total;
        }

        public void setCollation(int collation) {
            this.collation = collation;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public void setRules(int rules) {
            this.rules = rules;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Each record's int fields default to 0 and its String fields to null; no field is
         * compared with another, so any ordering or bound among the cord_ counters is not enforced
         * here.
         */
        public static class ListBean {

            private int cord_at;
            private int cord_cc_id;
            private int cord_cid;
            private int cord_dur;
            private int cord_id;
            private int cord_lec_count;
            private int cord_lecture_at;
            private String cord_name;
            private int cord_s_id;
            private int cord_sid;
            private int cord_sign;
            private int cord_study_at;
            private int cord_total_at;
            private int cord_typ;
            private int cord_uid;
            /**
             * Held as a raw String with no parsing, so an empty or malformed value is stored and
             * returned unchanged.
             */
            private String cord_url;
            private int cord_years;
            private String kc_name;
            private String km_name;
            /**
             * s_id and ss_id are ints while the matching s_name and ss_name are typed Object, so
             * the names come back without a static type.
             */
            private int s_id;
            /**
             * Accepts any value, including null; callers must check the runtime type with
             * instanceof before casting, or a ClassCastException follows.
             */
            private Object s_name;
            private int ss_id;
            private Object ss_name;

            public int getCord_at() {
                return cord_at;
            }

            public int getCord_cc_id() {
                return cord_cc_id;
            }

            public int getCord_cid() {
                return cord_cid;
            }

            public int getCord_dur() {
                return cord_dur;
            }

            public int getCord_id() {
                return cord_id;
            }

            public int getCord_lec_count() {
                return cord_lec_count;
            }

            public int getCord_lecture_at() {
                return cord_lecture_at;
            }

            public String getCord_name() {
                return cord_name;
            }

            public int getCord_s_id() {
                return cord_s_id;
            }

            public int getCord_sid() {
                return cord_sid;
            }

            public int getCord_sign() {
                return cord_sign;
            }

            public int getCord_study_at() {
                return cord_study_at;
            }

            public int getCord_total_at() {
                return cord_total_at;
            }

            public int getCord_typ() {
                return cord_typ;
            }

            public int getCord_uid() {
                return cord_uid;
            }

            public String getCord_url() {
                return cord_url;
            }

            public int getCord_years() {
                return cord_years;
            }

            public String getKc_name() {
                return kc_name;
            }

            public String getKm_name() {
                return km_name;
            }

            public int getS_id() {
                return s_id;
            }

            /**
             * Returns the stored Object unchanged; calling toString on it throws
             * NullPointerException when it was never set.
             */
            public Object getS_name() {
                return s_name;
            }

            public int getSs_id() {
                return ss_id;
            }

            public Object getSs_name() {
                return ss_name;
            }

            public void setCord_at(int cord_at) {
                this.cord_at = cord_at;
            }

            public void setCord_cc_id(int cord_cc_id) {
                this.cord_cc_id = cord_cc_id;
            }

            public void setCord_cid(int cord_cid) {
                this.cord_cid = cord_cid;
            }

            public void setCord_dur(int cord_dur) {
                this.cord_dur = cord_dur;
            }

            public void setCord_id(int cord_id) {
                this.cord_id = cord_id;
            }

            public void setCord_lec_count(int cord_lec_count) {
                this.cord_lec_count = cord_lec_count;
            }

            public void setCord_lecture_at(int cord_lecture_at) {
                this.cord_lecture_at = cord_lecture_at;
            }

            public void setCord_name(String cord_name) {
                this.cord_name = cord_name;
            }

            public void setCord_s_id(int cord_s_id) {
                this.cord_s_id = cord_s_id;
            }

            public void setCord_sid(int cord_sid) {
                this.cord_sid = cord_sid;
            }

            public void setCord_sign(int cord_sign) {
                this.cord_sign = cord_sign;
            }

            public void setCord_study_at(int cord_study_at) {
                this.cord_study_at = cord_study_at;
            }

            public void setCord_total_at(int cord_total_at) {
                this.cord_total_at = cord_total_at;
            }

            public void setCord_typ(int cord_typ) {
                this.cord_typ = cord_typ;
            }

            public void setCord_uid(int cord_uid) {
                this.cord_uid = cord_uid;
            }

            public void setCord_url(String cord_url) {
                this.cord_url = cord_url;
            }

            public void setCord_years(int cord_years) {
                this.cord_years = cord_years;
            }

            public void setKc_name(String kc_name) {
                this.kc_name = kc_name;
            }

            public void setKm_name(String km_name) {
                this.km_name = km_name;
            }

            public void setS_id(int s_id) {
                this.s_id = s_id;
            }

            /**
             * Takes any Object, so nothing here restricts what type ends up stored in s_name.
             */
            public void setS_name(Object s_name) {
                this.s_name = s_name;
            }

            public void setSs_id(int ss_id) {
                this.ss_id = ss_id;
            }

            public void setSs_name(Object ss_name) {
                this.ss_name = ss_name;
            }
        }
    }
}
