/*
 * Serves the same purpose as NewPayBean, but here err, not code, marks success and msg, not data,
 * carries the order string.
 */
package com.ixvoria.jy.bean;

/**
 * Alipay order reply: msg is the Base64 order string when err is 0.
 */
public class PayBean {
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
