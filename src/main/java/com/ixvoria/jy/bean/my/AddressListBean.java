/*
 * Holds a reply with status, message and a list of address records. Only the nested record class
 * implements Serializable, so a single address can be serialized on its own but the outer reply
 * cannot.
 */
package com.ixvoria.jy.bean.my;

import java.io.Serializable;
import java.util.List;

/**
 * The user's delivery addresses.
 */
public class AddressListBean {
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

    /**
     * Serializable, so one address can travel through Java serialization, for example as an Intent
     * extra; every field is an int or a String. No serialVersionUID is declared, so one is derived
     * from the class shape. Adding or renaming a field therefore makes copies serialized earlier
     * unreadable.
     */
    public static class DataBean implements Serializable {
        private int id;
        private String name;
        private String phone;
        private String pro_name;
        private String city_name;
        private String area_name;
        private String detail;
        /**
         * An int flag that defaults to 0. Nothing here stops two records in the list from both
         * being marked default.
         */
        private int is_default;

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

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPro_name() {
            return pro_name;
        }

        public void setPro_name(String pro_name) {
            this.pro_name = pro_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getArea_name() {
            return area_name;
        }

        public void setArea_name(String area_name) {
            this.area_name = area_name;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public int getIs_default() {
            return is_default;
        }

        public void setIs_default(int is_default) {
            this.is_default = is_default;
        }
    }
}
