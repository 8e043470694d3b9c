/*
 * Holds the reply for the user's questions: a status code and a message, then a data object whose
 * ques list holds one QuesBean per question. Each question carries its text, an int at, names,
 * picture urls and a reps list of RepsBean replies one nesting level deeper. The nesting mirrors
 * the reply, so reaching a reply takes getData().getQues().get(i).getReps(), and any level may be
 * null when its key is missing. SubComments copies a reps list of this type.
 */
package com.ixvoria.jy.bean.my;

import java.util.List;

/**
 * The user's questions, each with its replies.
 */
public class QuestListBean {
    private int err;
    private String msg;
    /**
     * A single object, not a list as in the order reply; null when the reply has no data key.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Questions in the order the reply lists them; no sorting is done here.
         */
        private List<QuesBean> ques;

        public List<QuesBean> getQues() {
            return ques;
        }

        public void setQues(List<QuesBean> ques) {
            this.ques = ques;
        }

        /**
         * One question: title and content are plain strings, and at is an int taken as sent with
         * no conversion.
         */
        public static class QuesBean {
            private String title;
            private String content;
            private int at;
            private String pname;
            private String qtname;
            /**
             * Pictures attached to the question itself, separate from each reply's own pic_urls;
             * null when the key is missing.
             */
            private List<String> pic_urls;
            /**
             * Replies to this question in the reply's order; this is the list SubComments wraps.
             */
            private List<RepsBean> reps;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getAt() {
                return at;
            }

            public void setAt(int at) {
                this.at = at;
            }

            public String getPname() {
                return pname;
            }

            public void setPname(String pname) {
                this.pname = pname;
            }

            public String getQtname() {
                return qtname;
            }

            public void setQtname(String qtname) {
                this.qtname = qtname;
            }

            public List<String> getPic_urls() {
                return pic_urls;
            }

            public void setPic_urls(List<String> pic_urls) {
                this.pic_urls = pic_urls;
            }

            public List<RepsBean> getReps() {
                return reps;
            }

            public void setReps(List<RepsBean> reps) {
                this.reps = reps;
            }

            /**
             * One reply: qid, content, a name, upd_at and atype as raw ints, thead as a string,
             * and its own picture urls.
             */
            public static class RepsBean {
                private int qid;
                private String content;
                private String tname;
                private int upd_at;
                private int atype;
                private String thead;
                private List<String> pic_urls;

                public int getQid() {
                    return qid;
                }

                public void setQid(int qid) {
                    this.qid = qid;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getTname() {
                    return tname;
                }

                public void setTname(String tname) {
                    this.tname = tname;
                }

                public int getUpd_at() {
                    return upd_at;
                }

                public void setUpd_at(int upd_at) {
                    this.upd_at = upd_at;
                }

                public int getAtype() {
                    return atype;
                }

                public void setAtype(int atype) {
                    this.atype = atype;
                }

                public String getThead() {
                    return thead;
                }

                public void setThead(String thead) {
                    this.thead = thead;
                }

                public List<String> getPic_urls() {
                    return pic_urls;
                }

                public void setPic_urls(List<String> pic_urls) {
                    this.pic_urls = pic_urls;
                }
            }
        }
    }
}
