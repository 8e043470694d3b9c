/*
 * Builds its whole layout in code in onCreate: the title, an optional picture, a label and a text
 * field per visitor item, a commit button and, when skipFlag is 1, a skip button. The created
 * fields are kept in a local list that the commit listener checks. Both buttons dismiss the dialog
 * before calling the listener. The constructor only stores its arguments, replacing a null item
 * list with an empty one, and the fields stay package-visible for subclasses.
 */
package com.bokecc.vod.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bokecc.livemodule.utils.MyImageView;
import com.bokecc.vod.data.VisitorInfo;
import com.bokecc.vod.inter.CommitOrJumpVisitorInfo;
import com.bokecc.vod.utils.MultiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The visitor form the video asks for at its appear time: one field per VisitorInfo (its tip as
 * hint), a picture, and commit / skip (skip only when skipFlag is 1). The landscape and portrait
 * dialogs share it.
 */
class VisitorInfoDialogBase extends Dialog {

    final Activity activity;
    final String videoId;
    final String imageUrl;
    final String title;
    final String infoId;
    final String jumpUrl;
    final int skipFlag;
    final List<VisitorInfo> visitorInfos;
    final CommitOrJumpVisitorInfo listener;

    VisitorInfoDialogBase(Activity activity, String videoId, String imageUrl, String title, String infoId, String jumpUrl,
                          int skipFlag, List<VisitorInfo> visitorInfos, CommitOrJumpVisitorInfo listener) {
        super(activity);
        this.activity = activity;
        this.videoId = videoId;
        this.imageUrl = imageUrl;
        this.title = title;
        this.infoId = infoId;
        this.jumpUrl = jumpUrl;
        this.skipFlag = skipFlag;
        // With no items the form has no fields, so commit passes its check at once.
        this.visitorInfos = visitorInfos == null ? new ArrayList<VisitorInfo>() : visitorInfos;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        // Padding is converted from 16 dp so it keeps the same physical size on any screen
        // density.
        int pad = MultiUtils.dipToPx(activity, 16);
        root.setPadding(pad, pad, pad, pad);
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        root.addView(titleView);
        // The picture is added only for a non-empty url; it takes the full width at a fixed height
        // of 120 dp.
        if (!TextUtils.isEmpty(imageUrl)) {
            MyImageView image = new MyImageView(activity);
            image.setImageURL(imageUrl);
            root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, MultiUtils.dipToPx(activity, 120)));
        }
        // Fields are collected in the order of visitorInfos, so the field at index i belongs to
        // item i.
        final List<EditText> fields = new ArrayList<>();
        for (VisitorInfo info : visitorInfos) {
            TextView label = new TextView(activity);
            label.setText(info.getVisitorMes());
            root.addView(label);
            EditText field = new EditText(activity);
            field.setHint(info.getVisitorTip());
            root.addView(field);
            fields.add(field);
        }
        Button commit = new Button(activity);
        commit.setText("提交");
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every field must hold some text; the first empty one shows a toast and returns,
                // leaving the dialog open.
                for (EditText field : fields) {
                    if (TextUtils.isEmpty(field.getText())) {
                        MultiUtils.showToast(activity, "请填写完整信息");
                        return;
                    }
                }
                // The dialog is dismissed before the listener runs, so a listener that opens
                // another screen or dialog finds this one already closed.
                dismiss();
                listener.commit();
            }
        });
        root.addView(commit);
        // With any skipFlag other than 1, the form has no skip button and commit is the only
        // button.
        if (skipFlag == 1) {
            Button jump = new Button(activity);
            jump.setText("跳过");
            jump.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    listener.jump();
                }
            });
            root.addView(jump);
        }
        setContentView(root);
    }
}
