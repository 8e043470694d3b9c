/*
 * Holds a response of int err, String msg and String data, each set and read directly with no
 * checks; data and msg stay null until set.
 */
package com.ixvoria.jy.bean.course;

public class EstAddBean {

    private String data;
    private int err;
    private String msg;

    public String getData() {
        return data;
    }

    public int getErr() {
        return err;
    }

    public String getMsg() {
        return msg;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setErr(int err) {
        this.err = err;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
