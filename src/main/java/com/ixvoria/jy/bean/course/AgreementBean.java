/*
 * Holds the reply as err, msg and a list of agreements, each with an id, a type, a url and a bill
 * number. The list is kept as received, with no filtering or ordering here.
 */
package com.ixvoria.jy.bean.course;

import java.util.List;

/**
 * Agreements handed to the agreement page as they came.
 */
public class AgreementBean {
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
         * agr_id and type stay 0 when the reply omits them, because unset int fields default to 0.
         */
        private int agr_id;
        private int type;
        private String url;
        private String bill_no;

        public int getAgr_id() {
            return agr_id;
        }

        public void setAgr_id(int agr_id) {
            this.agr_id = agr_id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getBill_no() {
            return bill_no;
        }

        public void setBill_no(String bill_no) {
            this.bill_no = bill_no;
        }
    }
}
