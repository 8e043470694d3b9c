/*
 * Models a paged list of stream entries with the same three-level shape as the course bean: err
 * and a DataBean at the top, paging ints and a list of ListBean entries in the DataBean, and
 * optional RectBean pairs per entry. All four classes implement Serializable, so a filled object
 * can be passed through Java serialization, for example in a Bundle or a stream. Compared with the
 * course version, RectBean sits directly in DataBean, the top level has no msg, and each ListBean
 * carries four more fields. Every method is a plain single-field getter or setter with no checks.
 */
package com.ixvoria.jy.bean.live;

import java.io.Serializable;
import java.util.List;

/**
 * Declares no serialVersionUID, so the JVM computes one from the class structure. Adding, removing
 * or retyping a field changes that value, and deserializing bytes written by the earlier shape
 * then fails with InvalidClassException.
 */
public class LiveStreamBean  implements Serializable {

    private int err;
    /**
     * Null until set. Because this field is not transient, serializing the outer object also
     * writes the whole DataBean graph beneath it.
     */
    private DataBean data;

    public int getErr() {
        return err;
    }

    public void setErr(int err) {
        this.err = err;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Must implement Serializable itself because the outer bean holds it in a non-transient field.
     * Serializing the outer object with a non-serializable DataBean present would throw
     * NotSerializableException.
     */
    public static class DataBean  implements Serializable {
        
        private int total;
        private int count;
        private int page;
        private int rules;
        private int collation;
        /**
         * For serialization to succeed, the runtime List class and every element in it must be
         * serializable. An ArrayList of ListBean qualifies, while a list type that is not
         * Serializable would make writeObject throw.
         */
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getRules() {
            return rules;
        }

        public void setRules(int rules) {
            this.rules = rules;
        }

        public int getCollation() {
            return collation;
        }

        public void setCollation(int collation) {
            this.collation = collation;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Declared as a member of DataBean rather than inside ListBean, so ListBean can refer to
         * it by its simple name. Its full name still differs from the RectBean in the course bean,
         * and the two cannot be assigned to each other.
         */
        public static class RectBean implements Serializable {
            private int lecture_at;
            /**
             * Kept as a String next to the int lecture_at. The value is stored and serialized as
             * given, with no parsing.
             */
            private String total_at;

            public int getLecture_at() {
                return lecture_at;
            }

            public void setLecture_at(int lecture_at) {
                this.lecture_at = lecture_at;
            }

            public String getTotal_at() {
                return total_at;
            }

            public void setTotal_at(String total_at) {
                this.total_at = total_at;
            }
        }

        /**
         * One stream entry with the same fields as the course entry, plus s_name, s_id, ss_id and
         * ss_name. It implements Serializable so the list that holds it can be written out, and
         * any field without the transient keyword goes into the serialized form.
         */
        public static class ListBean implements Serializable {
            
            private int live_id;

            private int live_platform;
            private String live_bao_user_id;
            private String live_bao_app_id;
            /**
             * Not marked transient, so Java serialization writes this String along with the rest
             * of the entry, and anything that keeps or forwards the serialized bytes keeps it too.
             */
            private String live_bao_app_secret;
            private int live_type_id;
            private int live_eat;

            private int live_pid;
            private int live_sid;
            private int live_duration;
            private String cla_url;
            private String live_courseware;
            private int live_sort;
            private int live_lat;
            private int live_at;
            private String live_desc;
            private int live_states;
            private String live_clienturl;
            private String live_assistanturl;
            private String live_viewurl;
            private String live_instructor;
            private int live_public;
            private int live_public_back;
            private String live_revideo_id;
            private int years;
            private int is_coll;
            private int is_msg;
            /**
             * Each RectBean in this list is serialized with the entry. A null list is written as
             * null and comes back null.
             */
            private List<RectBean> rect;
            /**
             * A field distinct from live_sid. The two have their own accessors, further down and
             * further up respectively, and setting one never changes the other.
             */
            private int live_s_id;
            /**
             * s_name, s_id, ss_id and ss_name have no counterpart in the course entry type, so
             * copying an entry across to that type field by field drops them.
             */
            private String s_name;
            private int s_id;
            private int ss_id;
            private String ss_name;

            /**
             * Returns the stored int as is. An entry whose id was never set reads 0, which this
             * class cannot tell apart from an id explicitly set to 0.
             */
            public int getLive_id() {
                return live_id;
            }


            public void setLive_id(int live_id) {
                this.live_id = live_id;
            }


            public int getLive_platform() {
                return live_platform;
            }

            public void setLive_platform(int live_platform) {
                this.live_platform = live_platform;
            }

            public String getLive_bao_user_id() {
                return live_bao_user_id;
            }

            public void setLive_bao_user_id(String live_bao_user_id) {
                this.live_bao_user_id = live_bao_user_id;
            }

            public String getLive_bao_app_id() {
                return live_bao_app_id;
            }

            public void setLive_bao_app_id(String live_bao_app_id) {
                this.live_bao_app_id = live_bao_app_id;
            }

            public String getLive_bao_app_secret() {
                return live_bao_app_secret;
            }

            public void setLive_bao_app_secret(String live_bao_app_secret) {
                this.live_bao_app_secret = live_bao_app_secret;
            }

            public int getLive_type_id() {
                return live_type_id;
            }

            public void setLive_type_id(int live_type_id) {
                this.live_type_id = live_type_id;
            }

            public int getLive_eat() {
                return live_eat;
            }

            public void setLive_eat(int live_eat) {
                this.live_eat = live_eat;
            }



            public int getLive_pid() {
                return live_pid;
            }

            public void setLive_pid(int live_pid) {
                this.live_pid = live_pid;
            }

            public int getLive_sid() {
                return live_sid;
            }

            public void setLive_sid(int live_sid) {
                this.live_sid = live_sid;
            }

            public int getLive_duration() {
                return live_duration;
            }

            public void setLive_duration(int live_duration) {
                this.live_duration = live_duration;
            }

            public String getCla_url() {
                return cla_url;
            }

            public void setCla_url(String cla_url) {
                this.cla_url = cla_url;
            }

            public String getLive_courseware() {
                return live_courseware;
            }

            public void setLive_courseware(String live_courseware) {
                this.live_courseware = live_courseware;
            }

            public int getLive_sort() {
                return live_sort;
            }

            public void setLive_sort(int live_sort) {
                this.live_sort = live_sort;
            }

            public int getLive_lat() {
                return live_lat;
            }

            public void setLive_lat(int live_lat) {
                this.live_lat = live_lat;
            }

            public int getLive_at() {
                return live_at;
            }

            public void setLive_at(int live_at) {
                this.live_at = live_at;
            }

            public String getLive_desc() {
                return live_desc;
            }

            public void setLive_desc(String live_desc) {
                this.live_desc = live_desc;
            }

            public int getLive_states() {
                return live_states;
            }

            public void setLive_states(int live_states) {
                this.live_states = live_states;
            }

            public String getLive_clienturl() {
                return live_clienturl;
            }

            public void setLive_clienturl(String live_clienturl) {
                this.live_clienturl = live_clienturl;
            }

            public String getLive_assistanturl() {
                return live_assistanturl;
            }

            public void setLive_assistanturl(String live_assistanturl) {
                this.live_assistanturl = live_assistanturl;
            }

            public String getLive_viewurl() {
                return live_viewurl;
            }

            public void setLive_viewurl(String live_viewurl) {
                this.live_viewurl = live_viewurl;
            }

            public String getLive_instructor() {
                return live_instructor;
            }

            public void setLive_instructor(String live_instructor) {
                this.live_instructor = live_instructor;
            }

            public int getLive_public() {
                return live_public;
            }

            public void setLive_public(int live_public) {
                this.live_public = live_public;
            }

            public int getLive_public_back() {
                return live_public_back;
            }

            public void setLive_public_back(int live_public_back) {
                this.live_public_back = live_public_back;
            }

            public String getLive_revideo_id() {
                return live_revideo_id;
            }

            public void setLive_revideo_id(String live_revideo_id) {
                this.live_revideo_id = live_revideo_id;
            }

            public int getYears() {
                return years;
            }

            public void setYears(int years) {
                this.years = years;
            }

            public int getIs_coll() {
                return is_coll;
            }

            public void setIs_coll(int is_coll) {
                this.is_coll = is_coll;
            }

            public int getIs_msg() {
                return is_msg;
            }

            public void setIs_msg(int is_msg) {
                this.is_msg = is_msg;
            }

            /**
             * Returns the stored list itself, not a copy, so edits through it change this entry
             * and anything serialized from it afterwards.
             */
            public List<RectBean> getRect() {
                return rect;
            }

            public void setRect(List<RectBean> rect) {
                this.rect = rect;
            }

            /**
             * Reads live_s_id, declared after rect, and is kept apart from getLive_sid above; the
             * two values can differ freely.
             */
            public int getLive_s_id() {
                return live_s_id;
            }

            public void setLive_s_id(int live_s_id) {
                this.live_s_id = live_s_id;
            }

            public String getS_name() {
                return s_name;
            }

            public void setS_name(String s_name) {
                this.s_name = s_name;
            }

            public int getS_id() {
                return s_id;
            }

            public void setS_id(int s_id) {
                this.s_id = s_id;
            }

            /**
             * ss_id is an int with default 0, stored independently of s_id. No code links the two
             * or checks that they agree.
             */
            public int getSs_id() {
                return ss_id;
            }

            public void setSs_id(int ss_id) {
                this.ss_id = ss_id;
            }

            public String getSs_name() {
                return ss_name;
            }

            /**
             * Stores the given String unchanged, so null is accepted and later read back as null.
             */
            public void setSs_name(String ss_name) {
                this.ss_name = ss_name;
            }
        }
    }
}
