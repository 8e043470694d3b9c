/*
 * Holds one response with a status pair (err, error_code), a message and a list of DataBean
 * entries, and each DataBean carries its own list of PlayClBean entries, giving a three-level
 * tree. Every accessor only stores or returns its field, with no checks, copies or conversion. A
 * list handed to a setter is therefore the same object a later getter returns, and changes to it
 * show through both. Numeric fields read 0 and object fields read null until set, so callers must
 * tell a missing list from an empty one before iterating.
 */
package com.ixvoria.jy.bean.course;

import java.util.List;

public class AuditionBean {

    /**
     * err and error_code are two separate status numbers; nothing here ties one to the other, so
     * callers decide which one to test.
     */
    private int err;
    private int error_code;
    private String msg;
    /**
     * Null until setData is called; getData returns this reference as is, so iterate over it only
     * after a null check.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One entry of the data list; every field carries the s_ prefix except the nested PlayCl list.
     */
    public static class DataBean {

        private int s_at;
        private String s_class_url;
        private String s_cover_url;
        private int s_has_free;
        private int s_id;
        private String s_name;
        private int s_pid;
        private int s_sort;
        private int s_start;
        /**
         * s_typ is a String here, while ClassBean.DataBean.ListBean declares a field of the same
         * name as int, so values cannot move between the two without conversion.
         */
        private String s_typ;
        private int s_year;
        /**
         * The field name keeps its leading capital; if this class is filled by matching field
         * names to keys, renaming it changes which key fills it.
         */
        private List<PlayClBean> PlayCl;

        public int getS_at() {
            return s_at;
        }

        public void setS_at(int s_at) {
            this.s_at = s_at;
        }

        public String getS_class_url() {
            return s_class_url;
        }

        public void setS_class_url(String s_class_url) {
            this.s_class_url = s_class_url;
        }

        public String getS_cover_url() {
            return s_cover_url;
        }

        public void setS_cover_url(String s_cover_url) {
            this.s_cover_url = s_cover_url;
        }

        public int getS_has_free() {
            return s_has_free;
        }

        public void setS_has_free(int s_has_free) {
            this.s_has_free = s_has_free;
        }

        public int getS_id() {
            return s_id;
        }

        public void setS_id(int s_id) {
            this.s_id = s_id;
        }

        public String getS_name() {
            return s_name;
        }

        public void setS_name(String s_name) {
            this.s_name = s_name;
        }

        public int getS_pid() {
            return s_pid;
        }

        public void setS_pid(int s_pid) {
            this.s_pid = s_pid;
        }

        public int getS_sort() {
            return s_sort;
        }

        public void setS_sort(int s_sort) {
            this.s_sort = s_sort;
        }

        public int getS_start() {
            return s_start;
        }

        public void setS_start(int s_start) {
            this.s_start = s_start;
        }

        public String getS_typ() {
            return s_typ;
        }

        public void setS_typ(String s_typ) {
            this.s_typ = s_typ;
        }

        public int getS_year() {
            return s_year;
        }

        public void setS_year(int s_year) {
            this.s_year = s_year;
        }

        public List<PlayClBean> getPlayCl() {
            return PlayCl;
        }

        public void setPlayCl(List<PlayClBean> PlayCl) {
            this.PlayCl = PlayCl;
        }

        /**
         * One entry of a DataBean's PlayCl list; play_sid and play_pid are plain ints with no
         * reference to the enclosing DataBean, so any link to s_id or s_pid exists only by value.
         */
        public static class PlayClBean {

            private int play_at;
            private int play_audition;
            private int play_duration;
            private int play_id;
            private String play_instructor;
            private String play_name;
            private int play_pid;
            /**
             * play_replay_id is a String while play_id is an int, so the two identifiers are not
             * interchangeable.
             */
            private String play_replay_id;
            private int play_sid;
            private int play_sort;
            /**
             * rect is typed Object, so it can hold any value shape or null; test the runtime type
             * of what getRect returns before casting it.
             */
            private Object rect;

            public int getPlay_at() {
                return play_at;
            }

            public void setPlay_at(int play_at) {
                this.play_at = play_at;
            }

            public int getPlay_audition() {
                return play_audition;
            }

            public void setPlay_audition(int play_audition) {
                this.play_audition = play_audition;
            }

            public int getPlay_duration() {
                return play_duration;
            }

            public void setPlay_duration(int play_duration) {
                this.play_duration = play_duration;
            }

            public int getPlay_id() {
                return play_id;
            }

            public void setPlay_id(int play_id) {
                this.play_id = play_id;
            }

            public String getPlay_instructor() {
                return play_instructor;
            }

            public void setPlay_instructor(String play_instructor) {
                this.play_instructor = play_instructor;
            }

            public String getPlay_name() {
                return play_name;
            }

            public void setPlay_name(String play_name) {
                this.play_name = play_name;
            }

            public int getPlay_pid() {
                return play_pid;
            }

            public void setPlay_pid(int play_pid) {
                this.play_pid = play_pid;
            }

            public String getPlay_replay_id() {
                return play_replay_id;
            }

            public void setPlay_replay_id(String play_replay_id) {
                this.play_replay_id = play_replay_id;
            }

            public int getPlay_sid() {
                return play_sid;
            }

            public void setPlay_sid(int play_sid) {
                this.play_sid = play_sid;
            }

            public int getPlay_sort() {
                return play_sort;
            }

            public void setPlay_sort(int play_sort) {
                this.play_sort = play_sort;
            }

            public Object getRect() {
                return rect;
            }

            public void setRect(Object rect) {
                this.rect = rect;
            }
        }
    }
}
