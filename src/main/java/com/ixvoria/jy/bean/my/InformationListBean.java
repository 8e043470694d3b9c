/*
 * Holds a reply with status, message and a list of entries, each an int time with a title and a
 * contact text. Nothing is sorted or checked here, so the list keeps the order it was given.
 */
package com.ixvoria.jy.bean.my;

import java.util.List;

/**
 * Messages of one type; at in seconds.
 */
public class InformationListBean {
    private int err;
    private String msg;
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Widen to long before converting seconds to milliseconds, because 1,700,000,000 × 1000
         * wraps as an int.
         */
        private int at;
        private String title;
        private String contact;

        public int getAt() {
            return at;
        }

        public void setAt(int at) {
            this.at = at;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }
    }
}
