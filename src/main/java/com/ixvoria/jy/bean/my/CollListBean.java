/*
 * Holds a reply with status, message and a list of collected-lesson records, each giving a name,
 * two int ids, an int type, a URL and an int time. All fields are independent. The getters return
 * them unchanged, and return the list itself rather than a copy.
 */
package com.ixvoria.jy.bean.my;

import java.util.List;

/**
 * Reply of person/co_list: the collected lessons of one course.
 */
public class CollListBean {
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
        private String coll_name;
        private int coll_sid;
        private int type;
        private int kc_id;
        private String coll_url;
        /**
         * Held as an int, so widen it to long before scaling it up. For example, 3,000,000 × 1000
         * is 3,000,000,000, past the int maximum of 2,147,483,647.
         */
        private int coll_lecture_at;

        public String getColl_name() {
            return coll_name;
        }

        public void setColl_name(String coll_name) {
            this.coll_name = coll_name;
        }

        public int getColl_sid() {
            return coll_sid;
        }

        public void setColl_sid(int coll_sid) {
            this.coll_sid = coll_sid;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getKc_id() {
            return kc_id;
        }

        public void setKc_id(int kc_id) {
            this.kc_id = kc_id;
        }

        public String getColl_url() {
            return coll_url;
        }

        public void setColl_url(String coll_url) {
            this.coll_url = coll_url;
        }

        public int getColl_lecture_at() {
            return coll_lecture_at;
        }

        public void setColl_lecture_at(int coll_lecture_at) {
            this.coll_lecture_at = coll_lecture_at;
        }
    }
}
