// Stand-in for the video SDK's front-ad description (outside SDK, not served): the ads played before a video,
// whether and after how many seconds they may be skipped, their length in seconds, whether they can be clicked.
package com.bokecc.sdk.mobile.ad;

import java.util.List;

public class FrontADInfo {
    private List<AdBean> ad;
    private int canskip;
    private int skiptime;
    private int time;
    private int canclick;

    public FrontADInfo(List<AdBean> ad, int canskip, int skiptime, int time, int canclick) {
        this.ad = ad;
        this.canskip = canskip;
        this.skiptime = skiptime;
        this.time = time;
        this.canclick = canclick;
    }

    public List<AdBean> getAd() {
        return ad;
    }

    public int getCanskip() {
        return canskip;
    }

    public int getSkipTime() {
        return skiptime;
    }

    public int getTime() {
        return time;
    }

    public int getCanclick() {
        return canclick;
    }

    /** One ad: its material (a media or image URL) and the page a click opens. */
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
