/*
 * Holds one page of papers: a status and a message, then data whose tp_list holds this page's
 * entries and whose total is a separate int. Since only one page is listed, total can be larger
 * than the size of tp_list, for example a total of 45 alongside a page of 20 papers.
 */
package com.ixvoria.jy.bean.topic;

import java.util.List;

/**
 * One page of past exams or mock papers: data{total, tp_list[]}.
 */
public class PreviousPastBean {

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

        private int total;
        /**
         * Null rather than empty when the key is missing.
         */
        private List<TpListBean> tp_list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<TpListBean> getTp_list() {
            return tp_list;
        }

        public void setTp_list(List<TpListBean> tp_list) {
            this.tp_list = tp_list;
        }

        /**
         * One paper: n_id, n_type and n_name, plus three ints t_sum, t_hasdo and owndo, all kept
         * as sent.
         */
        public static class TpListBean {

            private int n_id;
            private int n_type;
            private String n_name;
            /**
             * t_sum and t_hasdo are separate keys, and nothing here keeps t_hasdo at or below
             * t_sum, so a display that divides them must guard against a t_sum of 0.
             */
            private int t_sum;
            private int t_hasdo;
            private int owndo;

            public int getN_id() {
                return n_id;
            }

            public void setN_id(int n_id) {
                this.n_id = n_id;
            }

            public int getN_type() {
                return n_type;
            }

            public void setN_type(int n_type) {
                this.n_type = n_type;
            }

            public String getN_name() {
                return n_name;
            }

            public void setN_name(String n_name) {
                this.n_name = n_name;
            }

            public int getT_sum() {
                return t_sum;
            }

            public void setT_sum(int t_sum) {
                this.t_sum = t_sum;
            }

            public int getT_hasdo() {
                return t_hasdo;
            }

            public void setT_hasdo(int t_hasdo) {
                this.t_hasdo = t_hasdo;
            }

            public int getOwndo() {
                return owndo;
            }

            public void setOwndo(int owndo) {
                this.owndo = owndo;
            }
        }
    }
}
