/*
 * Holds a reply with two status fields, err and error_code, a message, and a payload whose list
 * describes chapters by id, name and two counts. Both status ints default to 0 when not set, so a
 * reply that carries only one of them leaves the other at 0. Every getter returns the stored value
 * or reference as is.
 */
package com.ixvoria.jy.bean.home;

import java.util.List;

/**
 * Reply of the chapter practice list of a subject.
 */
public class TopicBean {
    private int err;
    private int error_code;
    private String msg;
    private DataBean data;

    public int getErr() {
        return err;
    }

    public void setErr(int err) {
        this.err = err;
    }

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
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
        private List<TpListBean> tp_list;

        public List<TpListBean> getTp_list() {
            return tp_list;
        }

        public void setTp_list(List<TpListBean> tp_list) {
            this.tp_list = tp_list;
        }

        public static class TpListBean {
            private int n_id;
            private String n_name;
            /**
             * t_sum and t_hasdo are separate ints with nothing keeping t_hasdo within t_sum. Code
             * deriving a ratio must guard a t_sum of 0, because 3 / 0 in int division throws
             * ArithmeticException.
             */
            private int t_sum;
            private int t_hasdo;

            public int getN_id() {
                return n_id;
            }

            public void setN_id(int n_id) {
                this.n_id = n_id;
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
        }
    }
}
