/*
 * Holds a reply with status, message and a list of top-level projects, each carrying its own list
 * of sub-projects of the same id-and-name shape. The two levels are separate classes. Code walking
 * the tree must read pro_id_new_list per project, and that list stays null when unset.
 */
package com.ixvoria.jy.bean.login;

import java.util.List;

/**
 * Projects the user can choose as interests, each with its sub-projects.
 */
public class InterestBean {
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
         * p_id and p_name appear at both levels under the same names. The type system does not
         * keep ids from the two levels apart, so mixing them up gets no compiler warning.
         */
        private int p_id;
        private String p_name;
        private List<ProIdNewListBean> pro_id_new_list;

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

        public List<ProIdNewListBean> getPro_id_new_list() {
            return pro_id_new_list;
        }

        public void setPro_id_new_list(List<ProIdNewListBean> pro_id_new_list) {
            this.pro_id_new_list = pro_id_new_list;
        }

        public static class ProIdNewListBean {
            private int p_id;
            private String p_name;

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
        }
    }
}
