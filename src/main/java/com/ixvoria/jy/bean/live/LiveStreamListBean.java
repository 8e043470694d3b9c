/*
 * Holds one group's label, rows and index behind plain accessors, with no logic of its own.
 */
package com.ixvoria.jy.bean.live;

import java.util.List;

/**
 * One day group of live rows, built by the screens (not parsed): the day text in time (sorted by
 * reflection on this declared field), the rows of that day, and the group's place in the list.
 */
public class LiveStreamListBean {

    /**
     * The compiler does not check a rename or type change of this field against the reflective
     * sort. Such a change shows up only at run time.
     */
    private String time;
    private List<LiveStreamBean.DataBean.ListBean> list;
    /**
     * Defaults to 0 when unset, so an unset group claims the first place.
     */
    private int position;

    public LiveStreamListBean() {
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<LiveStreamBean.DataBean.ListBean> getList() {
        return list;
    }

    public void setList(List<LiveStreamBean.DataBean.ListBean> list) {
        this.list = list;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
