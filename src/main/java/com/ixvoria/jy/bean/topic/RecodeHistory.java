/*
 * Pairs a group title with the history entries under it; the screen fills both through the
 * setters.
 */
package com.ixvoria.jy.bean.topic;

import com.ixvoria.jy.bean.course.CourseHistoryBean;
import java.util.List;

/**
 * One group of the listening history (今天 / 一周内 / 更早) with its entries (built locally, not parsed).
 */
public class RecodeHistory {
    private String title;
    /**
     * Entries of the course history reply's list type, reused as they are; null until set.
     */
    private List<CourseHistoryBean.DataBean.ListBean> newCourseHistoryBeans;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<CourseHistoryBean.DataBean.ListBean> getNewCourseHistoryBeans() {
        return newCourseHistoryBeans;
    }

    public void setNewCourseHistoryBeans(List<CourseHistoryBean.DataBean.ListBean> newCourseHistoryBeans) {
        this.newCourseHistoryBeans = newCourseHistoryBeans;
    }
}
