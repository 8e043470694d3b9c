/*
 * Holds a response made of an int err and a nested DataBean, which carries five int counters and a
 * list of ListBean records for live entries. Every member is a private field with a plain getter
 * and setter, with no checks, defaults or derived values, so the object holds whatever was last
 * written into it. Callers go from err to getData to getList, and must test for null at each step
 * because an unset reference field stays null. Unlike CourseProlistBean and CourseResoureBean,
 * this class does not implement Serializable, so it cannot be written with ObjectOutputStream as
 * it stands.
 */
package com.ixvoria.jy.bean.course;

import java.util.List;

public class CourseLiveBean {

    /**
     * Stays null until setData is called, so a response filled without this part makes getData
     * return null; check it before calling getList.
     */
    private DataBean data;
    /**
     * Defaults to 0 when never set; the bean gives no value a meaning, so deciding what counts as
     * success is left to the callers.
     */
    private int err;

    public DataBean getData() {
        return data;
    }

    public int getErr() {
        return err;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setErr(int err) {
        this.err = err;
    }

    /**
     * Static nested class, so an instance needs no enclosing CourseLiveBean and can be built and
     * filled on its own.
     */
    public static class DataBean {

        /**
         * The five int counters are stored exactly as set; nothing here ties count or total to
         * list.size() or checks page against either, and a 0 may mean unset as easily as a real
         * zero.
         */
        private int collation;
        private int count;
        private int page;
        private int rules;
        private int total;
        /**
         * Null until setList is called, which is a different state from an empty list, so callers
         * iterating it must handle both.
         */
        private List<ListBean> list;

        public int getCollation() {
            return collation;
        }

        public int getCount() {
            return count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public int getPage() {
            return page;
        }

        public int getRules() {
            return rules;
        }

        public int getTotal() {
            return total;
        }

        public void setCollation(int collation) {
            this.collation = collation;
        }

        public void setCount(int count) {
            this.count = count;
        }

        /**
         * Keeps the caller's list by reference with no copy: getList hands back this same
         * instance, so elements added or removed through any holder show up in every other.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public void setRules(int rules) {
            this.rules = rules;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * One live entry, mixing String fields that default to null with int fields that default
         * to 0, so an int the filler never set cannot be told apart from a real 0.
         */
        public static class ListBean {

            private int is_msg;
            private String live_assistanturl;
            private int live_at;
            private String live_bao_app_id;
            private String live_bao_app_secret;
            private String live_bao_user_id;
            private String cla_url;
            private String live_clienturl;
            private String live_courseware;
            private String live_desc;
            private int live_duration;
            private int live_eat;
            private int live_pid;
            private int live_platform;
            private int live_public;
            private int live_public_back;
            private int live_s_id;
            private int live_sort;
            private int live_states;
            private int live_type_id;
            /**
             * Declared as Object, so it accepts any value including null; a caller must test the
             * runtime type with instanceof before casting, or a ClassCastException follows.
             * CourseTabBean types its own rect as List<RectBean>, so values cannot be copied
             * between the two beans without converting them.
             */
            private Object rect;
            private int live_id;
            private String live_instructor;
            private int live_lat;
            private String live_revideo_id;
            private int live_sid;
            private String live_viewurl;

            /**
             * Getters return their fields directly with no formatting or fallback; the String ones
             * give null and the int ones 0 while the matching setter has not been called.
             */
            public int getIs_msg() {
                return is_msg;
            }

            public String getLive_assistanturl() {
                return live_assistanturl;
            }

            public int getLive_at() {
                return live_at;
            }

            public String getLive_bao_app_id() {
                return live_bao_app_id;
            }

            public String getLive_bao_app_secret() {
                return live_bao_app_secret;
            }

            public String getLive_bao_user_id() {
                return live_bao_user_id;
            }

            public String getCla_url() {
                return cla_url;
            }

            public String getLive_clienturl() {
                return live_clienturl;
            }

            public String getLive_courseware() {
                return live_courseware;
            }

            public String getLive_desc() {
                return live_desc;
            }

            public int getLive_duration() {
                return live_duration;
            }

            public int getLive_eat() {
                return live_eat;
            }

            public int getLive_pid() {
                return live_pid;
            }

            public int getLive_platform() {
                return live_platform;
            }

            public int getLive_public() {
                return live_public;
            }

            public int getLive_public_back() {
                return live_public_back;
            }

            public int getLive_s_id() {
                return live_s_id;
            }

            public int getLive_sort() {
                return live_sort;
            }

            public int getLive_states() {
                return live_states;
            }

            public int getLive_type_id() {
                return live_type_id;
            }

            /**
             * Returns the stored Object as is, so the caller gets no static type and must decide
             * how to read it.
             */
            public Object getRect() {
                return rect;
            }

            public int getLive_id() {
                return live_id;
            }

            public String getLive_instructor() {
                return live_instructor;
            }

            public int getLive_lat() {
                return live_lat;
            }

            public String getLive_revideo_id() {
                return live_revideo_id;
            }

            public int getLive_sid() {
                return live_sid;
            }

            public String getLive_viewurl() {
                return live_viewurl;
            }

            /**
             * Setters overwrite with no validation: a null passed to a String setter clears the
             * field, and calling one setter twice keeps only the last value.
             */
            public void setIs_msg(int is_msg) {
                this.is_msg = is_msg;
            }

            public void setLive_assistanturl(String live_assistanturl) {
                this.live_assistanturl = live_assistanturl;
            }

            public void setLive_at(int live_at) {
                this.live_at = live_at;
            }

            public void setLive_bao_app_id(String live_bao_app_id) {
                this.live_bao_app_id = live_bao_app_id;
            }

            public void setLive_bao_app_secret(String live_bao_app_secret) {
                this.live_bao_app_secret = live_bao_app_secret;
            }

            public void setLive_bao_user_id(String live_bao_user_id) {
                this.live_bao_user_id = live_bao_user_id;
            }

            public void setCla_url(String cla_url) {
                this.cla_url = cla_url;
            }

            public void setLive_clienturl(String live_clienturl) {
                this.live_clienturl = live_clienturl;
            }

            public void setLive_courseware(String live_courseware) {
                this.live_courseware = live_courseware;
            }

            public void setLive_desc(String live_desc) {
                this.live_desc = live_desc;
            }

            public void setLive_duration(int live_duration) {
                this.live_duration = live_duration;
            }

            public void setLive_eat(int live_eat) {
                this.live_eat = live_eat;
            }

            public void setLive_pid(int live_pid) {
                this.live_pid = live_pid;
            }

            public void setLive_platform(int live_platform) {
                this.live_platform = live_platform;
            }

            public void setLive_public(int live_public) {
                this.live_public = live_public;
            }

            public void setLive_public_back(int live_public_back) {
                this.live_public_back = live_public_back;
            }

            public void setLive_s_id(int live_s_id) {
                this.live_s_id = live_s_id;
            }

            public void setLive_sort(int live_sort) {
                this.live_sort = live_sort;
            }

            public void setLive_states(int live_states) {
                this.live_states = live_states;
            }

            public void setLive_type_id(int live_type_id) {
                this.live_type_id = live_type_id;
            }

            /**
             * Any object is accepted here, so nothing stops values of different types being stored
             * in rect across different entries.
             */
            public void setRect(Object rect) {
                this.rect = rect;
            }

            public void setLive_id(int live_id) {
                this.live_id = live_id;
            }

            public void setLive_instructor(String live_instructor) {
                this.live_instructor = live_instructor;
            }

            public void setLive_lat(int live_lat) {
                this.live_lat = live_lat;
            }

            public void setLive_revideo_id(String live_revideo_id) {
                this.live_revideo_id = live_revideo_id;
            }

            public void setLive_sid(int live_sid) {
                this.live_sid = live_sid;
            }

            public void setLive_viewurl(String live_viewurl) {
                this.live_viewurl = live_viewurl;
            }
        }
    }
}
