/*
 * Models a paged result in three nested levels: the outer object holds an err code and a DataBean,
 * the DataBean holds paging counters and a list of ListBean rows, and each ListBean row is a flat
 * set of int and String fields. Every method reads or writes exactly one field, so nothing checks,
 * converts or relates values, and whatever fills the object decides whether they agree. Fields
 * left unset keep the Java defaults: 0 for int, null for String and List.
 */
package com.ixvoria.jy.bean.jiangyi;

import java.util.List;

public class HandOutBean {

    /**
     * Stored exactly as given and read by no code in this class, so a caller that wants to branch
     * on it must call getErr itself; an instance that was never filled reads 0.
     */
    private int err;
    /**
     * Null on a fresh instance and after setData(null), so a chained call such as
     * getData().getList() throws NullPointerException unless the caller tests for null first.
     */
    private DataBean data;

    public int getErr() {
        return err;
    }

    public void setErr(int err) {
        this.err = err;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Declared static so it can be created without an enclosing HandOutBean. A non-static inner
     * class would need the outer instance as a hidden constructor argument, which tools that build
     * beans through a no-argument constructor cannot supply.
     */
    public static class DataBean {

        private int rules;
        private int collation;
        /**
         * total, count and page are three independent ints. No code here keeps count within total,
         * keeps page positive, or derives either from list.size(). A list of 3 rows with count set
         * to 10 is kept as it is.
         */
        private int total;
        private int count;
        private int page;
        /**
         * Null until set. The same List reference is stored and returned, so adding to the list
         * from getList changes what every holder of this DataBean sees.
         */
        private List<ListBean> list;

        public int getRules() {
            return rules;
        }

        public void setRules(int rules) {
            this.rules = rules;
        }

        public int getCollation() {
            return collation;
        }

        public void setCollation(int collation) {
            this.collation = collation;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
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

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Keeps the caller's list object rather than a copy, so a later change the caller makes to
         * that list shows up through getList.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One row of the list, with fields grouped by the prefixes p_, s_ and r_ plus exam_at and
         * the et_ pair. The underscore-style accessors such as getP_id follow the field names
         * exactly, so renaming a field or accessor changes the property name that bean
         * introspection derives from it.
         */
        public static class ListBean {

            /**
             * Every numeric field in this row is an int, so a value outside the int range cannot
             * be held. No setter checks range or sign: -1 or 0 is stored as readily as any other
             * value.
             */
            private int p_id;
            private String p_name;
            private int p_start;
            private int exam_at;
            private int et_update;
            private int et_state;
            private int s_id;
            private int s_pid;
            private int s_start;
            private String s_name;
            private int s_year;
            private int s_at;
            private int r_id;
            private int r_type;
            /**
             * r_icon, r_nname and r_url, like p_name and s_name, are plain Strings with no format
             * or emptiness check, and each stays null until its setter is called.
             */
            private String r_icon;
            /**
             * Declared as int, so it holds whole numbers only and nothing here scales or rounds
             * it.
             */
            private int r_price;
            private String r_nname;
            private String r_url;
            private int r_pid;
            private int r_format;
            private int r_start;
            private int r_at;
            private int r_sid;
            /**
             * Kept as a raw int like the rest of the row. Nothing in the class sorts the list by
             * this value or by any other field, so list order is whatever order the list was set
             * in.
             */
            private int r_s_sort;

            public int getP_id() {
                return p_id;
            }

            public void setP_id(int p_id) {
                this.p_id = p_id;
            }

            public String getP_name() {
                return p_name;
            }

            public void setP_name(String p_name) {
                this.p_name = p_name;
            }

            public int getP_start() {
                return p_start;
            }

            public void setP_start(int p_start) {
                this.p_start = p_start;
            }

            public int getExam_at() {
                return exam_at;
            }

            public void setExam_at(int exam_at) {
                this.exam_at = exam_at;
            }

            public int getEt_update() {
                return et_update;
            }

            public void setEt_update(int et_update) {
                this.et_update = et_update;
            }

            public int getEt_state() {
                return et_state;
            }

            public void setEt_state(int et_state) {
                this.et_state = et_state;
            }

            public int getS_id() {
                return s_id;
            }

            public void setS_id(int s_id) {
                this.s_id = s_id;
            }

            public int getS_pid() {
                return s_pid;
            }

            public void setS_pid(int s_pid) {
                this.s_pid = s_pid;
            }

            public int getS_start() {
                return s_start;
            }

            public void setS_start(int s_start) {
                this.s_start = s_start;
            }

            public String getS_name() {
                return s_name;
            }

            public void setS_name(String s_name) {
                this.s_name = s_name;
            }

            public int getS_year() {
                return s_year;
            }

            public void setS_year(int s_year) {
                this.s_year = s_year;
            }

            public int getS_at() {
                return s_at;
            }

            public void setS_at(int s_at) {
                this.s_at = s_at;
            }

            public int getR_id() {
                return r_id;
            }

            public void setR_id(int r_id) {
                this.r_id = r_id;
            }

            public int getR_type() {
                return r_type;
            }

            public void setR_type(int r_type) {
                this.r_type = r_type;
            }

            public String getR_icon() {
                return r_icon;
            }

            public void setR_icon(String r_icon) {
                this.r_icon = r_icon;
            }

            public int getR_price() {
                return r_price;
            }

            public void setR_price(int r_price) {
                this.r_price = r_price;
            }

            public String getR_nname() {
                return r_nname;
            }

            public void setR_nname(String r_nname) {
                this.r_nname = r_nname;
            }

            public String getR_url() {
                return r_url;
            }

            public void setR_url(String r_url) {
                this.r_url = r_url;
            }

            public int getR_pid() {
                return r_pid;
            }

            public void setR_pid(int r_pid) {
                this.r_pid = r_pid;
            }

            public int getR_format() {
                return r_format;
            }

            public void setR_format(int r_format) {
                this.r_format = r_format;
            }

            public int getR_start() {
                return r_start;
            }

            public void setR_start(int r_start) {
                this.r_start = r_start;
            }

            public int getR_at() {
                return r_at;
            }

            public void setR_at(int r_at) {
                this.r_at = r_at;
            }

            public int getR_sid() {
                return r_sid;
            }

            public void setR_sid(int r_sid) {
                this.r_sid = r_sid;
            }

            public int getR_s_sort() {
                return r_s_sort;
            }

            public void setR_s_sort(int r_s_sort) {
                this.r_s_sort = r_s_sort;
            }
        }
    }
}
