/*
 * Wraps a list of DataBean records, each with an id, a name, state ints and its own list of
 * SubjectListBean children, under err, error_code and msg. The outer class and both nested classes
 * implement Serializable, so a whole tree can pass through Java object serialization. None
 * declares serialVersionUID, so the JVM derives one from the class shape, and adding or removing a
 * field changes it and breaks reading previously written data.
 */
package com.ixvoria.jy.bean.course;

import java.io.Serializable;
import java.util.List;

public class CourseProlistBean implements Serializable {

    /**
     * error_code and err are two separate int codes kept side by side; no code links them, so each
     * must be read on its own.
     */
    private int error_code;
    private String msg;
    private int err;
    /**
     * Here the top-level data is a list directly rather than a wrapper object as in
     * CourseLiveBean; it stays null until setData is called.
     */
    private List<DataBean> data;

    public int getError_code() {
        return error_code;
    }

    public String getMsg() {
        return msg;
    }

    public int getErr() {
        return err;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setErr(int err) {
        this.err = err;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable{

        private int et_state;
        private int exam_at;
        private int id;
        private String name;
        private int p_start;
        /**
         * For writing to succeed, the runtime list object itself, not only its elements, must be
         * serializable, otherwise ObjectOutputStream throws NotSerializableException.
         */
        private List<SubjectListBean> subject_list;

        public int getEt_state() {
            return et_state;
        }

        public int getExam_at() {
            return exam_at;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getP_start() {
            return p_start;
        }

        public List<SubjectListBean> getSubject_list() {
            return subject_list;
        }

        public void setEt_state(int et_state) {
            this.et_state = et_state;
        }

        public void setExam_at(int exam_at) {
            this.exam_at = exam_at;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setP_start(int p_start) {
            this.p_start = p_start;
        }

        public void setSubject_list(List<SubjectListBean> subject_list) {
            this.subject_list = subject_list;
        }

        public static class SubjectListBean  implements Serializable{

            private int s_id;
            private String s_name;
            private int s_pid;

            public int getS_id() {
                return s_id;
            }

            public String getS_name() {
                return s_name;
            }

            public int getS_pid() {
                return s_pid;
            }

            public void setS_id(int s_id) {
                this.s_id = s_id;
            }

            public void setS_name(String s_name) {
                this.s_name = s_name;
            }

            public void setS_pid(int s_pid) {
                this.s_pid = s_pid;
            }
        }
    }
}
