/*
 * Parses one question object from JSON into plain fields and a list of Answers. There are only
 * getters, so the fields are not reassigned after the constructor. content and showTime are
 * required, as is content in each answer; if any of them is missing, a JSONException is thrown and
 * no Question is made.
 */
package com.bokecc.vod.data;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A question shown over the video at showTime (seconds): its text, its answers, and where to go
 * back to (backSecond) when the viewer chooses to watch the part again. jump says whether it may be
 * skipped.
 */
public class Question {

    private String id;
    private String content;
    private int showTime;
    private boolean jump;
    private int backSecond;
    private String explainInfo;
    private List<Answer> answers = new ArrayList<>();

    public Question(JSONObject jsonObject) throws JSONException {
        // optString gives an empty string, not null, when id or explainInfo is missing.
        id = jsonObject.optString("id");
        content = jsonObject.getString("content");
        showTime = jsonObject.getInt("showTime");
        jump = jsonObject.optBoolean("jump", false);
        // -1 when the key is absent, so a negative value means no rewind point was sent.
        backSecond = jsonObject.optInt("backSecond", -1);
        explainInfo = jsonObject.optString("explainInfo");
        // A missing answers entry, or one that is not an array, leaves the list empty.
        JSONArray items = jsonObject.optJSONArray("answers");
        if (items != null) {
            for (int i = 0; i < items.length(); i++) {
                answers.add(new Answer(items.getJSONObject(i)));
            }
        }
    }

    public String getId() { return id; }
    public String getContent() { return content; }
    public int getShowTime() { return showTime; }
    public boolean isJump() { return jump; }
    public int getBackSecond() { return backSecond; }
    public String getExplainInfo() { return explainInfo; }
    /**
     * Returns the live list, so a caller can change the answers.
     */
    public List<Answer> getAnswers() { return answers; }

    /** One choice of a question; right marks a correct one. */
    public static class Answer {
        private String content;
        private boolean right;

        public Answer(JSONObject jsonObject) throws JSONException {
            content = jsonObject.getString("content");
            // A missing right flag counts as a wrong answer.
            right = jsonObject.optBoolean("right", false);
        }

        public String getContent() { return content; }
        public boolean isRight() { return right; }
    }
}
