package com.bokecc.vod.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bokecc.vod.inter.ExeOperation;
import com.bokecc.vod.utils.MultiUtils;

/**
 * Asks whether to do the exercise that playback has passed, or go on listening.
 */
public class ShowExeDialog extends Dialog {

    private final Activity activity;
    private final ExeOperation exeOperation;

    public ShowExeDialog(Activity activity, ExeOperation exeOperation) {
        super(activity);
        this.activity = activity;
        this.exeOperation = exeOperation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = MultiUtils.dipToPx(activity, 16);
        root.setPadding(pad, pad, pad, pad);
        TextView text = new TextView(activity);
        text.setText("有课堂练习未完成");
        root.addView(text);
        Button doExe = new Button(activity);
        doExe.setText("做练习");
        doExe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                exeOperation.doExe();
            }
        });
        root.addView(doExe);
        Button listen = new Button(activity);
        listen.setText("继续听课");
        listen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                exeOperation.listenClass();
            }
        });
        root.addView(listen);
        setContentView(root);
    }
}
