/*
 * Holds a reply with status, message and a list of feedback records. Each record has a text, an
 * int time, one label string and a list of link strings.
 */
package com.ixvoria.jy.bean.my;

import java.util.List;

/**
 * The user's feedback history; top_at in seconds, feed_type a comma list of labels.
 */
public class FeedListBean {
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
        private String feed_descs;
        /**
         * Convert to long before multiplying by 1000. For example, 1,700,000,000 × 1000 overflows
         * int.
         */
        private int top_at;
        private String feed_type;
        /**
         * Null when unset, and an empty list also means no links. Test for both before showing
         * images.
         */
        private List<String> urls;

        public String getFeed_descs() {
            return feed_descs;
        }

        public void setFeed_descs(String feed_descs) {
            this.feed_descs = feed_descs;
        }

        public int getTop_at() {
            return top_at;
        }

        public void setTop_at(int top_at) {
            this.top_at = top_at;
        }

        public String getFeed_type() {
            return feed_type;
        }

        public void setFeed_type(String feed_type) {
            this.feed_type = feed_type;
        }

        public List<String> getUrls() {
            return urls;
        }

        public void setUrls(List<String> urls) {
            this.urls = urls;
        }
    }
}
