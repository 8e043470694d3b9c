/*
 * Robolectric tests that walk through the question-bank screens. Each test builds an activity with
 * the extras its caller would send, waits for text that comes from the server's replies, taps a
 * row or button, and then checks the activity that follow reports and that activity's extras.
 * Before any check, the screen has to be laid out, because rows exist only after measuring.
 * markLog runs before every test and records the current length of the server log. asked uses that
 * mark so it only matches requests the current test caused. The chapter list is hosted in
 * GlobalActivity and opened with type 1.
 */
package com.ixvoria.jy.layout.doexeces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import com.ixvoria.jy.JobTest;
import com.ixvoria.jy.R;
import com.ixvoria.jy.base.Constants;
import com.ixvoria.jy.layout.GlobalActivity;

import app.util.ViewUtils;

/** The question bank: chapter practice, past and mock papers, the paper introduction. */
public class TopicJobTest extends JobTest {

    /**
     * The intent is explicit and built on the Robolectric application context, so no calling
     * activity is needed to launch the screen.
     */
    static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /** Lays the screen out so that list rows exist. */
    static void layout(Activity a) {
        // The decor view is measured at a fixed 1080 by 1920 with EXACTLY specs and then laid out
        // at those bounds. A RecyclerView binds no rows until it has a size, so without this
        // clickRow and texts would find no rows.
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        idle(100);
    }

    /** Waits for a text on the (laid out) screen. */
    static void waitForText(Activity a, String text) {
        // The label names both the text and the activity so that a timeout says what was awaited.
        // The condition runs a new layout on every check, because rows added after a server reply
        // only become views after another layout pass.
        waitFor("\"" + text + "\" on " + a.getClass().getSimpleName(), () -> {
            layout(a);
            return texts(a).contains(text);
        });
    }

    /** The first view under root showing exactly this text. */
    static View withText(View root, String text) {
        // This is a depth-first, pre-order search. A view matches only when it is a TextView, its
        // whole text equals the argument, and its own visibility flag is VISIBLE; a partial string
        // such as "第二章" never matches a longer title. The method returns null when nothing
        // matches, including for a leaf view that is not a TextView.
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())
                && root.getVisibility() == View.VISIBLE) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = withText(g.getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Clicks the list row (or grid cell) that shows the text. */
    static void clickRow(RecyclerView list, String text) {
        // Only the list's attached children are scanned, which means only rows the last layout
        // created, and the click goes to the row's root view rather than to the matching TextView.
        // When no row matches, the failure message lists every text in the list.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) {
                tap(list.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no row \"" + text + "\" in " + texts(list));
    }

    /** A user's tap, a while after the last one (the app drops taps less than a second apart). */
    static void tap(View v) {
        // With lastClickTime at 0, the time since the last click is the whole clock reading, which
        // is far more than a second, so the app's debounce lets this click through.
        ViewUtils.lastClickTime = 0;
        v.performClick();
    }

    /**
     * This holds the server log length at the start of the running test. It is static because
     * asked is static, and markLog sets it again before each test.
     */
    private static int seen;

    @Before
    public void markLog() {
        seen = server.log().size();
    }

    /** Whether the stand-in got such a request during this test. */
    static boolean asked(String pathAndQuery) {
        java.util.List<String> log = server.log();
        // Math.min keeps subList within bounds if the log is now shorter than the mark; a start
        // index past the size would throw IndexOutOfBoundsException. The match is a plain
        // substring test, so a path without a host matches a request to any host.
        for (String line : log.subList(Math.min(seen, log.size()), log.size())) {
            if (line.contains(pathAndQuery)) return true;
        }
        return false;
    }

    @Test
    public void chapterListOpensTheChapterPractice() {
        signIn();
        // A projectId of "1" comes back as the p_id extra checked below, and mParam1 "11" comes
        // back as s_id.
        sp().putString(Constants.projectId, "1");
        GlobalActivity host = launch(GlobalActivity.class,
                intent(GlobalActivity.class).putExtra("type", 1).putExtra("mParam1", "11"));
        waitForText(host, "第一章 会计概述");
        assertTrue(texts(host).contains("共3道"));
        assertTrue(asked("student.api.school.example/newtopic/t_list?"));
        clickRow(host.findViewById(R.id.data_question_bank), "第二章 会计要素");
        Activity practice = follow(host);
        assertEquals(ChapterPracticeActivity.class, practice.getClass());
        // 202 is the n_id attached to the tapped row, which shows that the practice screen gets
        // the id of the row that was tapped and not of the first row.
        assertEquals(202, practice.getIntent().getIntExtra("n_id", 0));
        assertEquals("11", practice.getIntent().getStringExtra("s_id"));
        assertEquals("1", practice.getIntent().getStringExtra("p_id"));
    }

    @Test
    public void chapterListIsForStudentsOnlyAndSendsASignedOutUserToLogin() {
        signIn();
        // An is_stu value of "2" produces the students-only notice, and the list request is never
        // sent.
        sp().putString("is_stu", "2");
        GlobalActivity host = launch(GlobalActivity.class,
                intent(GlobalActivity.class).putExtra("type", 1).putExtra("mParam1", "11"));
        waitForText(host, "题库仅对学员开放");
        assertFalse(asked("/newtopic/t_list"));

        sp().putString("is_stu", "1");
        // The student flag is now set but the token is invalid, so the second launch is expected
        // to move on to the login screen. It is checked by class name only.
        sp().putString(Constants.token, "not-a-token");
        GlobalActivity again = launch(GlobalActivity.class,
                intent(GlobalActivity.class).putExtra("type", 1).putExtra("mParam1", "11"));
        Activity next = follow(again);
        assertEquals("com.ixvoria.jy.layout.login.LoginActivity", next.getClass().getName());
    }

    @Test
    public void pickedTypesAndFilterGoToTheQuestionPage() {
        signIn();
        ChapterPracticeActivity practice = launch(ChapterPracticeActivity.class,
                intent(ChapterPracticeActivity.class).putExtra("s_id", "11").putExtra("p_id", "1")
                        .putExtra("n_id", 201).putExtra("n_name", "第一章 会计概述"));
        waitForText(practice, "判断题");
        assertTrue(texts(practice).contains("第一章 会计概述"));
        assertTrue(texts(practice).contains("单选题"));
        // A type is ticked in the type grid and a filter is picked in the second list before
        // submitting. The picked type arrives in s_type as a bracketed list string "[3]", and the
        // filter arrives as is_do 1.
        clickRow(practice.findViewById(R.id.type_re), "判断题");
        clickRow(practice.findViewById(R.id.recycleview), "已学");
        tap(practice.findViewById(R.id.submit));
        Activity ex = follow(practice);
        assertEquals(DoExActivity.class, ex.getClass());
        Intent i = ex.getIntent();
        assertEquals("[3]", i.getStringExtra("s_type"));
        assertEquals(1, i.getIntExtra("is_do", -1));
        assertEquals(201, i.getIntExtra("tq_id", 0));
        // Chapter practice sends tag 1, while the paper introduction in the last test sends tag 2.
        assertEquals(1, i.getIntExtra("tag", 0));
        // After starting the question page, the practice screen finishes itself.
        assertTrue(practice.isFinishing());
    }

    @Test
    public void unknownChapterStillOffersEveryType() {
        signIn();
        // Only n_id 999 and a name are passed here, with no subject or project extras.
        ChapterPracticeActivity practice = launch(ChapterPracticeActivity.class,
                intent(ChapterPracticeActivity.class).putExtra("n_id", 999).putExtra("n_name", "x"));
        // getTextOfLatestToast returns null before any toast has been shown, so the literal's
        // equals is called on the literal and not on the result.
        waitFor("the server's message", () -> "章节不存在".equals(
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        layout(practice);
        // Even after the error toast, the type grid has an adapter holding exactly one item.
        assertEquals(1, ((RecyclerView) practice.findViewById(R.id.type_re)).getAdapter().getItemCount());
    }

    @Test
    public void pastPapersListOpensThePaperIntroduction() {
        signIn();
        sp().putString(Constants.projectId, "1");
        // type is passed here as the String "1", but the introduction receives it as the int 1, so
        // the list converts it when starting the next screen.
        PreviousPastActivity list = launch(PreviousPastActivity.class, intent(PreviousPastActivity.class)
                .putExtra("type", "1").putExtra("sid", "11").putExtra("sname", "会计实务"));
        waitForText(list, "2023年会计实务真题");
        assertTrue(texts(list).contains("历年真题"));
        clickRow(list.findViewById(R.id.data_question_bank), "2023年会计实务真题");
        Activity intro = follow(list);
        assertEquals(PaperIntroduceActivity.class, intro.getClass());
        assertEquals(101, intro.getIntent().getIntExtra("n_id", 0));
        assertEquals(1, intro.getIntent().getIntExtra("type", 0));
        // typename carries the heading "历年真题" that the list displayed.
        assertEquals("历年真题", intro.getIntent().getStringExtra("typename"));
    }

    @Test
    public void mockPapersOfASubjectWithoutAnyShowTheEmptyState() {
        signIn();
        PreviousPastActivity list = launch(PreviousPastActivity.class, intent(PreviousPastActivity.class)
                .putExtra("type", "3").putExtra("sid", "22").putExtra("sname", "证券投资基金"));
        // The test first waits for the list request so that the empty-state text below is checked
        // after a reply has been requested.
        waitFor("the list reply", () -> asked("/newtopic/t_list?"));
        waitForText(list, "暂时没有模拟试题");
        // net_lin must be visible as well as the text.
        assertEquals(View.VISIBLE, list.findViewById(R.id.net_lin).getVisibility());
    }

    @Test
    public void paperIntroductionStartsTheTimedExam() {
        signIn();
        // projectName supplies the first part of the breadcrumb. The parts joined by hyphens are
        // projectName "会计", sname "会计实务", typename "历年真题" and name, giving
        // "会计-会计实务-历年真题-2023年会计实务真题".
        sp().putString(Constants.projectName, "会计");
        PaperIntroduceActivity intro = launch(PaperIntroduceActivity.class, intent(PaperIntroduceActivity.class)
                .putExtra("n_id", 101).putExtra("type", 1).putExtra("typename", "历年真题")
                .putExtra("name", "2023年会计实务真题").putExtra("sid", "11").putExtra("sname", "会计实务")
                .putExtra("pid", "1"));
        waitForText(intro, "考试时长150分钟");
        assertTrue(texts(intro).contains("会计-会计实务-历年真题-2023年会计实务真题"));
        assertTrue(texts(intro).contains("多选题"));
        tap(intro.findViewById(R.id.data_text_paper_btn));
        Activity ex = follow(intro);
        assertEquals(DoExActivity.class, ex.getClass());
        // do_at is the exam length in seconds, derived from the 150 minutes shown: 150 × 60 =
        // 9000.
        assertEquals(150 * 60, ex.getIntent().getIntExtra("do_at", 0));
        assertEquals(101, ex.getIntent().getIntExtra("n_id", 0));
        assertEquals(2, ex.getIntent().getIntExtra("tag", 0));
        assertTrue(intro.isFinishing());
    }
}
