/*
 * Walks through the questions of one Exercise on a single page. onCreate builds an empty scrolling
 * column, and showQuestion redraws it for the current index. Each option tap counts a right
 * answer, moves the index on and redraws. When the index passes the last question, the page
 * becomes a score with a button that closes the dialog and calls continuePlay. index and
 * rightCount belong to this instance and are never reset.
 */
package com.bokecc.vod.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bokecc.vod.data.ExeQuestion;
import com.bokecc.vod.data.Exercise;
import com.bokecc.vod.inter.ExercisesContinuePlay;
import com.bokecc.vod.utils.MultiUtils;

import java.util.List;

/**
 * An exercise of the video, one question after another; after the last one the score shows and
 * playback goes on.
 */
public class DoExerciseDialog extends Dialog {

    private final Activity activity;
    private final Exercise exercise;
    private final String videoId;
    private final ExercisesContinuePlay continuePlay;
    private LinearLayout root;
    /**
     * Position in exercise.getExeQuestions(); a value equal to its size means every question has
     * been answered.
     */
    private int index;
    private int rightCount;

    public DoExerciseDialog(Activity activity, Exercise exercise, String videoId, ExercisesContinuePlay continuePlay) {
        super(activity);
        this.activity = activity;
        this.exercise = exercise;
        this.videoId = videoId;
        this.continuePlay = continuePlay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back and outside taps cannot close it, so the score button is the only way out and the
        // only path to continuePlay.
        setCancelable(false);
        ScrollView scroll = new ScrollView(activity);
        root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = MultiUtils.dipToPx(activity, 16);
        root.setPadding(pad, pad, pad, pad);
        scroll.addView(root);
        setContentView(scroll);
        showQuestion();
    }

    private void showQuestion() {
        root.removeAllViews();
        List<ExeQuestion> questions = exercise.getExeQuestions();
        TextView title = new TextView(activity);
        title.setText(exercise.getTitle());
        root.addView(title);
        // This also covers an empty question list: the score page shows at once with 0 of 0.
        if (index >= questions.size()) {
            TextView score = new TextView(activity);
            // E.g. three questions with two answered right give "答对2题，共3题".
            score.setText("答对" + rightCount + "题，共" + questions.size() + "题");
            root.addView(score);
            Button go = new Button(activity);
            go.setText("继续播放");
            go.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    continuePlay.continuePlay();
                }
            });
            root.addView(go);
            return;
        }
        final ExeQuestion question = questions.get(index);
        TextView text = new TextView(activity);
        // Counting starts from 1, so the first of three questions reads "1/3 ".
        text.setText((index + 1) + "/" + questions.size() + " " + question.getTitle());
        root.addView(text);
        for (int i = 0; i < question.getOptions().size(); i++) {
            final int option = i;
            Button button = new Button(activity);
            button.setText(question.getOptions().get(i));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // question.isRight judges the option by its position in getOptions.
                    if (question.isRight(option)) {
                        rightCount++;
                    }
                    index++;
                    showQuestion();
                }
            });
            root.addView(button);
        }
    }
}
