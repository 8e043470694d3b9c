/*
 * Holds a response with an err code and a list of DataBean groups, each carrying kid, kname and a
 * list of CitemsBean items. Reading goes two levels deep: iterate getData(), then iterate each
 * group's getCitems(). Every list is null until its setter runs, and every value is kept exactly
 * as set.
 */
package com.ixvoria.jy.bean.live;

import java.util.List;

/**
 * 回放课程列表
 */
public class PlaybackCourseBean {

    /**
     * There is no msg field here, so err is the only top-level value besides data, and it reads 0
     * when unset.
     */
    private int err;
    private List<DataBean> data;

    public int getErr() {
        return err;
    }

    public void setErr(int err) {
        this.err = err;
    }

    /**
     * Returns the stored list itself, and it returns null on a fresh bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One group of items; kid reads 0 and kname reads null until set.
     */
    public static class DataBean {

        private int kid;
        private String kname;
        /**
         * citems is null until setCitems is called, so the inner loop needs its own null check.
         */
        private List<CitemsBean> citems;

        public int getKid() {
            return kid;
        }

        public void setKid(int kid) {
            this.kid = kid;
        }

        public String getKname() {
            return kname;
        }

        public void setKname(String kname) {
            this.kname = kname;
        }

        public List<CitemsBean> getCitems() {
            return citems;
        }

        public void setCitems(List<CitemsBean> citems) {
            this.citems = citems;
        }

        public static class CitemsBean {

            /**
             * cid, s_year and cscount are plain ints that read 0 when unset, with no range checks.
             */
            private int cid;
            private int s_year;
            private int cscount;
            /**
             * CitemsBean keeps its own kname, separate from DataBean.kname; setting one never
             * changes the other, so the two can differ.
             */
            private String kname;
            private String teacher;
            private String course_url;

            public int getCid() {
                return cid;
            }

            public void setCid(int cid) {
                this.cid = cid;
            }

            public int getS_year() {
                return s_year;
            }

            public void setS_year(int s_year) {
                this.s_year = s_year;
            }

            public int getCscount() {
                return cscount;
            }

            public void setCscount(int cscount) {
                this.cscount = cscount;
            }

            public String getKname() {
                return kname;
            }

            public void setKname(String kname) {
                this.kname = kname;
            }

            public String getTeacher() {
                return teacher;
            }

            public void setTeacher(String teacher) {
                this.teacher = teacher;
            }

            public String getCourse_url() {
                return course_url;
            }

            public void setCourse_url(String course_url) {
                this.course_url = course_url;
            }
        }
    }
}
