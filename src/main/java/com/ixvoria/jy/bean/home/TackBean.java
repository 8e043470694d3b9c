/*
 * Pairs a day label with the track entries of that day, reusing CourseTrackBean's entry type. Both
 * fields stay null until set, and getListBeans returns the stored list itself.
 */
package com.ixvoria.jy.bean.home;

import com.ixvoria.jy.bean.course.CourseTrackBean;
import java.util.List;

/**
 * One day of the listening track: the day label and the track entries of that day (built locally, not parsed).
 */
public class TackBean {
    private String time;
    private List<CourseTrackBean.DataBean.ListBean> listBeans;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<CourseTrackBean.DataBean.ListBean> getListBeans() {
        return listBeans;
    }

    public void setListBeans(List<CourseTrackBean.DataBean.ListBean> listBeans) {
        this.listBeans = listBeans;
    }
}
