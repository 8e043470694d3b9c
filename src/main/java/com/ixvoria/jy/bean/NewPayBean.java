/*
 * A plain holder. Because data carries either the order string or a message, the caller has to
 * check code before using data as an order.
 */
package com.ixvoria.jy.bean;

/**
 * Alipay order reply of the payment service: data is the Base64 order string, or a message.
 */
public class NewPayBean {
    private int code;
    private String data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
