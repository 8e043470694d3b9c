/*
 * Holds a message string, an int ret value and a list of DatasBean entries, each with a category
 * name, an ID and a state. Getters return fields as stored and setters replace them, with no
 * checks or copies.
 */
package com.ixvoria.jy.bean;

import java.util.List;

public class GetConfigReq {
    private String msg;
    private int ret;
    private List<DatasBean> datas;

    public String getMsg() {
        return msg;
    }

    public int getRet() {
        return ret;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it reach this object; it
     * stays null until setDatas is called.
     */
    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    public static class DatasBean {
        private String categoryName;
        private String ID;
        private String state;

        public String getCategoryName() {
            return categoryName;
        }

        public String getID() {
            return ID;
        }

        public String getState() {
            return state;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public void setState(String state) {
            this.state = state;
        }

        // the text a picker wheel shows for this entry
        @Override
        public String toString() {
            // Returns null when categoryName was never set; ID and state play no part in this
            // text.
            return categoryName;
        }
    }
}
