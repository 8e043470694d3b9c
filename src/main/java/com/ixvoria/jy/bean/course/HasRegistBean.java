/*
 * Holds int err, int data and String msg with plain getters and setters; both ints read 0 until
 * set, so an unset data cannot be told from a real 0.
 */
package com.ixvoria.jy.bean.course;

public class HasRegistBean {

    private int data;
    private int err;
    private String msg;

    public int getData() {
        return data;
    }

    public int getErr() {
        return err;
    }

    public String getMsg() {
        return msg;
    }

    public void setData(int data) {
        this.data = data;
    }

    public void setErr(int err) {
        this.err = err;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
