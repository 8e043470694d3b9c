/*
 * Holds one response with two payloads side by side: data, a single paging block with a list of
 * ListBean entries, and data1, a flat list of Data1Bean entries, plus an err status number. Gson's
 * SerializedName annotation is imported, so Gson fills this class, and by default it matches each
 * field to the JSON key of the same name. Accessors only store or return fields, with no checks or
 * copies. Ints read 0 and object fields read null until set, so data and data1 each need a null
 * check before use. ListBean entries are the ones ClassComparator orders by s_year.
 */
package com.ixvoria.jy.bean.course;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClassBean {

    /**
     * data holds one object while data1 holds a list; their element types are unrelated and they
     * are filled independently, so either can be null when the other is set.
     */
    private DataBean data;
    private List<Data1Bean> data1;
    private int err;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public List<Data1Bean> getData1() {
        return data1;
    }

    public void setData1(List<Data1Bean> data1) {
        this.data1 = data1;
    }

    public int getErr() {
        return err;
    }

    public void setErr(int err) {
        this.err = err;
    }

    /**
     * Paging block: total, collation, count, page and rules are plain ints, and no relation
     * between them is enforced here, so count need not equal the list size and callers must not
     * assume it does.
     */
    public static class DataBean {
        private int total;
        private int collation;
        private int count;
        private int page;
        private int rules;
        /**
         * Null until set; getList returns it without copying, so sorting it in place, for example
         * with ClassComparator, reorders the list this object holds.
         */
        private List<ListBean> list;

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

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One course entry; its count and pid sit beside the s_-prefixed fields and are separate
         * from the count in the enclosing DataBean.
         */
        public static class ListBean {

            private int count;
            private int pid;
            private int s_at;
            private String s_class_url;
            private String s_cover_url;
            private int s_has_free;
            private int s_id;
            private String s_name;
            private int s_pid;
            private int s_sort;
            private int s_start;
            /**
             * s_typ is an int here but a String in AuditionBean.DataBean, so a non-numeric string
             * value for this key fails Gson's int parsing.
             */
            private int s_typ;
            /**
             * s_year is the only key ClassComparator reads; two entries with the same s_year
             * compare as 0.
             */
            private int s_year;
            /**
             * The field tNames pairs with getTNames and setTNames; Gson reads the field name, not
             * the accessor names, so the matched key stays tNames.
             */
            private String tNames;

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public int getPid() {
                return pid;
            }

            public void setPid(int pid) {
                this.pid = pid;
            }

            public int getS_at() {
                return s_at;
            }

            public void setS_at(int s_at) {
                this.s_at = s_at;
            }

            public String getS_class_url() {
                return s_class_url;
            }

            public void setS_class_url(String s_class_url) {
                this.s_class_url = s_class_url;
            }

            public String getS_cover_url() {
                return s_cover_url;
            }

            public void setS_cover_url(String s_cover_url) {
                this.s_cover_url = s_cover_url;
            }

            public int getS_has_free() {
                return s_has_free;
            }

            public void setS_has_free(int s_has_free) {
                this.s_has_free = s_has_free;
            }

            public int getS_id() {
                return s_id;
            }

            public void setS_id(int s_id) {
                this.s_id = s_id;
            }

            public String getS_name() {
                return s_name;
            }

            public void setS_name(String s_name) {
                this.s_name = s_name;
            }

            public int getS_pid() {
                return s_pid;
            }

            public void setS_pid(int s_pid) {
                this.s_pid = s_pid;
            }

            public int getS_sort() {
                return s_sort;
            }

            public void setS_sort(int s_sort) {
                this.s_sort = s_sort;
            }

            public int getS_start() {
                return s_start;
            }

            public void setS_start(int s_start) {
                this.s_start = s_start;
            }

            public int getS_typ() {
                return s_typ;
            }

            public void setS_typ(int s_typ) {
                this.s_typ = s_typ;
            }

            public int getS_year() {
                return s_year;
            }

            public void setS_year(int s_year) {
                this.s_year = s_year;
            }

            public String getTNames() {
                return tNames;
            }

            public void setTNames(String tNames) {
                this.tNames = tNames;
            }
        }
    }

    /**
     * One record of the data1 list; the same cord_ fields appear in
     * CourseHistoryBean.DataBean.ListBean, but there s_name and ss_name are untyped Object fields
     * rather than lists.
     */
    public static class Data1Bean {

        private int cord_at;
        private int cord_cc_id;
        private int cord_cid;
        private int cord_dur;
        private int cord_id;
        private int cord_lec_count;
        private int cord_lecture_at;
        /**
         * The annotation value equals the field name, so it does not change the matched key today;
         * Gson takes this value over the field name, which keeps the key cord_name fixed even if
         * the field is renamed.
         */
        @SerializedName("cord_name")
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
         * s_name and ss_name are lists of two distinct types with identical fields (s_id and
         * s_name); because these are separate classes, an element of one cannot be added to the
         * other list without copying its values.
         */
        private List<SNameBean> s_name;
        private List<SsNameBean> ss_name;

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

        public int getCord_lec_count() {
            return cord_lec_count;
        }

        public void setCord_lec_count(int cord_lec_count) {
            this.cord_lec_count = cord_lec_count;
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

        public List<SNameBean> getS_name() {
            return s_name;
        }

        public void setS_name(List<SNameBean> s_name) {
            this.s_name = s_name;
        }

        public List<SsNameBean> getSs_name() {
            return ss_name;
        }

        public void setSs_name(List<SsNameBean> ss_name) {
            this.ss_name = ss_name;
        }

        /**
         * Element of the s_name list; holds an int s_id and a String s_name, which read 0 and null
         * when their keys are absent.
         */
        public static class SNameBean {

            private int s_id;
            private String s_name;

            public int getS_id() {
                return s_id;
            }

            public void setS_id(int s_id) {
                this.s_id = s_id;
            }

            public String getS_name() {
                return s_name;
            }

            public void setS_name(String s_name) {
                this.s_name = s_name;
            }
        }

        /**
         * Element of the ss_name list; it has the same shape as SNameBean but is a separate type.
         */
        public static class SsNameBean {

            private int s_id;
            private String s_name;

            public int getS_id() {
                return s_id;
            }

            public void setS_id(int s_id) {
                this.s_id = s_id;
            }

            public String getS_name() {
                return s_name;
            }

            public void setS_name(String s_name) {
                this.s_name = s_name;
            }
        }
    }
}
