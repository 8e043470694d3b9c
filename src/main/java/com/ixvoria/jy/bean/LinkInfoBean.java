/*
 * Holds one item record: category, price, presale and promotion time strings, seller and image
 * fields, like counts, and a two-level comment thread in which each CommentBean carries a list of
 * SonBean replies. Every member is a plain field with a getter that returns it as stored and a
 * setter that replaces it, with no checks, copying or conversion. The nested types are static, so
 * they can be created without an outer LinkInfoBean instance.
 */
package com.ixvoria.jy.bean;

import java.util.List;

public class LinkInfoBean {
    private String cat_leaf_name;
    private String cat_name;
    /**
     * Int fields default to 0 when never set, so a comment_num of 0 cannot be told apart from a
     * value that was never filled in.
     */
    private int comment_num;
    private String item_url;
    private int like_num;
    /**
     * like_status is a bare int; nothing in this class limits its values, so its meaning rests
     * entirely with the code that sets and reads it.
     */
    private int like_status;
    private String link_text;
    private String link_title;
    /**
     * Declared as Object so it can hold a value of any type; callers must check the runtime type
     * before casting.
     */
    private Object material_lib_type;
    private String nick;
    private String num_iid;
    private String pict_url;
    /**
     * Presale amounts and times are kept as strings; nothing here parses them, so format errors
     * only surface where callers convert them.
     */
    private String presale_deposit;
    private String presale_end_time;
    private String presale_start_time;
    private String presale_tail_end_time;
    private String presale_tail_start_time;
    private String provcity;
    /**
     * Prices are strings, so comparing them as text gives the wrong order, e.g. "9.90" sorts after
     * "10.00"; convert to a number first.
     */
    private String reserve_price;
    private String seller_id;
    /**
     * Image URLs sit one level down: reach them with getSmall_images().getString(), and either
     * step may return null.
     */
    private SmallImagesBean small_images;
    private String title;
    private String tmall_play_activity_end_time;
    private String tmall_play_activity_start_time;
    private String user_type;
    /**
     * volume is text rather than an int, unlike comment_num and like_num, so numeric use needs
     * parsing.
     */
    private String volume;
    private String zk_final_price;
    /**
     * No empty-list default: this stays null until setComment is called, so loops over it must
     * check for null.
     */
    private List<CommentBean> comment;

    public String getCat_leaf_name() {
        return cat_leaf_name;
    }

    public String getCat_name() {
        return cat_name;
    }

    public int getComment_num() {
        return comment_num;
    }

    public String getItem_url() {
        return item_url;
    }

    public int getLike_num() {
        return like_num;
    }

    public int getLike_status() {
        return like_status;
    }

    public String getLink_text() {
        return link_text;
    }

    public String getLink_title() {
        return link_title;
    }

    /**
     * Returns whatever object was stored, of any type, or null.
     */
    public Object getMaterial_lib_type() {
        return material_lib_type;
    }

    public String getNick() {
        return nick;
    }

    public String getNum_iid() {
        return num_iid;
    }

    public String getPict_url() {
        return pict_url;
    }

    public String getPresale_deposit() {
        return presale_deposit;
    }

    public String getPresale_end_time() {
        return presale_end_time;
    }

    public String getPresale_start_time() {
        return presale_start_time;
    }

    public String getPresale_tail_end_time() {
        return presale_tail_end_time;
    }

    public String getPresale_tail_start_time() {
        return presale_tail_start_time;
    }

    public String getProvcity() {
        return provcity;
    }

    public String getReserve_price() {
        return reserve_price;
    }

    public String getSeller_id() {
        return seller_id;
    }

    /**
     * Returns the same wrapper object, so changes made through it affect this bean.
     */
    public SmallImagesBean getSmall_images() {
        return small_images;
    }

    public String getTitle() {
        return title;
    }

    public String getTmall_play_activity_end_time() {
        return tmall_play_activity_end_time;
    }

    public String getTmall_play_activity_start_time() {
        return tmall_play_activity_start_time;
    }

    public String getUser_type() {
        return user_type;
    }

    public String getVolume() {
        return volume;
    }

    public String getZk_final_price() {
        return zk_final_price;
    }

    /**
     * Returns the stored list itself; adding or removing entries through it changes this bean.
     */
    public List<CommentBean> getComment() {
        return comment;
    }

    public void setCat_leaf_name(String cat_leaf_name) {
        this.cat_leaf_name = cat_leaf_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public void setItem_url(String item_url) {
        this.item_url = item_url;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public void setLike_status(int like_status) {
        this.like_status = like_status;
    }

    public void setLink_text(String link_text) {
        this.link_text = link_text;
    }

    public void setLink_title(String link_title) {
        this.link_title = link_title;
    }

    /**
     * Accepts any object, including null, and stores it unchanged.
     */
    public void setMaterial_lib_type(Object material_lib_type) {
        this.material_lib_type = material_lib_type;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setNum_iid(String num_iid) {
        this.num_iid = num_iid;
    }

    public void setPict_url(String pict_url) {
        this.pict_url = pict_url;
    }

    public void setPresale_deposit(String presale_deposit) {
        this.presale_deposit = presale_deposit;
    }

    public void setPresale_end_time(String presale_end_time) {
        this.presale_end_time = presale_end_time;
    }

    public void setPresale_start_time(String presale_start_time) {
        this.presale_start_time = presale_start_time;
    }

    public void setPresale_tail_end_time(String presale_tail_end_time) {
        this.presale_tail_end_time = presale_tail_end_time;
    }

    public void setPresale_tail_start_time(String presale_tail_start_time) {
        this.presale_tail_start_time = presale_tail_start_time;
    }

    public void setProvcity(String provcity) {
        this.provcity = provcity;
    }

    public void setReserve_price(String reserve_price) {
        this.reserve_price = reserve_price;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    /**
     * Stores the reference as given; later changes to the caller's wrapper show up here.
     */
    public void setSmall_images(SmallImagesBean small_images) {
        this.small_images = small_images;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTmall_play_activity_end_time(String tmall_play_activity_end_time) {
        this.tmall_play_activity_end_time = tmall_play_activity_end_time;
    }

    public void setTmall_play_activity_start_time(String tmall_play_activity_start_time) {
        this.tmall_play_activity_start_time = tmall_play_activity_start_time;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public void setZk_final_price(String zk_final_price) {
        this.zk_final_price = zk_final_price;
    }

    /**
     * Stores the caller's list itself, so later edits to that list also change this bean.
     */
    public void setComment(List<CommentBean> comment) {
        this.comment = comment;
    }

    /**
     * A one-field wrapper around a list of strings; it holds nothing else and has no default list.
     */
    public static class SmallImagesBean {
        private List<String> string;

        public List<String> getString() {
            return string;
        }

        public void setString(List<String> string) {
            this.string = string;
        }
    }

    /**
     * One top-level comment: int ids, the user's name and head string, the text, a string time and
     * a list of SonBean replies.
     */
    public static class CommentBean {
        private int u_link_id;
        private int user_id;
        private String user_name;
        private String head;
        private String comment_text;
        private String comment_time;
        private int comment_id;
        /**
         * SonBean holds no list of its own, so this model nests comments at most two levels deep.
         */
        private List<SonBean> son;

        public int getU_link_id() {
            return u_link_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getHead() {
            return head;
        }

        public String getComment_text() {
            return comment_text;
        }

        public String getComment_time() {
            return comment_time;
        }

        public int getComment_id() {
            return comment_id;
        }

        /**
         * Returns the same list object that was set, or null if setSon was never called.
         */
        public List<SonBean> getSon() {
            return son;
        }

        public void setU_link_id(int u_link_id) {
            this.u_link_id = u_link_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public void setComment_text(String comment_text) {
            this.comment_text = comment_text;
        }

        public void setComment_time(String comment_time) {
            this.comment_time = comment_time;
        }

        public void setComment_id(int comment_id) {
            this.comment_id = comment_id;
        }

        public void setSon(List<SonBean> son) {
            this.son = son;
        }

        /**
         * comment_pid and pid_name are stored as given; nothing here checks them against any
         * CommentBean's comment_id or user_name.
         */
        public static class SonBean {
            private int comment_pid;
            private String pid_name;
            private int user_id;
            private String user_name;
            private String head;
            private int comment_id;
            private String comment_text;
            private String comment_time;
            /**
             * son_num is text, unlike the int comment_id beside it, so numeric use needs parsing:
             * Integer.parseInt("3") gives 3, while a null or non-digit value throws.
             */
            private String son_num;

            public int getComment_pid() {
                return comment_pid;
            }

            public String getPid_name() {
                return pid_name;
            }

            public int getUser_id() {
                return user_id;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getHead() {
                return head;
            }

            public int getComment_id() {
                return comment_id;
            }

            public String getComment_text() {
                return comment_text;
            }

            public String getComment_time() {
                return comment_time;
            }

            public String getSon_num() {
                return son_num;
            }

            public void setComment_pid(int comment_pid) {
                this.comment_pid = comment_pid;
            }

            public void setPid_name(String pid_name) {
                this.pid_name = pid_name;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public void setHead(String head) {
                this.head = head;
            }

            public void setComment_id(int comment_id) {
                this.comment_id = comment_id;
            }

            public void setComment_text(String comment_text) {
                this.comment_text = comment_text;
            }

            public void setComment_time(String comment_time) {
                this.comment_time = comment_time;
            }

            /**
             * Stores the text unchanged; no check that it holds digits.
             */
            public void setSon_num(String son_num) {
                this.son_num = son_num;
            }
        }
    }
}
