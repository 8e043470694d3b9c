// Stand-in for the video SDK's pause-ad description (outside SDK, not served): the images shown while a video
// is paused.
package com.bokecc.sdk.mobile.ad;

import java.util.List;

public class PauseADInfo {
    private List<AdBean> ad;

    public PauseADInfo(List<AdBean> ad) {
        this.ad = ad;
    }

    public List<AdBean> getAd() {
        return ad;
    }

    /** One ad: its material (an image URL) and the page a click opens. */
    public static class AdBean {
        private String material;
        private String clickurl;

        public AdBean(String material, String clickurl) {
            this.material = material;
            this.clickurl = clickurl;
        }

        public String getMaterial() {
            return material;
        }

        public String getClickurl() {
            return clickurl;
        }
    }
}
