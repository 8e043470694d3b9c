/*
 * A two-field holder; when err is not 0, msg carries the reason the lesson is refused.
 */
package com.ixvoria.jy.bean.course;

/**
 * Reply of newclass/enable: err 0 means the lesson may be opened, otherwise msg tells why not.
 */
public class ForbiddenBean {
    private int err;
    private String msg;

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
}
