/*
 * Holds a reply with no status fields. It has only an info object carrying the newest version
 * text, its download address, two int flags and the release notes. Unlike the other replies,
 * success can't be read from err here; a null info means the object was never set.
 */
package com.ixvoria.jy.bean.home;

/**
 * Reply of the version check.
 */
public class UpdateBean {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {
        private String highVer;
        private String highVerUrl;
        /**
         * needUpdate and mustUpdate are ints, not booleans, and read 0 when unset. Nothing here
         * ties one to the other.
         */
        private int needUpdate;
        private int mustUpdate;
        private String updateContent;

        public String getHighVer() {
            return highVer;
        }

        public void setHighVer(String highVer) {
            this.highVer = highVer;
        }

        public String getHighVerUrl() {
            return highVerUrl;
        }

        public void setHighVerUrl(String highVerUrl) {
            this.highVerUrl = highVerUrl;
        }

        public int getNeedUpdate() {
            return needUpdate;
        }

        public void setNeedUpdate(int needUpdate) {
            this.needUpdate = needUpdate;
        }

        public int getMustUpdate() {
            return mustUpdate;
        }

        public void setMustUpdate(int mustUpdate) {
            this.mustUpdate = mustUpdate;
        }

        public String getUpdateContent() {
            return updateContent;
        }

        public void setUpdateContent(String updateContent) {
            this.updateContent = updateContent;
        }
    }
}
