/*
 * Holds the status reply: a status code and a message, then a data object with an int news and a
 * types list whose entries carry id, val and order.
 */
package com.ixvoria.jy.bean.my;

import java.util.List;

/**
 * Unread-message count and the question types.
 */
public class RedStatusBean {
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
         * Raw int from the reply; a missing key reads as 0, the same as nothing unread.
         */
        private int news;
        private List<TypesBean> types;

        public int getNews() {
            return news;
        }

        public void setNews(int news) {
            this.news = news;
        }

        public List<TypesBean> getTypes() {
            return types;
        }

        public void setTypes(List<TypesBean> types) {
            this.types = types;
        }

        /**
         * One question type: an int id, a display string val and an int order. The list is not
         * sorted by order here.
         */
        public static class TypesBean {
            private int id;
            private String val;
            private int order;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getVal() {
                return val;
            }

            public void setVal(String val) {
                this.val = val;
            }

            public int getOrder() {
                return order;
            }

            public void setOrder(int order) {
                this.order = order;
            }
        }
    }
}
