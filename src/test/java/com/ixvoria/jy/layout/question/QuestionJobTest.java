/*
 * Drives the online Q&A screen under Robolectric. Tests sign in, launch OnlineAnswerActivity and
 * find its AskQuesFragment or QuesListFragment among the fragment manager's fragments, then fill
 * or tap their fields. Pickers open as PopupWindows, which are read back through the application
 * shadow's latest popup and confirmed with their first entry. Requests are checked by counting
 * calls to server paths, and by fetching the user's question list directly with the sign-in token.
 * A picked picture is fed to the fragment as a LocalMedia result, so an upload runs before the
 * submit.
 */
package com.ixvoria.jy.layout.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import com.ixvoria.jy.R;
import com.ixvoria.jy.layout.my.MyJobs;

/** Online Q&A: asking a question (project and type pickers), the list of my questions, a follow-up on a reply. */
public class QuestionJobTest extends MyJobs {

    /**
     * Returns the first attached fragment of the given class. It fails the test instead of
     * returning null, so a missing page is reported at the lookup and not as a later
     * NullPointerException.
     */
    private static <F extends Fragment> F page(OnlineAnswerActivity qa, Class<F> cls) {
        for (Fragment f : qa.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return cls.cast(f);
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /**
     * Only the latest popup created in the application counts, and it must still be showing, so
     * this call has to follow the click that opens it.
     */
    private static View popup() {
        PopupWindow p = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getLatestPopupWindow();
        assertTrue("a popup is showing", p != null && p.isShowing());
        return p.getContentView();
    }

    /** Opens a picker and takes its first entry. */
    private static void pickFirst(View opener) {
        // The first idle lets the popup show before its confirm button is looked up; the second
        // lets the confirm update the field before the caller reads it.
        opener.performClick();
        idle(100);
        popup().findViewById(R.id.tv_confirm).performClick();
        idle(100);
    }

    @Test
    public void askedQuestionWithAPictureIsListed() throws Exception {
        String token = signIn();
        OnlineAnswerActivity qa = launch(OnlineAnswerActivity.class);
        AskQuesFragment ask = page(qa, AskQuesFragment.class);
        // Both pickers fill their entries from these two requests, so the test waits for both and
        // then idles so the responses reach the views.
        waitFor("projects and question types", () -> calls("/login/p_list") > 0 && calls("/blem/qstatus") > 0);
        idle(300);
        pickFirst(ask.projectType);
        assertEquals("会计", ask.projectType.getText().toString());
        pickFirst(ask.linQuesType);
        assertEquals("课程问题", ask.questionType.getText().toString());
        ask.edTitle.setText("长期股权投资");
        ask.edDesc.setText("权益法下如何调整");
        // The picture is a small file written to the app's cache directory, and its path is set as
        // both path and compress path of the LocalMedia.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "q.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[] {(byte) 0xff, (byte) 0xd8, 5, (byte) 0xff, (byte) 0xd9});
        }
        LocalMedia m = new LocalMedia();
        m.setPath(photo.getPath());
        m.setCompressPath(photo.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(m);
        // Calls the fragment's result handler directly with the picker's result intent, as if the
        // picture picker had returned with this one item.
        ask.onActivityResult(188, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        assertTrue(ask.submit.isEnabled());
        later();
        ask.submit.performClick();
        waitForToast("提交成功");

        // Switches the screen to the list of the user's questions.
        qa.findViewById(R.id.tv_downloaded).performClick();
        QuesListFragment list = page(qa, QuesListFragment.class);
        waitFor("my new question", () -> list.getView() != null && texts(list.recyclerView).contains("长期股权投资"));
        // The list also holds a question that was already there before this test asked its own.
        assertTrue(texts(list.recyclerView).contains("递延所得税怎么算"));
        // Fetches the first page of the user's questions with the sign-in token; the new entry
        // must carry an uploaded picture URL, so the picture went up before the question was
        // submitted.
        String mine = get("https://student.api.school.example/blem/qlist?pnum=15&page=1&order=0&orule=0", token);
        assertTrue(mine, mine.contains("\"pic_urls\":[\"http://api.example/upload/"));
    }

    @Test
    public void followUpOnAReplyIsAddedUnderIt() {
        signIn();
        OnlineAnswerActivity qa = launch(OnlineAnswerActivity.class);
        qa.findViewById(R.id.tv_downloaded).performClick();
        QuesListFragment list = page(qa, QuesListFragment.class);
        waitFor("the teacher's reply", () -> list.getView() != null
                && texts(list.recyclerView).contains("先比较账面价值和计税基础"));
        // findViewById returns the first floor_more_question in the list, so the follow-up goes to
        // the first reply that offers one.
        View more = list.recyclerView.findViewById(R.id.floor_more_question);
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        idle(100);
        ((EditText) popup().findViewById(R.id.content)).setText("那递延所得税资产呢");
        later();
        // The popup is looked up again because popup() returns only its content view and keeps no
        // reference.
        popup().findViewById(R.id.ask_again_submit).performClick();
        waitForToast("追问成功");
        waitFor("the follow-up under the reply", () -> texts(list.recyclerView).contains("那递延所得税资产呢"));
    }

    @Test
    public void blankTitleIsRefusedBeforeSending() {
        signIn();
        OnlineAnswerActivity qa = launch(OnlineAnswerActivity.class);
        AskQuesFragment ask = page(qa, AskQuesFragment.class);
        ask.edTitle.setText("  ");
        ask.edDesc.setText("权益法下如何调整");
        // The submit path's call count is taken before and after, so the test shows a title of
        // only spaces is refused before any request is sent.
        long before = calls("/blem/qsubmit");
        // Called directly, skipping the submit button and whatever enables it.
        ask.uploadImagesThenSubmit();
        idle(300);
        assertEquals("标题不能为空", toast());
        assertEquals(before, calls("/blem/qsubmit"));
    }

    @Test
    public void aQuestionRefusedAfterItsPictureWasSentGoesThroughOnceFixed() throws Exception {
        signIn();
        OnlineAnswerActivity qa = launch(OnlineAnswerActivity.class);
        AskQuesFragment ask = page(qa, AskQuesFragment.class);
        waitFor("projects and question types", () -> calls("/login/p_list") > 0 && calls("/blem/qstatus") > 0);
        idle(300);
        pickFirst(ask.projectType);
        pickFirst(ask.linQuesType);
        // The pickers are filled first so that the blank title is the only thing wrong; this
        // picture has a compress path only.
        ask.edTitle.setText("  ");
        ask.edDesc.setText("合并报表如何抵销");
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "q2.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[] {(byte) 0xff, (byte) 0xd8, 6, (byte) 0xff, (byte) 0xd9});
        }
        LocalMedia m = new LocalMedia();
        m.setCompressPath(photo.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(m);
        ask.onActivityResult(188, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        // The first call must be refused for the title; after the title is set, a second call on
        // the same fragment must still submit.
        ask.uploadImagesThenSubmit();
        waitForToast("标题不能为空");
        ask.edTitle.setText("内部交易");
        later();
        ask.uploadImagesThenSubmit();
        waitForToast("提交成功");
    }
}
