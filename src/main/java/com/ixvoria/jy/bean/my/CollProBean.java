/*
 * Holds a reply with status, message and a two-level list. Each project entry carries its name,
 * its id and a list of course entries, each with an id, a name, a year and a URL. The getters
 * return stored references, so the nested lists are shared with whoever reads them.
 */
package com.ixvoria.jy.bean.my;

import java.util.List;

/**
 * Collected courses, grouped by project.
 */
public class CollProBean {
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
        private String name;
        private int id;
        /**
         * Null until set, so check it before iterating; an outer project can exist with no inner
         * list at all.
         */
        private List<CollClassListBean> coll_class_list;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public List<CollClassListBean> getColl_class_list() {
            return coll_class_list;
        }

        public void setColl_class_list(List<CollClassListBean> coll_class_list) {
            this.coll_class_list = coll_class_list;
        }

        public static class CollClassListBean {
            private int id;
            private String name;
            /**
             * A plain int with no range check. A 0 here can mean either unset or a real value of
             * 0.
             */
            private int year;
            private String s_class_url;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getYear() {
                return year;
            }

            public void setYear(int year) {
                this.year = year;
            }

            public String getS_class_url() {
                return s_class_url;
            }

            public void setS_class_url(String s_class_url) {
                this.s_class_url = s_class_url;
            }
        }
    }
}
