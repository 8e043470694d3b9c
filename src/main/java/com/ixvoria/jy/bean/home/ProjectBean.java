/*
 * Wraps a reply whose payload holds an untyped first entry and a list of projects, each with an
 * id, a name, an int exam time and a subject list. The subject entries reuse the nested type of
 * CourseProlistBean, so any change to that class reshapes this reply too. Getters return stored
 * references unchanged, never copies.
 */
package com.ixvoria.jy.bean.home;

import com.ixvoria.jy.bean.course.CourseProlistBean;

import java.util.List;

/**
 * Reply of the question bank start: the projects with their exam dates and subjects (as PROJECTLIST stores them).
 */
public class ProjectBean {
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
         * Typed Object, so its runtime shape is whatever was set; check it with instanceof before
         * casting.
         */
        private Object fist_topic;
        private List<TprojListBean> tproj_list;

        public Object getFist_topic() {
            return fist_topic;
        }

        public void setFist_topic(Object fist_topic) {
            this.fist_topic = fist_topic;
        }

        public List<TprojListBean> getTproj_list() {
            return tproj_list;
        }

        public void setTproj_list(List<TprojListBean> tproj_list) {
            this.tproj_list = tproj_list;
        }

        public static class TprojListBean {
            private int id;
            private String name;
            /**
             * Widen to long before scaling to milliseconds. For example, 1,700,000,000 × 1000 is
             * far past the int maximum of 2,147,483,647 and would wrap if done in int arithmetic.
             */
            private int exam_at;
            private List<CourseProlistBean.DataBean.SubjectListBean> subject_list;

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

            public int getExam_at() {
                return exam_at;
            }

            public void setExam_at(int exam_at) {
                this.exam_at = exam_at;
            }

            public List<CourseProlistBean.DataBean.SubjectListBean> getSubject_list() {
                return subject_list;
            }

            public void setSubject_list(List<CourseProlistBean.DataBean.SubjectListBean> subject_list) {
                this.subject_list = subject_list;
            }
        }
    }
}
