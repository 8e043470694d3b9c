/*
 * Holds one exercise parsed from a JSON object: an id, a title, a show time and the questions
 * built from its questions array, with plain getters and setters.
 */
package com.bokecc.vod.data;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Exercise {
    private int id;
    private String title;
    private int showTime;
    /**
     * This list starts empty so the constructor can append to it directly.
     */
    private List<ExeQuestion> exeQuestions = new ArrayList<>();

    /**
     * Each key is read with a getter that throws JSONException when the key is missing or has the
     * wrong type. Questions are appended in array order, and one bad question aborts the whole
     * construction.
     */
    public Exercise(JSONObject jsonObject) throws JSONException {
        this.id = jsonObject.getInt("id");
        this.title = jsonObject.getString("title");
        this.showTime = jsonObject.getInt("showTime");
        JSONArray qItems = jsonObject.getJSONArray("questions");

        for (int i = 0; i < qItems.length(); i++) {
            ExeQuestion exeQuestion = new ExeQuestion(qItems.getJSONObject(i));
            exeQuestions.add(exeQuestion);
        }
    }

    /**
     * Returns the live list, so changes made by callers show up in this exercise and in toString.
     */
    public List<ExeQuestion> getExeQuestions() {
        return exeQuestions;
    }

    public int getId() {
        return id;
    }

    public int getShowTime() {
        return showTime;
    }

    public String getTitle() {
        return title;
    }

    public void setExeQuestions(List<ExeQuestion> exeQuestions) {
        this.exeQuestions = exeQuestions;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "Exercise{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", showTime=" + showTime +
                ", exeQuestions=" + exeQuestions +
                '}';
    }
}
