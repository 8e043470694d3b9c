/*
 * Tests LiveFragment, built with empty arguments through newInstance and hosted bare. The notice
 * list shows only the live and upcoming lessons of bought classes; past lessons are absent. A tap
 * on a live row follows into LivePlayActivity. The reservation test checks that the label flips at
 * once, then waits for the server's reply toast and the to_order request. Finally it checks that a
 * fresh fragment reads the reservation back from the server.
 */
package com.ixvoria.jy.layout.live.livestreaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import com.bokecc.dwlivedemo.activity.LivePlayActivity;
import com.ixvoria.jy.R;
import com.ixvoria.jy.layout.live.LiveJobBase;

/**
 * The live notices of the classes the student bought, and reserving an upcoming lesson. Nothing in the app
 * creates LiveFragment, so the test hosts it as a tab would.
 */
public class LiveNoticeJobTest extends LiveJobBase {

    @Test
    public void noticesListTheStudentsLiveAndUpcomingLessons() {
        signIn();
        LiveFragment page = LiveFragment.newInstance("", "");
        host(page);
        View root = page.getView();
        View live = row(root, "无形资产");
        assertTrue(texts(live), texts(live).contains("正在直播"));
        assertTrue(texts(live), texts(live).contains("会计实务 | 2026会计实务直播班"));
        assertTrue(texts(row(root, "长期股权投资")).contains("预约"));
        // text() skips hidden views, so a past lesson that is absent or hidden both count as not
        // listed.
        assertTrue("past lessons are not notices", text(root, "存货的计量") == null);
    }

    @Test
    public void tappingALiveLessonEntersItsRoom() {
        signIn();
        LiveFragment page = LiveFragment.newInstance("", "");
        FragmentActivity a = host(page);
        // Waits for the upcoming row as well, so the whole list has loaded before the live row is
        // tapped.
        row(page.getView(), "长期股权投资");
        row(page.getView(), "无形资产").performClick();
        Activity room = follow(a);
        assertEquals(LivePlayActivity.class, room.getClass());
        String shown = texts(room);
        assertTrue(shown, shown.contains("会计实务直播班教室"));
        assertTrue(shown, shown.contains("讲师：周老师"));
    }

    @Test
    public void reservingAnUpcomingLessonIsKeptByTheServer() {
        signIn();
        LiveFragment page = LiveFragment.newInstance("", "");
        host(page);
        TextView label = row(page.getView(), "长期股权投资").findViewById(R.id.live_status);
        assertEquals("预约", label.getText().toString());
        label.performClick();
        // Checked straight after the click, before any reply: the label switches to reserved
        // without waiting for the server.
        assertEquals("已预约", label.getText().toString());
        waitFor("the reply", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("预约成功,请注意开播提醒", ShadowToast.getTextOfLatestToast());
        // endsWith pins the exact lesson id sent as the query, not just the path.
        assertTrue(server.log().stream().anyMatch(l -> l.endsWith("/newclass/to_order?id=9103")));

        // A new fragment loads the list afresh, so the reserved label below comes from what the
        // server kept, not from the first fragment's view.
        LiveFragment again = LiveFragment.newInstance("", "");
        host(again);
        TextView label2 = row(again.getView(), "长期股权投资").findViewById(R.id.live_status);
        assertEquals("已预约", label2.getText().toString());
    }
}
