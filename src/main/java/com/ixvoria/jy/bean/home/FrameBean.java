/*
 * Holds one yes/no answer with its status code and message. The flag is a primitive boolean, so a
 * fresh object, or a reply without it, reads false and asks for no rating.
 */
package com.ixvoria.jy.bean.home;

/**
 * Reply of the evaluation check: data true = the user is asked to rate the study supervisor.
 */
public class FrameBean {
    private int err;
    private String msg;
    private boolean data;

    public int getErr() {
        return err;
    }

    public void setErr(int err) {
        this.err = err;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
