/*
 * Holds err, msg and a DataBean carrying five int counters and a list of ListBean entries; each
 * entry has live_ and play_ fields, cover and class URLs and a nested list of RectBean records.
 * Nothing here computes, checks or links values: each getter returns its field and each setter
 * overwrites it. The class is not Serializable, so it cannot be written with Java object
 * serialization as it stands.
 */
package com.ixvoria.jy.bean.course;

import java.util.List;

public class CourseTabBean {

    /**
     * Null until setData is called; check it before reading the list.
     */
    private DataBean data;
    private int err;
    /**
     * Sits beside err; the bean does not fill either one from the other.
     */
    private String msg;

    public DataBean getData() {
        return data;
    }

    public int getErr() {
        return err;
    }

    public String getMsg() {
        return msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setErr(int err) {
        this.err = err;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Has the same fields as CourseLiveBean's DataBean but is a separate type, so an instance of
     * one cannot be assigned to the other.
     */
    public static class DataBean {

        private int collation;
        private int count;
        private int page;
        private int rules;
        private int total;
        /**
         * Null and empty are distinct states here, and nothing ties the list's size to count or
         * total.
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
         * One entry; unlike CourseLiveBean's ListBean it uses live_status rather than live_states
         * and types rect as a list, so code shared between the two beans has to map fields by
         * hand.
         */
        public static class ListBean {

            private int is_coll;
            private String live_bao_app_id;
            private String live_bao_app_secret;
            private String live_bao_user_id;
            private int live_platform;
            private String live_revideo_id;
            private int live_status;
            private String live_viewurl;
            private int play_at;
            private int play_audition;
            private int play_duration;
            private int play_id;
            private String play_instructor;
            private String play_name;
            private int play_pid;
            private String play_replay_id;
            private int play_sid;
            private int play_sort;

            /**
             * s_cover_url, s_year, s_class_url and rect are declared after the others, with
             * s_class_url and rect each placed under its getter; where a field sits in the source
             * has no effect on access through the getters.
             */
            private String s_cover_url;
            private int s_year;

            /**
             * Returns null until setS_class_url is called.
             */
            public String getS_class_url() {
                return s_class_url;
            }
            private String s_class_url;

            /**
             * Returns the stored list itself, so a caller that adds or removes elements changes
             * this bean's data; it is null when never set.
             */
            public List<RectBean> getRect() {
                return rect;
            }
            private List<RectBean> rect;

            public int getIs_coll() {
                return is_coll;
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

            public int getLive_platform() {
                return live_platform;
            }

            public String getLive_revideo_id() {
                return live_revideo_id;
            }

            public int getLive_status() {
                return live_status;
            }

            public String getLive_viewurl() {
                return live_viewurl;
            }

            public int getPlay_at() {
                return play_at;
            }

            public int getPlay_audition() {
                return play_audition;
            }

            public int getPlay_duration() {
                return play_duration;
            }

            public int getPlay_id() {
                return play_id;
            }

            public String getPlay_instructor() {
                return play_instructor;
            }

            public String getPlay_name() {
                return play_name;
            }

            public int getPlay_pid() {
                return play_pid;
            }

            public String getPlay_replay_id() {
                return play_replay_id;
            }

            public int getPlay_sid() {
                return play_sid;
            }

            public int getPlay_sort() {
                return play_sort;
            }

            public String getS_cover_url() {
                return s_cover_url;
            }

            public int getS_year() {
                return s_year;
            }

            public void setIs_coll(int is_coll) {
                this.is_coll = is_coll;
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

            public void setLive_platform(int live_platform) {
                this.live_platform = live_platform;
            }

            public void setLive_revideo_id(String live_revideo_id) {
                this.live_revideo_id = live_revideo_id;
            }

            public void setLive_status(int live_status) {
                this.live_status = live_status;
            }

            public void setLive_viewurl(String live_viewurl) {
                this.live_viewurl = live_viewurl;
            }

            public void setPlay_at(int play_at) {
                this.play_at = play_at;
            }

            public void setPlay_audition(int play_audition) {
                this.play_audition = play_audition;
            }

            public void setPlay_duration(int play_duration) {
                this.play_duration = play_duration;
            }

            public void setPlay_id(int play_id) {
                this.play_id = play_id;
            }

            public void setPlay_instructor(String play_instructor) {
                this.play_instructor = play_instructor;
            }

            public void setPlay_name(String play_name) {
                this.play_name = play_name;
            }

            public void setPlay_pid(int play_pid) {
                this.play_pid = play_pid;
            }

            public void setPlay_replay_id(String play_replay_id) {
                this.play_replay_id = play_replay_id;
            }

            public void setPlay_sid(int play_sid) {
                this.play_sid = play_sid;
            }

            public void setPlay_sort(int play_sort) {
                this.play_sort = play_sort;
            }

            /**
             * Keeps the list reference as given, with no copy and no null check.
             */
            public void setRect(List<RectBean> rect) {
                this.rect = rect;
            }
            public void setS_class_url(String s_class_url) {
                this.s_class_url = s_class_url;
            }
            public void setS_cover_url(String s_cover_url) {
                this.s_cover_url = s_cover_url;
            }

            public void setS_year(int s_year) {
                this.s_year = s_year;
            }

            /**
             * Pairs an int lecture_at with a String total_at; since the two differ in type,
             * comparing them first needs total_at parsed, and Integer.parseInt throws
             * NumberFormatException on null or non-numeric text.
             */
            public static class RectBean {

                private int lecture_at;
                private String total_at;

                public int getLecture_at() {
                    return lecture_at;
                }

                public String getTotal_at() {
                    return total_at;
                }

                public void setLecture_at(int lecture_at) {
                    this.lecture_at = lecture_at;
                }

                /**
                 * Stores the text exactly as given; no numeric check is made here.
                 */
                public void setTotal_at(String total_at) {
                    this.total_at = total_at;
                }
            }
        }
    }
}
