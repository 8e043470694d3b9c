/*
 * Subclasses supply the labels, the highlighted index, an optional prompt and the reaction to a
 * tap, and onCreate reads them once to build a scrolling column: the prompt text, then one button
 * per label. Each button keeps its own list position, so onChoice receives an index into labels().
 */
package com.bokecc.vod.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bokecc.vod.utils.MultiUtils;

import java.util.List;

/**
 * A dialog listing choices as buttons under an optional prompt, the current one highlighted; a tap reports its
 * index and closes. The definition, speed and episode dialogs and the two questions during playback build on it.
 */
abstract class ChoiceDialog extends Dialog {

    final Activity activity;

    ChoiceDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    abstract List<String> labels();

    abstract int selectedIndex();

    abstract void onChoice(int index);

    /** The question above the choices, or null. */
    String prompt() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScrollView scroll = new ScrollView(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = MultiUtils.dipToPx(activity, 12);
        root.setPadding(pad, pad, pad, pad);
        // prompt() is called again to set the text, so an override should return the same value
        // both times.
        if (prompt() != null) {
            TextView text = new TextView(activity);
            text.setText(prompt());
            root.addView(text);
        }
        List<String> labels = labels();
        for (int i = 0; i < labels.size(); i++) {
            final int index = i;
            Button button = new Button(activity);
            button.setText(labels.get(i));
            // A selectedIndex outside 0 to size-1, such as -1, leaves every button in the normal
            // colour.
            if (i == selectedIndex()) {
                button.setTextColor(Color.parseColor("#FF6F00"));
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before onChoice runs, so onChoice starts with this
                    // dialog already closed and can open another one.
                    dismiss();
                    onChoice(index);
                }
            });
            root.addView(button);
        }
        scroll.addView(root);
        setContentView(scroll);
    }
}
