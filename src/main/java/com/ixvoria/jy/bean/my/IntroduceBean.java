/*
 * Holds a reply with status and message, plus a payload that pairs a whole-number duration with a
 * list of rows, each a name and a count. The count and the duration are ints with no range checks,
 * and the list reference is returned as stored.
 */
package com.ixvoria.jy.bean.my;

import java.util.List;

/**
 * A paper's introduction: data{do_at (minutes), tq_Type_list[]{name, num}}.
 */
public class IntroduceBean {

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
         * Whole minutes. For display, split with / 60 and % 60; for example, 90 gives 1 hour 30
         * minutes.
         */
        private int do_at;
        private List<TqTypeListBean> tq_Type_list;

        public int getDo_at() {
            return do_at;
        }

        public void setDo_at(int do_at) {
            this.do_at = do_at;
        }

        public List<TqTypeListBean> getTq_Type_list() {
            return tq_Type_list;
        }

        public void setTq_Type_list(List<TqTypeListBean> tq_Type_list) {
            this.tq_Type_list = tq_Type_list;
        }

        public static class TqTypeListBean {

            private String name;
            /**
             * Nothing here keeps a total across rows, so the caller must sum num itself.
             */
            private int num;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }
        }
    }
}
