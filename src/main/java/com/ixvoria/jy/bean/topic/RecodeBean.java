/*
 * Holds one page of the exercise record reply: a status and a message, then data with an int total
 * and the page's log entries. Each log entry holds two int ids, an int at and a subject name
 * string.
 */
package com.ixvoria.jy.bean.topic;

import java.util.List;

/**
 * One page of the exercise record: data{total, t_tnlog_list[]{id, type_id, at, sname}}.
 */
public class RecodeBean {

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

        /**
         * A separate int that can exceed the number of entries on this page.
         */
        private int total;
        /**
         * Null when the key is missing.
         */
        private List<TTnlogListBean> t_tnlog_list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<TTnlogListBean> getT_tnlog_list() {
            return t_tnlog_list;
        }

        public void setT_tnlog_list(List<TTnlogListBean> t_tnlog_list) {
            this.t_tnlog_list = t_tnlog_list;
        }

        public static class TTnlogListBean {

            private int id;
            /**
             * Int kept as sent; nothing here maps it to a label.
             */
            private int type_id;
            /** epoch seconds */
            private int at;
            private String sname;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getType_id() {
                return type_id;
            }

            public void setType_id(int type_id) {
                this.type_id = type_id;
            }

            /**
             * Returns at unchanged. Millisecond-based time APIs need it multiplied by 1000 as a
             * long, since the product overflows int for real values; at 60, for example, becomes
             * 60000 ms.
             */
            public int getAt() {
                return at;
            }

            public void setAt(int at) {
                this.at = at;
            }

            public String getSname() {
                return sname;
            }

            public void setSname(String sname) {
                this.sname = sname;
            }
        }
    }
}
