/*
 * Holds the parsed reply for the user's order list: a status code and a message at the top, then
 * one DataBean per order. Each order carries its bill number, its price and four lists of line
 * items, each kind with its own nested bean type, and the field names are spelled as the reply's
 * keys. Nothing here computes or checks anything: prices stay strings exactly as sent. A key
 * missing from the reply leaves its int field at 0 and its String or List field null, so readers
 * must null-check before they iterate.
 */
package com.ixvoria.jy.bean.my;

import java.util.List;

/**
 * The user's orders; prices in cents.
 */
public class OrderListBean {
    /**
     * Status of the request as a raw int; a missing key and a real 0 both read as 0 here.
     */
    private int err;
    private String msg;
    /**
     * One entry per order; null rather than empty when the reply carries no data key.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One order: its ids, name, bill number, price, two int values kept raw, a url, and four
     * line-item lists, each of which may be null on its own.
     */
    public static class DataBean {
        private int id;
        private String name;
        private String bill_no;
        /**
         * Price as the string sent; it is never parsed here, so formatting or conversion falls to
         * whoever shows it.
         */
        private String real_price;
        private int company_id;
        private int is_show;
        /**
         * Kept as the int the reply sends; nothing in this class reads or interprets it.
         */
        private int is_agree;
        private String url;
        /**
         * The four line-item lists are separate keys, so an order can fill any mix of them, and
         * each list holds its own bean type.
         */
        private List<OrderSignListBean> order_signList;
        private List<OrderClassListBean> order_classList;
        private List<OrderSchoolingListBean> order_schoolingList;
        private List<OrderCertiListBean> order_certiList;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBill_no() {
            return bill_no;
        }

        public void setBill_no(String bill_no) {
            this.bill_no = bill_no;
        }

        public String getReal_price() {
            return real_price;
        }

        public void setReal_price(String real_price) {
            this.real_price = real_price;
        }

        public int getCompany_id() {
            return company_id;
        }

        public void setCompany_id(int company_id) {
            this.company_id = company_id;
        }

        public int getIs_show() {
            return is_show;
        }

        public void setIs_show(int is_show) {
            this.is_show = is_show;
        }

        public int getIs_agree() {
            return is_agree;
        }

        public void setIs_agree(int is_agree) {
            this.is_agree = is_agree;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public List<OrderSignListBean> getOrder_signList() {
            return order_signList;
        }

        public void setOrder_signList(List<OrderSignListBean> order_signList) {
            this.order_signList = order_signList;
        }

        public List<OrderClassListBean> getOrder_classList() {
            return order_classList;
        }

        public void setOrder_classList(List<OrderClassListBean> order_classList) {
            this.order_classList = order_classList;
        }

        public List<OrderSchoolingListBean> getOrder_schoolingList() {
            return order_schoolingList;
        }

        public void setOrder_schoolingList(List<OrderSchoolingListBean> order_schoolingList) {
            this.order_schoolingList = order_schoolingList;
        }

        public List<OrderCertiListBean> getOrder_certiList() {
            return order_certiList;
        }

        public void setOrder_certiList(List<OrderCertiListBean> order_certiList) {
            this.order_certiList = order_certiList;
        }

        /**
         * A line in order_signList: a name and a price, both strings.
         */
        public static class OrderSignListBean {
            private String sig_pname;
            private String sig_price;

            public String getSig_pname() {
                return sig_pname;
            }

            public void setSig_pname(String sig_pname) {
                this.sig_pname = sig_pname;
            }

            public String getSig_price() {
                return sig_price;
            }

            public void setSig_price(String sig_price) {
                this.sig_price = sig_price;
            }
        }

        /**
         * A line in order_classList: two names and a price read from the key sig_price, the same
         * key the sign lines use.
         */
        public static class OrderClassListBean {
            private String cla_cname;
            private String cla_pname;
            private String sig_price;

            public String getCla_cname() {
                return cla_cname;
            }

            public void setCla_cname(String cla_cname) {
                this.cla_cname = cla_cname;
            }

            public String getCla_pname() {
                return cla_pname;
            }

            public void setCla_pname(String cla_pname) {
                this.cla_pname = cla_pname;
            }

            public String getSig_price() {
                return sig_price;
            }

            public void setSig_price(String sig_price) {
                this.sig_price = sig_price;
            }
        }

        /**
         * A line in order_schoolingList: two names and a price, all strings.
         */
        public static class OrderSchoolingListBean {
            private String sch_sname;
            private String sch_ssion_name;
            private String sch_price;

            public String getSch_sname() {
                return sch_sname;
            }

            public void setSch_sname(String sch_sname) {
                this.sch_sname = sch_sname;
            }

            public String getSch_ssion_name() {
                return sch_ssion_name;
            }

            public void setSch_ssion_name(String sch_ssion_name) {
                this.sch_ssion_name = sch_ssion_name;
            }

            public String getSch_price() {
                return sch_price;
            }

            public void setSch_price(String sch_price) {
                this.sch_price = sch_price;
            }
        }

        /**
         * A line in order_certiList: a name and a price read from the key cla_price.
         */
        public static class OrderCertiListBean {
            private String cer_name;
            private String cla_price;

            public String getCer_name() {
                return cer_name;
            }

            public void setCer_name(String cer_name) {
                this.cer_name = cer_name;
            }

            public String getCla_price() {
                return cla_price;
            }

            public void setCla_price(String cla_price) {
                this.cla_price = cla_price;
            }
        }
    }
}
