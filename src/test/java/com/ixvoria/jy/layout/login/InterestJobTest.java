/*
 * Logs in the seeded student who has chosen no project, and expects InterestedActivity with type
 * 1. It then picks the first project of row 1, expecting home to open. It checks that the server
 * received like_pid 2, that the stored like_list names the project, and that the same login later
 * goes straight home.
 */
package com.ixvoria.jy.layout.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;

import com.ixvoria.jy.JobTest;
import com.ixvoria.jy.layout.home.HomeActivity;

/** Choosing the project of interest after login, for the seeded student who has chosen none (13800000003). */
public class InterestJobTest extends JobTest {

    @Test
    public void theChosenProjectIsSavedAndHomeOpens() throws InterruptedException {
        Activity interests = follow(LoginJobTest.typed("13800000003", PASSWORD));
        assertEquals(InterestedActivity.class, interests.getClass());
        assertEquals(1, interests.getIntent().getIntExtra("type", 0));
        AccountJobTest.pickInterest(interests, 1);
        assertEquals(HomeActivity.class, follow(interests).getClass());
        assertTrue(server.log().stream().anyMatch(l -> l.contains("/person/up_like_pid?like_pid=2")));
        assertTrue(sp().getString("like_list").contains("金融"));
        idle(1100);   // the app reuses a cached reply younger than a second (app and wall time)
        Thread.sleep(1100);
        // With the choice saved on the server, the same login now skips the interest screen.
        assertEquals(HomeActivity.class, follow(LoginJobTest.typed("13800000003", PASSWORD)).getClass());
    }
}
