/*
 * A flat holder of two status ints, a message and a String payload. data stays null when a call
 * sends none, so check it before use. err and error_code are independent, each reading 0 when
 * unset.
 */
package com.ixvoria.jy.bean.login;

/**
 * Reply of the calls that only report how they went: err 0 = done, msg the text to show, data an optional text.
 */
public class RegistBean {
    private int err;
    private int error_code;
    private String msg;
    private String data;

    public int getErr() {
        return err;
    }

    public void setErr(int err) {
        this.err = err;
    }

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
