/*
 * Holds four int values from one response, count, day_co, eo_day and err, each read and written
 * through plain accessors and reading 0 until set.
 */
package com.ixvoria.jy.bean.course;

public class CourseDurationBean {
    private  int count;
    private  int day_co;
    private  int eo_day;
    private  int err;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getDay_co() {
        return day_co;
    }

    public void setDay_co(int day_co) {
        this.day_co = day_co;
    }

    public int getEo_day() {
        return eo_day;
    }

    public void setEo_day(int eo_day) {
        this.eo_day = eo_day;
    }

    public int getErr() {
        return err;
    }

    public void setErr(int err) {
        this.err = err;
    }
}
