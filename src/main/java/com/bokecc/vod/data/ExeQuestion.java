/*
 * Parses one question object. The title and each option's content are required and throw
 * JSONException when missing; id and the options array are optional. options and rights are filled
 * together, so index i in one matches index i in the other.
 */
package com.bokecc.vod.data;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One question of an exercise (Exercise.questions): its text and options; an option with right
 * true is a correct one.
 */
public class ExeQuestion {

    private int id;
    private String title;
    private List<String> options = new ArrayList<>();
    private List<Boolean> rights = new ArrayList<>();

    public ExeQuestion(JSONObject jsonObject) throws JSONException {
        id = jsonObject.optInt("id");
        title = jsonObject.getString("title");
        JSONArray items = jsonObject.optJSONArray("options");
        if (items != null) {
            for (int i = 0; i < items.length(); i++) {
                JSONObject option = items.getJSONObject(i);
                options.add(option.getString("content"));
                // A missing right flag counts as wrong.
                rights.add(option.optBoolean("right", false));
            }
        }
    }

    public int getId() { return id; }
    public String getTitle() { return title; }
    public List<String> getOptions() { return options; }

    /**
     * Out-of-range indexes such as -1 or options.size() return false instead of throwing.
     */
    public boolean isRight(int index) {
        return index >= 0 && index < rights.size() && rights.get(index);
    }
}
