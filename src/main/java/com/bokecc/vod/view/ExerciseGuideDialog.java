/*
 * Shows a single padded text explaining the exercises; tapping the text closes the dialog.
 */
package com.bokecc.vod.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bokecc.vod.utils.MultiUtils;

/**
 * Shown before the first exercise: how exercises work. Once closed, it is not shown again.
 */
public class ExerciseGuideDialog extends Dialog {

    private final Activity activity;

    public ExerciseGuideDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(activity);
        int pad = MultiUtils.dipToPx(activity, 16);
        text.setPadding(pad, pad, pad, pad);
        text.setText("视频中的课堂练习：选择答案后提交，点击任意处关闭");
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(text);
        // The read flag is stored when the dialog's content is built, so it is set whichever way
        // the dialog later closes.
        MultiUtils.setIsReadExerciseGuide(true);
    }
}
