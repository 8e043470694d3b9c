package com.ixvoria.jy.layout.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import com.ixvoria.jy.JobTest;
import com.ixvoria.jy.layout.home.HomeActivity;

/** Choosing the project of interest after login. */
public class InterestJobTest extends JobTest {

    @Test
    public void theChosenProjectIsSavedAndHomeOpens() {
        signIn();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), InterestedActivity.class).putExtra("type", 1);
        Activity interests = launch(InterestedActivity.class, i);
        AccountJobTest.pickInterest(interests, 1);
        assertEquals(HomeActivity.class, follow(interests).getClass());
        assertTrue(server.log().stream().anyMatch(l -> l.contains("/person/up_like_pid?like_pid=2")));
        assertTrue(sp().getString("like_list").contains("金融"));
    }
}
