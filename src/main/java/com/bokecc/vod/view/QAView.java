/*
 * Holds one question and shows it in a full-size PopupWindow over a parent view. show builds the
 * question and one button per answer, plus a skip button when the question allows it. An answer
 * tap rewrites the same layout in place into a result page, so the popup stays open until
 * continue, back or skip is tapped. Each of those closes the popup first and then calls the
 * listener if one is set. setQuestion must come before show, or show does nothing.
 */
package com.bokecc.vod.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bokecc.vod.data.Question;
import com.bokecc.vod.utils.MultiUtils;

import java.util.List;

/**
 * The in-video question popup: the question, its answers, then the result; the viewer goes on
 * (continuePlay), skips (jumpQuestion, when allowed) or watches the part again (seeBackPlay).
 */
public class QAView {

    public interface QAViewDismissListener {
        void continuePlay();

        void jumpQuestion();

        void seeBackPlay(int backSecond, boolean removeQuestion);
    }

    private final Activity activity;
    private final String videoId;
    /**
     * Optional; every call site checks it for null, so the popup still closes without one.
     */
    private QAViewDismissListener listener;
    private Question question;
    /**
     * The popup most recently created by show; isPopupWindowShown reads it.
     */
    private PopupWindow popupWindow;

    public QAView(Activity activity, String videoId) {
        this.activity = activity;
        this.videoId = videoId;
    }

    public void setQAViewDismissListener(QAViewDismissListener listener) {
        this.listener = listener;
    }

    public void setQuestion(Question question) {
        this.question = question;
    }

    public boolean isPopupWindowShown() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void show(View parent) {
        // With no question set nothing is shown, and popupWindow keeps its earlier value.
        if (question == null) {
            return;
        }
        // Final because the answer buttons rewrite this layout through showResult.
        final LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int pad = MultiUtils.dipToPx(activity, 16);
        root.setPadding(pad, pad, pad, pad);
        TextView content = new TextView(activity);
        content.setText(question.getContent());
        root.addView(content);
        List<Question.Answer> answers = question.getAnswers();
        for (final Question.Answer answer : answers) {
            Button button = new Button(activity);
            button.setText(answer.getContent());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No listener call here: the popup stays open and only its content changes.
                    showResult(root, answer.isRight());
                }
            });
            root.addView(button);
        }
        if (question.isJump()) {
            Button jump = new Button(activity);
            jump.setText("跳过");
            jump.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (listener != null) {
                        listener.jumpQuestion();
                    }
                }
            });
            root.addView(jump);
        }
        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Not focusable, so the popup does not take key focus away from the activity's window.
        popupWindow.setFocusable(false);
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    private void showResult(LinearLayout root, final boolean right) {
        // Removes the question and answers, so only the result, explanation and buttons remain.
        root.removeAllViews();
        TextView result = new TextView(activity);
        result.setText(right ? "回答正确" : "回答错误");
        root.addView(result);
        // The explanation is shown only when it is non-null and non-empty.
        if (question.getExplainInfo() != null && !question.getExplainInfo().isEmpty()) {
            TextView explain = new TextView(activity);
            explain.setText(question.getExplainInfo());
            root.addView(explain);
        }
        Button go = new Button(activity);
        go.setText("继续播放");
        go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.continuePlay();
                }
            }
        });
        root.addView(go);
        // The back button appears only after a wrong answer and when getBackSecond is 0 or more; a
        // negative value hides it.
        if (!right && question.getBackSecond() >= 0) {
            Button back = new Button(activity);
            back.setText("回看");
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (listener != null) {
                        // The second argument is always true here; the seconds come straight from
                        // the question.
                        listener.seeBackPlay(question.getBackSecond(), true);
                    }
                }
            });
            root.addView(back);
        }
    }

    /**
     * Does nothing before the first show has created a popup.
     */
    private void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
