/*
 * Holds a payment reply: an int code, a message, an int err and a DataBean of ten string fields
 * such as prepay id, nonce, timestamp and signatures. Getters return fields unchanged and setters
 * replace them without any check; nothing here builds or verifies a signature.
 */
package com.ixvoria.jy.bean;

public class WXPayBean {
    private int code;
    /**
     * msg and err are public while code and data are private, so these two can be read or written
     * directly as well as through their accessors.
     */
    public String msg;
    /**
     * Stays null until setData is called, so callers must check it before reading any payment
     * field.
     */
    private DataBean data;
    public int err;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public int getErr() {
        return err;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setErr(int err) {
        this.err = err;
    }

    /**
     * Field names start with a capital letter, so each setter's parameter shadows its field, and
     * the this. prefix is what makes the assignment reach the field; without it the parameter
     * would be assigned to itself and the field would stay null.
     */
    public static class DataBean {
        private String TradeType;
        private String PrepayId;
        private String MchId;
        private String Sign;
        private String NonceStr;
        private String ReturnMsg;
        private String AppId;
        private String PaySign;
        private String ReturnCode;
        /**
         * The timestamp is kept as a string; no conversion to a number or a time happens here.
         */
        private String TimeStamp;

        public String getTradeType() {
            return TradeType;
        }

        public String getPrepayId() {
            return PrepayId;
        }

        public String getMchId() {
            return MchId;
        }

        public String getSign() {
            return Sign;
        }

        public String getNonceStr() {
            return NonceStr;
        }

        public String getReturnMsg() {
            return ReturnMsg;
        }

        public String getAppId() {
            return AppId;
        }

        public String getPaySign() {
            return PaySign;
        }

        public String getReturnCode() {
            return ReturnCode;
        }

        public String getTimeStamp() {
            return TimeStamp;
        }

        public void setTradeType(String TradeType) {
            this.TradeType = TradeType;
        }

        public void setPrepayId(String PrepayId) {
            this.PrepayId = PrepayId;
        }

        public void setMchId(String MchId) {
            this.MchId = MchId;
        }

        public void setSign(String Sign) {
            this.Sign = Sign;
        }

        public void setNonceStr(String NonceStr) {
            this.NonceStr = NonceStr;
        }

        public void setReturnMsg(String ReturnMsg) {
            this.ReturnMsg = ReturnMsg;
        }

        public void setAppId(String AppId) {
            this.AppId = AppId;
        }

        public void setPaySign(String PaySign) {
            this.PaySign = PaySign;
        }

        public void setReturnCode(String ReturnCode) {
            this.ReturnCode = ReturnCode;
        }

        public void setTimeStamp(String TimeStamp) {
            this.TimeStamp = TimeStamp;
        }
    }
}
