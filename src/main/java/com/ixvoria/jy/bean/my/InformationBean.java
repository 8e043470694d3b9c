/*
 * Holds a reply with status, message and a list of entries. Each entry is only two strings, a type
 * and a contact text, behind plain accessors.
 */
package com.ixvoria.jy.bean.my;

import java.util.List;

/**
 * Message types of the message centre, each with its latest text.
 */
public class InformationBean {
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
         * A String, so comparisons must use equals. == compares references and can fail for equal
         * text.
         */
        private String type;
        private String contact;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }
    }
}
