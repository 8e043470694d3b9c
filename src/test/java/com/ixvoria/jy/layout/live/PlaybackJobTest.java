/*
 * Tests the replay lists on OneFragment, hosted bare through LiveJobBase.host. anyText and anyRow
 * repeat LiveJobBase's text and row without the visibility check, because the home tab may cover
 * its list with a panel. started polls the host's shadow for the next started intent, so each test
 * checks what a tap would launch rather than the launched screen. The date view is the default;
 * the by-course test switches to the course view through tvIndexCheck after clearing the click
 * throttle.
 */
package com.ixvoria.jy.layout.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.util.ArrayList;

import com.bokecc.vod.data.HuodeVideoInfo;
import com.ixvoria.jy.base.Constants;
import com.ixvoria.jy.layout.home.OneFragment;
import com.ixvoria.jy.layout.video.NewSpeedPlayActivity;

/** Replays of the classes the student bought, on the first home tab (by date, by course). */
public class PlaybackJobTest extends LiveJobBase {

    /** The TextView with this text, shown or not (the home tab may cover its list with a panel). */
    private static TextView anyText(View root, String text) {
        // Unlike LiveJobBase.text, hidden views are searched too, so a row under a covering panel
        // still matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = anyText(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /**
     * Waits for the text anywhere under root, hidden or not, then climbs from it to the
     * RecyclerView's direct child, as LiveJobBase.row does.
     */
    public static View anyRow(View root, String text) {
        TextView[] t = new TextView[1];
        waitFor("a row showing " + text, () -> (t[0] = anyText(root, text)) != null);
        View v = t[0];
        for (ViewParent p = v.getParent(); !(p instanceof RecyclerView); p = p.getParent()) v = (View) p;
        return v;
    }

    /**
     * getNextStartedActivity consumes the intent it returns, so a second call yields the following
     * start or null.
     */
    public static Intent started(FragmentActivity a) {
        Intent[] next = new Intent[1];
        waitFor("a screen opened", () -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void aReplayOnTheHomeTabOpensThePlayerWithItsClassesReplays() {
        signIn();
        OneFragment home = new OneFragment();
        FragmentActivity a = host(home);
        View root = home.getView();
        // A finished replay carries the watch label, while the one still being made carries the
        // in-progress label instead.
        assertTrue(anyText(anyRow(root, "固定资产折旧"), "点击观看") != null);
        View making = anyRow(root, "公司法概述");
        assertTrue(anyText(making, "回放生成中") != null);
        anyRow(root, "存货的计量").performClick();
        Intent i = started(a);
        assertEquals(NewSpeedPlayActivity.class.getName(), i.getComponent().getClassName());
        // The player intent carries the replay's video id, its lesson title, the class title and
        // id ("sid"), and a start time of 0.
        assertEquals("V9101REPLAY", i.getStringExtra("videoId"));
        assertEquals("存货的计量", i.getStringExtra("videoTitle"));
        assertEquals("2026会计实务直播班", i.getStringExtra("title"));
        assertEquals("701", i.getStringExtra("sid"));
        assertEquals(0, i.getIntExtra("time", -1));
        // videoDatas holds both replays of the class, so the player can move between them; the
        // first has a video time of 7200.
        ArrayList<HuodeVideoInfo> list = i.getParcelableArrayListExtra("videoDatas");
        assertEquals(2, list.size());
        assertEquals("7200", list.get(0).getVideoTime());
        // Opening a replay also stores the class id as the current subject id.
        assertEquals("701", sp().getString(Constants.subjectId));
    }

    @Test
    public void aReplayStillBeingMadeCannotBeOpened() {
        signIn();
        OneFragment home = new OneFragment();
        FragmentActivity a = host(home);
        View making = anyRow(home.getView(), "公司法概述");
        // Baseline count of new_class requests before the tap; an unchanged count afterwards shows
        // the tap sent nothing.
        long asked = server.log().stream().filter(l -> l.contains("/newclass/new_class")).count();
        making.performClick();
        idle(500);
        assertEquals(asked, server.log().stream().filter(l -> l.contains("/newclass/new_class")).count());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void byCourseListsTheClassesWithReplaysAndOpensOne() {
        signIn();
        OneFragment home = new OneFragment();
        FragmentActivity a = host(home);
        View root = home.getView();
        anyRow(root, "存货的计量");
        // Clears the click throttle, so the tab switch right after the list loads isn't dropped as
        // a double tap.
        app.util.ViewUtils.lastClickTime = 0;
        home.tvIndexCheck.performClick();
        View course = anyRow(root, "2026会计实务直播班");
        assertTrue(anyText(course, "周老师") != null);
        // Only classes that have at least one replay are listed in the course view.
        assertNull("a class with no replay is hidden", anyText(root, "2025经济法直播班"));
        course.performClick();
        Intent i = started(a);
        // The course row passes its id as "s_id" together with stype 2.
        assertEquals("701", i.getStringExtra("s_id"));
        assertEquals(2, i.getIntExtra("stype", 0));
    }
}
