/*
 * A two-button ChoiceDialog with a prompt: choice index 0 continues playback and any other index
 * exits.
 */
package com.bokecc.vod.view;

import android.app.Activity;

import com.bokecc.vod.inter.IsUseMobieNetwork;

import java.util.Arrays;
import java.util.List;

/**
 * Asks before playing on mobile data: play on, or leave.
 */
public class IsUseMobileNetworkDialog extends ChoiceDialog {

    private final IsUseMobieNetwork listener;

    public IsUseMobileNetworkDialog(Activity activity, IsUseMobieNetwork listener) {
        super(activity);
        this.listener = listener;
        // Not cancelable, so the viewer must pick a button and the listener always gets one of its
        // two calls.
        setCancelable(false);
    }

    @Override
    String prompt() {
        return "当前为移动网络，是否继续播放？";
    }

    @Override
    List<String> labels() {
        return Arrays.asList("继续播放", "退出播放");
    }

    @Override
    int selectedIndex() {
        // -1 matches no index, so neither button is highlighted.
        return -1;
    }

    @Override
    void onChoice(int index) {
        if (index == 0) {
            listener.continuePlay();
        } else {
            listener.exit();
        }
    }
}
