/*
 * Carries one reply as a status code, a message and a list of supervisor entries, each a flat
 * record of identity and contact fields behind plain getters and setters. Nothing is validated or
 * computed. Every getter returns exactly the last value set, or the Java default (0 or null) when
 * none was.
 */
package com.ixvoria.jy.bean.course;

import java.util.List;

/**
 * The user's study supervisors.
 */
public class TeacherBean {
    private int err;
    private String msg;
    /**
     * Null until set. getList hands back this same list object, not a copy, so a caller that edits
     * it edits the bean.
     */
    private List<ListBean> list;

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

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * An int, so a missing value reads as 0, not as absent.
         */
        private int teac_uid;
        private String teacher_name;
        private String teac_u_name;
        /**
         * teac_phone, teac_qq and teac_wx are strings, so leading zeros and other non-digit
         * characters survive exactly as given.
         */
        private String teac_phone;
        private String teac_qq;
        private String teac_wx;
        private String teac_portrait;

        public int getTeac_uid() {
            return teac_uid;
        }

        public void setTeac_uid(int teac_uid) {
            this.teac_uid = teac_uid;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public void setTeacher_name(String teacher_name) {
            this.teacher_name = teacher_name;
        }

        public String getTeac_u_name() {
            return teac_u_name;
        }

        public void setTeac_u_name(String teac_u_name) {
            this.teac_u_name = teac_u_name;
        }

        public String getTeac_phone() {
            return teac_phone;
        }

        public void setTeac_phone(String teac_phone) {
            this.teac_phone = teac_phone;
        }

        public String getTeac_qq() {
            return teac_qq;
        }

        public void setTeac_qq(String teac_qq) {
            this.teac_qq = teac_qq;
        }

        public String getTeac_wx() {
            return teac_wx;
        }

        public void setTeac_wx(String teac_wx) {
            this.teac_wx = teac_wx;
        }

        public String getTeac_portrait() {
            return teac_portrait;
        }

        public void setTeac_portrait(String teac_portrait) {
            this.teac_portrait = teac_portrait;
        }
    }
}
