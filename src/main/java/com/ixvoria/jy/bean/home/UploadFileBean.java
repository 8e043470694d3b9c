/*
 * Has two fields only, and the int code decides how to read msg. Check error_code before treating
 * msg as a URL.
 */
package com.ixvoria.jy.bean.home;

/**
 * Reply of the file upload: msg is the stored file's URL on success (error_code 0), else the error text.
 */
public class UploadFileBean {
    private int error_code;
    private String msg;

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
}
