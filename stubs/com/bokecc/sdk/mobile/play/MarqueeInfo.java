// Stand-in for the video SDK's marquee description (outside SDK, not served): a text or image ("type") that
// moves over the video along a list of actions, "loop" times (-1 without end).
package com.bokecc.sdk.mobile.play;

import java.util.ArrayList;

public class MarqueeInfo {
    private String type;
    private int loop;
    private ArrayList<MarqueeAction> action;
    private TextBean textBean;
    private ImageBean imageBean;

    public String getType() {
        return type;
    }

    public int getLoop() {
        return loop;
    }

    public ArrayList<MarqueeAction> getAction() {
        return action;
    }

    public TextBean getTextBean() {
        return textBean;
    }

    public ImageBean getImageBean() {
        return imageBean;
    }

    public static class TextBean {
        private String content;
        private int font_size;
        private String color;

        public String getContent() {
            return content;
        }

        public int getFont_size() {
            return font_size;
        }

        public String getColor() {
            return color;
        }
    }

    public static class ImageBean {
        private String image_url;
        private int width;
        private int height;

        public String getImage_url() {
            return image_url;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
