/*
 * Holds three nested levels: a project with its id and title holds courses, a course holds
 * subjects, and a subject holds its videos' DownloadInfo records with a count. Each level repeats
 * ids from the level above, such as proId, courseId, subjectId and courseTitle, so every level
 * carries the ids it is shown with.
 */
package com.ixvoria.jy.bean.course;

import com.bokecc.vod.data.DownloadInfo;
import java.util.List;

/**
 * Downloaded videos grouped for the download list: project, then course, then subject (built locally from the stored downloads).
 */
public class NewDownLoadInfo {
    private String courseId;
    private String proId;
    private String proTitle;
    /**
     * One entry for each course under this project.
     */
    private List<CourseBeanList> courseBeanLists;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getProId() {
        return proId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public String getProTitle() {
        return proTitle;
    }

    public void setProTitle(String proTitle) {
        this.proTitle = proTitle;
    }

    public List<CourseBeanList> getCourseBeanLists() {
        return courseBeanLists;
    }

    /**
     * Setters store the given list itself, so later changes to that list show through here.
     */
    public void setCourseBeanLists(List<CourseBeanList> courseBeanLists) {
        this.courseBeanLists = courseBeanLists;
    }

    /**
     * One course under a project. proId repeats the parent's id, and subjectId is held alongside
     * the per-subject list.
     */
    public static class CourseBeanList {
        private String courseId;
        private String courseTitle;
        private String proId;
        private String stuId;
        private String subjectId;
        /**
         * The subjects of this course, each grouping its own videos.
         */
        private List<SubjectListData> subjectListData;

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getCourseTitle() {
            return courseTitle;
        }

        public void setCourseTitle(String courseTitle) {
            this.courseTitle = courseTitle;
        }

        public String getProId() {
            return proId;
        }

        public void setProId(String proId) {
            this.proId = proId;
        }

        public String getStuId() {
            return stuId;
        }

        public void setStuId(String stuId) {
            this.stuId = stuId;
        }

        public String getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(String subjectId) {
            this.subjectId = subjectId;
        }

        public List<SubjectListData> getSubjectListData() {
            return subjectListData;
        }

        public void setSubjectListData(List<SubjectListData> subjectListData) {
            this.subjectListData = subjectListData;
        }

        /**
         * One subject's videos. num is stored apart from downloadInfos, so it holds whatever was
         * set and is not derived from the list size here.
         */
        public static class SubjectListData {
            private String subjecttitle;
            private String subjectId;
            private String courseTitle;
            private int num;
            /**
             * The video library's DownloadInfo objects, stored by reference through the setter.
             */
            private List<DownloadInfo> downloadInfos;

            public String getSubjecttitle() {
                return subjecttitle;
            }

            public void setSubjecttitle(String subjecttitle) {
                this.subjecttitle = subjecttitle;
            }

            public String getSubjectId() {
                return subjectId;
            }

            public void setSubjectId(String subjectId) {
                this.subjectId = subjectId;
            }

            public String getCourseTitle() {
                return courseTitle;
            }

            public void setCourseTitle(String courseTitle) {
                this.courseTitle = courseTitle;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public List<DownloadInfo> getDownloadInfos() {
                return downloadInfos;
            }

            public void setDownloadInfos(List<DownloadInfo> downloadInfos) {
                this.downloadInfos = downloadInfos;
            }
        }
    }
}
