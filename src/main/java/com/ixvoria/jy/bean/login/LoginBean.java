/*
 * Holds a login-style reply: two status codes and a message, then a payload with several int
 * indicators, a token, a user record, a list of id-and-name projects, an untyped projList and a
 * list of agreement entries. All nested classes are plain holders, and nothing checks that their
 * values agree, such as whether like_pid matches any p_list id. Getters return stored references,
 * so a caller editing a returned list edits the reply itself.
 */
package com.ixvoria.jy.bean.login;

import java.util.List;

/**
 * Reply of login and of the student info call: the user, the projects of interest, the contracts to sign.
 */
public class LoginBean {
    private int err;
    /**
     * err and error_code are independent ints that both default to 0. A 0 in one says nothing
     * about the other.
     */
    private int error_code;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * These five indicators are ints, not booleans, and read 0 when unset. No enum or range
         * check guards them, so any int that is set is kept.
         */
        private int is_stu;
        private int is_select;
        private int is_help;
        private int count_order;
        private int fagliv;
        /**
         * A String, while PListBean ids are ints, so matching them needs a conversion. For
         * example, String.valueOf(12) equals "12", whereas Integer.parseInt would throw on a
         * non-numeric value.
         */
        private String like_pid;
        /**
         * Stored exactly as given; no expiry or format check happens here.
         */
        private String token;
        private UserBean user;
        private List<PListBean> p_list;
        /**
         * Typed Object, unlike p_list, so check its runtime shape with instanceof before any cast.
         */
        private Object projList;
        private List<AgreeIdAppListBean> agree_id_app_list;

        public int getIs_stu() {
            return is_stu;
        }

        public void setIs_stu(int is_stu) {
            this.is_stu = is_stu;
        }

        public int getIs_select() {
            return is_select;
        }

        public void setIs_select(int is_select) {
            this.is_select = is_select;
        }

        public int getIs_help() {
            return is_help;
        }

        public void setIs_help(int is_help) {
            this.is_help = is_help;
        }

        public int getCount_order() {
            return count_order;
        }

        public void setCount_order(int count_order) {
            this.count_order = count_order;
        }

        public int getFagliv() {
            return fagliv;
        }

        public void setFagliv(int fagliv) {
            this.fagliv = fagliv;
        }

        public String getLike_pid() {
            return like_pid;
        }

        public void setLike_pid(String like_pid) {
            this.like_pid = like_pid;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public List<PListBean> getP_list() {
            return p_list;
        }

        public void setP_list(List<PListBean> p_list) {
            this.p_list = p_list;
        }

        public Object getProjList() {
            return projList;
        }

        public void setProjList(Object projList) {
            this.projList = projList;
        }

        public List<AgreeIdAppListBean> getAgree_id_app_list() {
            return agree_id_app_list;
        }

        public void setAgree_id_app_list(List<AgreeIdAppListBean> agree_id_app_list) {
            this.agree_id_app_list = agree_id_app_list;
        }

        public static class UserBean {
            /**
             * stu_phone and stu_file are strings and stu_id is an int. A phone held as a String
             * keeps every digit, whereas an 11-digit number such as 10,000,000,000 exceeds the int
             * maximum of 2,147,483,647.
             */
            private String stu_phone;
            private String stu_file;
            private String stu_name;
            private int stu_id;

            public String getStu_phone() {
                return stu_phone;
            }

            public void setStu_phone(String stu_phone) {
                this.stu_phone = stu_phone;
            }

            public String getStu_file() {
                return stu_file;
            }

            public void setStu_file(String stu_file) {
                this.stu_file = stu_file;
            }

            public String getStu_name() {
                return stu_name;
            }

            public void setStu_name(String stu_name) {
                this.stu_name = stu_name;
            }

            public int getStu_id() {
                return stu_id;
            }

            public void setStu_id(int stu_id) {
                this.stu_id = stu_id;
            }
        }

        public static class PListBean {
            private int id;
            private String name;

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
        }

        public static class AgreeIdAppListBean {
            /**
             * agr_id is the only int here. bill_no, agr_cou and type are strings, so equality
             * tests on them must use equals rather than ==.
             */
            private int agr_id;
            private String bill_no;
            private String agr_cou;
            private String type;

            public int getAgr_id() {
                return agr_id;
            }

            public void setAgr_id(int agr_id) {
                this.agr_id = agr_id;
            }

            public String getBill_no() {
                return bill_no;
            }

            public void setBill_no(String bill_no) {
                this.bill_no = bill_no;
            }

            public String getAgr_cou() {
                return agr_cou;
            }

            public void setAgr_cou(String agr_cou) {
                this.agr_cou = agr_cou;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
