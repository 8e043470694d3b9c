/*
 * Holds the reply for one chapter's question types as a status, a message and a list of entries.
 */
package com.ixvoria.jy.bean.topic;

import java.util.List;

/**
 * The question types of one chapter: data[]{name, s_type_re}.
 */
public class ChapterBean {

    private int err;
    private String msg;
    /**
     * Null, not empty, when the reply lacks data.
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String name;
        /**
         * Int kept as sent; the class neither validates nor maps it, and a missing key reads as 0.
         */
        private int s_type_re;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getS_type_re() {
            return s_type_re;
        }

        public void setS_type_re(int s_type_re) {
            this.s_type_re = s_type_re;
        }
    }
}
