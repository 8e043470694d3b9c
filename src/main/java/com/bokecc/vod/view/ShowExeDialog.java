/*
 * Shows a fixed prompt with two answers: index 0 calls doExe, and any other index calls
 * listenClass on the given ExeOperation.
 */
package com.bokecc.vod.view;

import android.app.Activity;

import com.bokecc.vod.inter.ExeOperation;

import java.util.Arrays;
import java.util.List;

/**
 * Asks whether to do the exercise that playback has passed, or go on listening.
 */
public class ShowExeDialog extends ChoiceDialog {

    private final ExeOperation exeOperation;

    public ShowExeDialog(Activity activity, ExeOperation exeOperation) {
        super(activity);
        this.exeOperation = exeOperation;
        // Cancelling is turned off, so the dialog can't be dismissed without an answer.
        setCancelable(false);
    }

    @Override
    String prompt() {
        return "有课堂练习未完成";
    }

    @Override
    List<String> labels() {
        return Arrays.asList("做练习", "继续听课");
    }

    @Override
    int selectedIndex() {
        // -1 matches no label, so neither answer is marked.
        return -1;
    }

    @Override
    void onChoice(int index) {
        if (index == 0) {
            exeOperation.doExe();
        } else {
            exeOperation.listenClass();
        }
    }
}
