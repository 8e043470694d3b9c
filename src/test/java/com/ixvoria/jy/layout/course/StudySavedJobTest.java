package com.ixvoria.jy.layout.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import com.ixvoria.jy.JobTest;
import com.ixvoria.jy.base.data.IView;

import app.classroom.PersonPresenter;

import java.util.HashMap;

/** A study session the player reports (its record call) shows in the listening record. */
public class StudySavedJobTest extends JobTest {

    @Test
    public void aReportedSessionLeadsTheHistoryAndAddsToTheTotals() {
        signIn();
        Object[] reply = new Object[1];
        PersonPresenter records = new PersonPresenter(new IView<Object>() {
            @Override
            public void onScuess(Object data) {
                reply[0] = data;
            }

            @Override
            public void onFaile(String msg) {
                reply[0] = msg;
            }
        });
        HashMap<String, Object> params = new HashMap<>();
        params.put("cid", 5003);
        params.put("cc_id", 5003);
        params.put("s_id", 101);
        params.put("url", "00000000000000000000000000005003");
        params.put("name", "第三章 固定资产");
        params.put("lecture_at", 900);
        params.put("total_at", 3000);
        params.put("study_at", System.currentTimeMillis() / 1000);
        params.put("dur", 1800);
        params.put("typ", 1);
        params.put("years", 2026);
        // argument order as the player passes them
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("Authorization", sp().getString(com.ixvoria.jy.base.Constants.token));
        records.loadRecords(params, headers);
        waitFor("the record saved", () -> reply[0] != null);
        CourseRecordActivity a = launch(CourseRecordActivity.class);
        // 90 minutes in all, rounded to hours
        waitFor("the new totals", () -> a.ll.getVisibility() == View.VISIBLE && "2".contentEquals(a.count.getText()));
        RecyclerView periods = a.historyFragment.courseRecordRecyclerView;
        waitFor("the history", () -> periods.getAdapter() != null);
        String today = texts(CourseTabJobTest.row(periods, 0));
        assertTrue(today, today.startsWith("今天") && today.indexOf("第三章 固定资产") < today.indexOf("第二章 存货"));
    }
}
