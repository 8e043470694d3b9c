package com.ixvoria.jy.bean.topic;

import java.util.List;

/**
 * The wrong-question bank of a subject, in the shape of CollBankBean: err, msg,
 * data{o_total, th_total, sq_list[]{sq_id, name, total}}; title and type are set by the screen for its groups.
 */
public class WrongBankBean {

    private String title;
    public int type;
    private DataBean data;
    private int err;
    private String msg;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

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

    /**
     * o_total and th_total read 0 when missing. sq_list is null when absent, so check the list
     * itself rather than relying on the totals.
     */
    public static class DataBean {

        private int o_total;
        private int th_total;
        private List<SqListBean> sq_list;

        public int getO_total() {
            return o_total;
        }

        public void setO_total(int o_total) {
            this.o_total = o_total;
        }

        public int getTh_total() {
            return th_total;
        }

        public void setTh_total(int th_total) {
            this.th_total = th_total;
        }

        public List<SqListBean> getSq_list() {
            return sq_list;
        }

        public void setSq_list(List<SqListBean> sq_list) {
            this.sq_list = sq_list;
        }

        public static class SqListBean {

            private int sq_id;
            private String name;
            private int total;

            public int getSq_id() {
                return sq_id;
            }

            public void setSq_id(int sq_id) {
                this.sq_id = sq_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }
        }
    }
}
