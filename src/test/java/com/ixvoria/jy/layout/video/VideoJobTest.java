/*
 * Resets the static state the app keeps between tests before each player test. It pulls the
 * ObjectBox store out of ObjectBox by reflection and closes it, clears the download info and the
 * loaded flag, empties both download lists in place, then runs BaseApp.initAbs. Tests open
 * NewSpeedPlayActivity through open, which records each controller, and after the test every
 * recorded player is paused, stopped and destroyed in that order.
 */
package com.ixvoria.jy.layout.video;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import com.bokecc.vod.data.DataSet;
import com.bokecc.vod.data.ObjectBox;
import com.bokecc.vod.download.DownloadController;
import com.ixvoria.jy.JobTest;
import com.ixvoria.jy.base.BaseApp;
import io.objectbox.BoxStore;

/** Base of the player area's job tests: a fresh store per test, and the players a test opened closed after it. */
public abstract class VideoJobTest extends JobTest {

    /**
     * JUnit 4 builds a new test instance for each test method, so this list only ever holds the
     * current test's players.
     */
    protected final List<ActivityController<NewSpeedPlayActivity>> opened = new ArrayList<>();

    /**
     * The app keeps its ObjectBox store and the download lists in static fields; each test starts with the empty
     * store of its own fresh app.
     */
    @Before
    public void ownStore() throws Exception {
        BoxStore old = (BoxStore) set(ObjectBox.class, "boxStore", null);
        if (old != null) old.close();
        set(DataSet.class, "downloadInfos", null);
        set(DownloadController.class, "loaded", false);
        DownloadController.downloadingList.clear();
        DownloadController.downloadedList.clear();
        // JobTest agrees to the privacy terms after the app started; a returning user's app starts this at launch.
        BaseApp.initAbs();
    }

    /**
     * Swaps a static field's value and returns the old one. getDeclaredField finds only fields
     * declared on c itself, so a renamed or inherited field fails the setup with
     * NoSuchFieldException.
     */
    private static Object set(Class<?> c, String field, Object value) throws Exception {
        java.lang.reflect.Field f = c.getDeclaredField(field);
        f.setAccessible(true);
        Object old = f.get(null);
        f.set(null, value);
        return old;
    }

    /** The players a test opened leave with it (their timers would run on into the next test). */
    @After
    public void closePlayers() {
        for (ActivityController<NewSpeedPlayActivity> c : opened) c.pause().stop().destroy();
    }

    /** Opens the player as Android would for this intent. */
    NewSpeedPlayActivity open(Intent intent) {
        // setup takes the activity through create, start, postCreate, resume and visible before
        // the idle.
        ActivityController<NewSpeedPlayActivity> c = Robolectric.buildActivity(NewSpeedPlayActivity.class, intent);
        opened.add(c);
        c.setup();
        idle(200);
        return c.get();
    }

}
