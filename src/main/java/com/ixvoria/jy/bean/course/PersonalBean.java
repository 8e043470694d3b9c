/*
 * Holds the reply as two status numbers, err and error_code, a message, and the user's details in
 * list. The details arrive as a list of ListBean rather than as a single object.
 */
package com.ixvoria.jy.bean.course;

import java.util.List;

/**
 * The signed-in user's personal information.
 */
public class PersonalBean {
    private int err;
    /**
     * error_code is a separate number from err; both are kept as received.
     */
    private int error_code;
    private String msg;
    private List<ListBean> list;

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

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Name, phone, file and email are plain strings and are not checked or changed here.
     */
    public static class ListBean {
        private String stu_name;
        private String stu_phone;
        private String stu_file;
        private String stu_email;

        public String getStu_name() {
            return stu_name;
        }

        public void setStu_name(String stu_name) {
            this.stu_name = stu_name;
        }

        public String getStu_phone() {
            return stu_phone;
        }

        public void setStu_phone(String stu_phone) {
            this.stu_phone = stu_phone;
        }

        public String getStu_file() {
            return stu_file;
        }

        public void setStu_file(String stu_file) {
            this.stu_file = stu_file;
        }

        public String getStu_email() {
            return stu_email;
        }

        public void setStu_email(String stu_email) {
            this.stu_email = stu_email;
        }
    }
}
