/*
 * Holds the project list reply: a status code, a message and the projects, each with an int id, a
 * name and an int p_start kept as sent. Absent keys give 0 or null.
 */
package com.ixvoria.jy.bean.my;

import java.util.List;

/**
 * Projects a question can be asked about (the list's key is "date").
 */
public class ProjectBean {
    private int err;
    private String msg;
    /**
     * Null, not empty, when the reply carries no list; callers must check before iterating.
     */
    private List<DateBean> date;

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

    public List<DateBean> getDate() {
        return date;
    }

    public void setDate(List<DateBean> date) {
        this.date = date;
    }

    public static class DateBean {
        private int p_id;
        private String p_name;
        private int p_start;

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
    }
}
