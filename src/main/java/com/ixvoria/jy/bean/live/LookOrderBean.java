/*
 * Holds a response whose err code and msg wrap a list of DataBean records, each a flat set of int
 * and String fields with one getter and one setter apiece. Unlike LiveVideoBean, data here is the
 * list itself, with no inner block of counters, so getData() is iterated directly. Values are
 * stored and returned exactly as given, with no checks or copies.
 */
package com.ixvoria.jy.bean.live;

import java.util.List;

/**
 * 查看订单
 */
public class LookOrderBean {

    /**
     * err reads 0 when never set, the same as an explicit 0.
     */
    private int err;
    private String msg;
    /**
     * An unset bean returns null here rather than an empty list, so guard before looping over
     * getData().
     */
    private List<DataBean> data;

    public int getErr() {
        return err;
    }

    public void setErr(int err) {
        this.err = err;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored list itself, so removing a record through it removes it from this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested record with no nested lists; every field is a plain int or String.
     */
    public static class DataBean {

        private String terminal_ids;
        /**
         * agr_id and agr_order_id are ints while agr_pid and agr_cid are Strings, so the agr_
         * fields do not share one type.
         */
        private int agr_id;
        private String agr_pid;
        private int agr_order_id;
        /**
         * agr_s_at and agr_at are plain ints with no unit or range check, and both read 0 when
         * unset.
         */
        private int agr_s_at;
        private int agr_at;
        private int agr_state;
        /**
         * type is a bare int with no enum or check, so any value, negatives included, is kept as
         * set.
         */
        private int type;
        /**
         * uname and username are separate fields with their own accessors; setting one leaves the
         * other unchanged.
         */
        private String uname;
        private int agr_cou;
        private int agr_au_type;
        private int student_id;
        private String agr_cid;
        private String agr_note;
        private String agr_card;
        private String username;
        private String phone;
        private String bill_no;
        /**
         * pname and cname are separate Strings, and each stays null until its own setter is
         * called.
         */
        private String pname;
        private String cname;
        /**
         * front_img, back_img and url are stored as given; nothing here checks their format or
         * that they are non-empty.
         */
        private String front_img;
        private String back_img;
        private String url;

        public String getTerminal_ids() {
            return terminal_ids;
        }

        public void setTerminal_ids(String terminal_ids) {
            this.terminal_ids = terminal_ids;
        }

        public int getAgr_id() {
            return agr_id;
        }

        public void setAgr_id(int agr_id) {
            this.agr_id = agr_id;
        }

        public String getAgr_pid() {
            return agr_pid;
        }

        public void setAgr_pid(String agr_pid) {
            this.agr_pid = agr_pid;
        }

        public int getAgr_order_id() {
            return agr_order_id;
        }

        public void setAgr_order_id(int agr_order_id) {
            this.agr_order_id = agr_order_id;
        }

        public int getAgr_s_at() {
            return agr_s_at;
        }

        public void setAgr_s_at(int agr_s_at) {
            this.agr_s_at = agr_s_at;
        }

        public int getAgr_at() {
            return agr_at;
        }

        public void setAgr_at(int agr_at) {
            this.agr_at = agr_at;
        }

        public int getAgr_state() {
            return agr_state;
        }

        public void setAgr_state(int agr_state) {
            this.agr_state = agr_state;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUname() {
            return uname;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public int getAgr_cou() {
            return agr_cou;
        }

        public void setAgr_cou(int agr_cou) {
            this.agr_cou = agr_cou;
        }

        public int getAgr_au_type() {
            return agr_au_type;
        }

        public void setAgr_au_type(int agr_au_type) {
            this.agr_au_type = agr_au_type;
        }

        public int getStudent_id() {
            return student_id;
        }

        public void setStudent_id(int student_id) {
            this.student_id = student_id;
        }

        public String getAgr_cid() {
            return agr_cid;
        }

        public void setAgr_cid(String agr_cid) {
            this.agr_cid = agr_cid;
        }

        public String getAgr_note() {
            return agr_note;
        }

        public void setAgr_note(String agr_note) {
            this.agr_note = agr_note;
        }

        public String getAgr_card() {
            return agr_card;
        }

        public void setAgr_card(String agr_card) {
            this.agr_card = agr_card;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getBill_no() {
            return bill_no;
        }

        public void setBill_no(String bill_no) {
            this.bill_no = bill_no;
        }

        public String getPname() {
            return pname;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        public String getCname() {
            return cname;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public String getFront_img() {
            return front_img;
        }

        public void setFront_img(String front_img) {
            this.front_img = front_img;
        }

        public String getBack_img() {
            return back_img;
        }

        public void setBack_img(String back_img) {
            this.back_img = back_img;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
