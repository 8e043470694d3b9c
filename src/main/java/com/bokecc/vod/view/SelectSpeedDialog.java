/*
 * Offers six fixed speeds whose labels sit at the same indexes as SPEEDS, so a chosen index maps
 * straight to its float for selectSpeed.
 */
package com.bokecc.vod.view;

import android.app.Activity;

import com.bokecc.vod.inter.SelectSpeed;

import java.util.Arrays;
import java.util.List;

/**
 * Playback speeds 0.5x to 2.0x; the current one highlighted.
 */
public class SelectSpeedDialog extends ChoiceDialog {

    private static final float[] SPEEDS = {0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f};
    private final float currentSpeed;
    private final SelectSpeed selectSpeed;

    public SelectSpeedDialog(Activity activity, float currentSpeed, SelectSpeed selectSpeed) {
        super(activity);
        this.currentSpeed = currentSpeed;
        this.selectSpeed = selectSpeed;
    }

    @Override
    List<String> labels() {
        return Arrays.asList("0.5X", "0.75X", "1.0X", "1.25X", "1.5X", "2.0X");
    }

    @Override
    int selectedIndex() {
        for (int i = 0; i < SPEEDS.length; i++) {
            // Floats are compared exactly: 1.0f matches index 2, but a current speed outside the
            // table, such as 1.1f, matches nothing and gives -1.
            if (SPEEDS[i] == currentSpeed) {
                return i;
            }
        }
        return -1;
    }

    @Override
    void onChoice(int index) {
        selectSpeed.selectedSpeed(SPEEDS[index]);
    }
}
