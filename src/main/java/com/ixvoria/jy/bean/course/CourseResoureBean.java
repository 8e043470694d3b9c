/*
 * Holds an int err and a DateBean whose five int counters sit beside a list of ListBean resource
 * records, each made of ints and Strings grouped by p_, r_ and s_ prefixes. All three classes
 * implement Serializable and do nothing beyond storing and returning fields. The wrapper matches
 * the DataBean of CourseLiveBean and CourseTrackBean in shape, but its field is named date, so
 * code reaching it by name must use date, getDate and setDate.
 */
package com.ixvoria.jy.bean.course;

import java.io.Serializable;
import java.util.List;

public class CourseResoureBean implements Serializable {

    /**
     * Null until setDate is called; callers must check it before asking for the list.
     */
    private DateBean date;
    private int err;

    public DateBean getDate() {
        return date;
    }

    public int getErr() {
        return err;
    }

    public void setDate(DateBean date) {
        this.date = date;
    }

    public void setErr(int err) {
        this.err = err;
    }

    /**
     * Serializable like its outer class, so writing a CourseResoureBean with ObjectOutputStream
     * also writes this object and, through it, the list and every ListBean in it.
     */
    public static class DateBean implements Serializable {

        private int collation;
        private int count;
        private int page;
        private int rules;
        private int total;
        /**
         * Held by reference; its runtime class must be serializable for the bean to be written,
         * while a null list is simply written as null.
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

        /**
         * Stores the given list itself, so later changes made through the caller's reference
         * appear here too.
         */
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
         * Every field is a primitive int or a String, so an unset field reads as 0 or null, and
         * the type adds no check on range or format.
         */
        public static class ListBean  implements Serializable{

            private int p_id;
            private String p_name;
            private int p_start;
            private int r_at;
            private int r_format;
            private String r_icon;
            private int r_id;
            private int r_pid;
            /**
             * Kept as a plain int with no unit or scale attached in this class, so any formatting
             * is up to the reader.
             */
            private int r_price;
            private int r_sid;
            private int r_start;
            private int r_type;
            /**
             * r_url and r_icon are held as raw Strings with no parsing or check, so an empty or
             * malformed value passes through unchanged.
             */
            private String r_url;
            private int s_at;
            private int s_id;
            private String s_name;
            private int s_pid;
            private int s_start;
            private int s_year;

            public int getP_id() {
                return p_id;
            }

            public String getP_name() {
                return p_name;
            }

            public int getP_start() {
                return p_start;
            }

            public int getR_at() {
                return r_at;
            }

            public int getR_format() {
                return r_format;
            }

            public String getR_icon() {
                return r_icon;
            }

            public int getR_id() {
                return r_id;
            }

            public int getR_pid() {
                return r_pid;
            }

            public int getR_price() {
                return r_price;
            }

            public int getR_sid() {
                return r_sid;
            }

            public int getR_start() {
                return r_start;
            }

            public int getR_type() {
                return r_type;
            }

            public String getR_url() {
                return r_url;
            }

            public int getS_at() {
                return s_at;
            }

            public int getS_id() {
                return s_id;
            }

            public String getS_name() {
                return s_name;
            }

            public int getS_pid() {
                return s_pid;
            }

            public int getS_start() {
                return s_start;
            }

            public int getS_year() {
                return s_year;
            }

            /**
             * Setters copy the argument straight into the field, replacing any earlier value with
             * no check on sign or range.
             */
            public void setP_id(int p_id) {
                this.p_id = p_id;
            }

            public void setP_name(String p_name) {
                this.p_name = p_name;
            }

            public void setP_start(int p_start) {
                this.p_start = p_start;
            }

            public void setR_at(int r_at) {
                this.r_at = r_at;
            }

            public void setR_format(int r_format) {
                this.r_format = r_format;
            }

            public void setR_icon(String r_icon) {
                this.r_icon = r_icon;
            }

            public void setR_id(int r_id) {
                this.r_id = r_id;
            }

            public void setR_pid(int r_pid) {
                this.r_pid = r_pid;
            }

            public void setR_price(int r_price) {
                this.r_price = r_price;
            }

            public void setR_sid(int r_sid) {
                this.r_sid = r_sid;
            }

            public void setR_start(int r_start) {
                this.r_start = r_start;
            }

            public void setR_type(int r_type) {
                this.r_type = r_type;
            }

            public void setR_url(String r_url) {
                this.r_url = r_url;
            }

            public void setS_at(int s_at) {
                this.s_at = s_at;
            }

            public void setS_id(int s_id) {
                this.s_id = s_id;
            }

            public void setS_name(String s_name) {
                this.s_name = s_name;
            }

            public void setS_pid(int s_pid) {
                this.s_pid = s_pid;
            }

            public void setS_start(int s_start) {
                this.s_start = s_start;
            }

            public void setS_year(int s_year) {
                this.s_year = s_year;
            }
        }
    }
}
