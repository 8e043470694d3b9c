/*
 * Opens the message centre and checks that each type shows with its latest message. It then
 * follows the first type to its list, which must hold that type's messages and none of another's.
 * The type name reaches the list as the type extra. The second test shows that an unknown token
 * sends the centre to the login screen.
 */
package com.ixvoria.jy.layout.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import com.ixvoria.jy.R;
import com.ixvoria.jy.base.Constants;

/** The message centre: the types with their latest text, then the messages of one type. */
public class MessageJobTest extends MyJobs {

    @Test
    public void typesLeadToTheirMessages() {
        signIn();
        InformationActivity types = launch(InformationActivity.class);
        waitFor("the message types", () -> texts(types).contains("课程通知"));
        assertTrue(texts(types).contains("经济法冲刺班直播明日开始"));
        assertTrue(texts(types).contains("系统通知"));
        // Row 0 is the course-notice type whose name is checked in the started intent.
        row((RecyclerView) types.findViewById(R.id.collect_course_recycler_view), 0).performClick();
        Activity list = follow(types);
        assertEquals("课程通知", list.getIntent().getStringExtra("type"));
        waitFor("the messages", () -> texts(list).contains("开课提醒"));
        assertTrue(texts(list).contains("直播提醒"));
        assertTrue(!texts(list).contains("您的资料已审核通过"));
    }

    @Test
    public void signedOutTokenOpensLogin() {
        sp().putString(Constants.token, "stale");
        launch(InformationActivity.class);
        waitForLogin();
    }
}
