/*
 * Holds a subject's statistics reply, read with Gson: a status and a message on top, and three
 * counts in data.
 */
package com.ixvoria.jy.bean.my;

import com.google.gson.annotations.SerializedName;

/**
 * A subject's exercise statistics: data{all, do, err} (questions in all, done, answered wrong).
 */
public class StatisticsBean {

    private int err;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int all;
        /**
         * do is a Java keyword, so the field is named doX and this annotation maps the reply's key
         * do onto it; without the annotation doX stays 0.
         */
        @SerializedName("do")
        private int doX;
        /**
         * Same name as the outer err, but here it is a count, not a status.
         */
        private int err;

        public int getAll() {
            return all;
        }

        public void setAll(int all) {
            this.all = all;
        }

        public int getDoX() {
            return doX;
        }

        public void setDoX(int doX) {
            this.doX = doX;
        }

        public int getErr() {
            return err;
        }

        public void setErr(int err) {
            this.err = err;
        }
    }
}
