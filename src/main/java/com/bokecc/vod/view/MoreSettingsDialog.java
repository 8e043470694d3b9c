/*
 * Builds a scrolling column of buttons from values fixed at construction. Each tap closes the
 * dialog and then hands the choice to the MoreSettings callback, which makes the actual change.
 * The current subtitle, video size, brightness and audio mode are shown only from the constructor
 * arguments, so a new instance is needed to show changed values. Only the brightness slider
 * reports without closing the dialog, and it reports on every user move.
 */
package com.bokecc.vod.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bokecc.vod.inter.MoreSettings;
import com.bokecc.vod.utils.MultiUtils;

/**
 * The player's "more" panel: check the network, download (for students), cast, audio/video,
 * brightness, subtitle and video size.
 */
public class MoreSettingsDialog extends Dialog {

    private final int playState;
    private final String isStu;
    private final Activity activity;
    private final boolean isAudio;
    private final int videoSize;
    private final int subtitle;
    private final String firstSubName;
    private final String secondSubName;
    private final int brightness;
    private final MoreSettings moreSettings;

    public MoreSettingsDialog(int playState, String isStu, Activity activity, boolean isAudio, int videoSize, int subtitle,
                              String firstSubName, String secondSubName, int brightness, MoreSettings moreSettings) {
        super(activity);
        this.playState = playState;
        this.isStu = isStu;
        this.activity = activity;
        this.isAudio = isAudio;
        this.videoSize = videoSize;
        this.subtitle = subtitle;
        this.firstSubName = firstSubName;
        this.secondSubName = secondSubName;
        this.brightness = brightness;
        this.moreSettings = moreSettings;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScrollView scroll = new ScrollView(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = MultiUtils.dipToPx(activity, 12);
        root.setPadding(pad, pad, pad, pad);
        addButton(root, "检测网络", new Runnable() {
            public void run() {
                moreSettings.checkNetWork();
            }
        });
        // The literal comes first, so a null isStu simply hides the download button.
        if ("1".equals(isStu)) {
            addButton(root, "下载", new Runnable() {
                public void run() {
                    moreSettings.downloadVideo();
                }
            });
        }
        addButton(root, "投屏", new Runnable() {
            public void run() {
                moreSettings.landScapeProjection();
            }
        });
        // The label names the mode it switches to, the opposite of isAudio.
        addButton(root, isAudio ? "切换到视频" : "切换到音频", new Runnable() {
            public void run() {
                moreSettings.playAudioOrVideo();
            }
        });
        TextView brightnessLabel = new TextView(activity);
        brightnessLabel.setText("亮度");
        root.addView(brightnessLabel);
        SeekBar seekBar = new SeekBar(activity);
        seekBar.setMax(100);
        // The slider runs from 0 to 100, so brightness is expected on the same scale.
        seekBar.setProgress(brightness);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are reported, so setting the initial progress above does not
                // call setBrightness.
                if (fromUser) {
                    moreSettings.setBrightness(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        root.addView(seekBar);
        // The array index is the code passed to setSubTitle: 0 for the first named subtitle, 1 for
        // the second, 2 for both, 3 for off.
        String[] subtitles = {firstSubName, secondSubName, "双语", "关闭字幕"};
        for (int i = 0; i < subtitles.length; i++) {
            // A missing name hides its button but keeps the others' codes, so without a second
            // subtitle the remaining buttons still send 0, 2 and 3.
            if (subtitles[i] == null || subtitles[i].isEmpty()) {
                continue;
            }
            final int code = i;
            // The check mark goes on the entry whose index equals the subtitle argument, even if
            // that entry is hidden.
            addButton(root, (i == subtitle ? "✓ " : "") + subtitles[i], new Runnable() {
                public void run() {
                    moreSettings.setSubTitle(code);
                }
            });
        }
        // Same scheme as the subtitles: the index 0 to 3 is the code given to setVideoSize, and
        // the entry equal to videoSize is checked.
        String[] sizes = {"满屏", "原始比例", "100%", "75%"};
        for (int i = 0; i < sizes.length; i++) {
            final int size = i;
            addButton(root, (i == videoSize ? "✓ " : "") + sizes[i], new Runnable() {
                public void run() {
                    moreSettings.setVideoSize(size);
                }
            });
        }
        scroll.addView(root);
        setContentView(scroll);
    }

    private void addButton(LinearLayout root, String text, final Runnable action) {
        Button button = new Button(activity);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every button closes the panel before its action runs, so no action leaves the
                // panel on screen.
                dismiss();
                action.run();
            }
        });
        root.addView(button);
    }
}
