/*
 * Holds the reply as a status, a message and a data list whose entries each carry s_id, s_pid and
 * s_name, spelled as the keys.
 */
package com.ixvoria.jy.bean.my;

import java.util.List;

/**
 * Subjects in which the user has collected questions.
 */
public class TopicColl {
    private int err;
    private String msg;
    /**
     * Null when the reply has no data key; the ints inside default to 0 when absent.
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
        private int s_id;
        /**
         * Kept beside s_id as a separate int; nothing in this class relates the two.
         */
        private int s_pid;
        private String s_name;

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

        public String getS_name() {
            return s_name;
        }

        public void setS_name(String s_name) {
            this.s_name = s_name;
        }
    }
}
