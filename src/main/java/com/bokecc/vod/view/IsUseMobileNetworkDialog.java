package com.bokecc.vod.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bokecc.vod.inter.IsUseMobieNetwork;
import com.bokecc.vod.utils.MultiUtils;

/**
 * Asks before playing on mobile data: play on, or leave.
 */
public class IsUseMobileNetworkDialog extends Dialog {

    private final Activity activity;
    private final IsUseMobieNetwork listener;

    public IsUseMobileNetworkDialog(Activity activity, IsUseMobieNetwork listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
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
        text.setText("当前为移动网络，是否继续播放？");
        root.addView(text);
        Button play = new Button(activity);
        play.setText("继续播放");
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.continuePlay();
            }
        });
        root.addView(play);
        Button exit = new Button(activity);
        exit.setText("退出播放");
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.exit();
            }
        });
        root.addView(exit);
        setContentView(root);
    }
}
