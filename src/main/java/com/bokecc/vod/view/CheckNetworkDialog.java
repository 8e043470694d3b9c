/*
 * Builds a small dialog in code with three text lines: the current connection, the video id, and
 * the play address from the given PlayInfo. The connection line is chosen from
 * MultiUtils.getNetWorkStatus: 0 gives the no-network text, 1 adds the Wi-Fi name, and any other
 * value gives the mobile text. A null PlayInfo shows an empty address.
 */
package com.bokecc.vod.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bokecc.sdk.mobile.play.PlayInfo;
import com.bokecc.vod.utils.MultiUtils;

/**
 * "检测网络": shows the network the device is on and the address the video plays from.
 */
public class CheckNetworkDialog extends Dialog {

    private final Activity activity;
    private final String videoId;
    private final PlayInfo playInfo;

    public CheckNetworkDialog(Activity activity, String videoId, PlayInfo playInfo) {
        super(activity);
        this.activity = activity;
        this.videoId = videoId;
        this.playInfo = playInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("检测网络");
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = MultiUtils.dipToPx(activity, 16);
        root.setPadding(pad, pad, pad, pad);
        // Read once when the dialog is created; a later network change does not update the text.
        int status = MultiUtils.getNetWorkStatus(activity);
        String network = status == 0 ? "当前无网络连接" : status == 1 ? "当前WIFI:" + MultiUtils.getConnectWifiName(activity) : "当前是移动网络";
        addLine(root, network);
        addLine(root, "视频ID:" + videoId);
        addLine(root, "播放地址:" + (playInfo == null ? "" : playInfo.getPlayUrl()));
        setContentView(root);
    }

    private void addLine(LinearLayout root, String text) {
        TextView view = new TextView(activity);
        view.setText(text);
        root.addView(view);
    }
}
