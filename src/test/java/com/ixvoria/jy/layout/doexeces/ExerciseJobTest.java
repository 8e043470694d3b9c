/*
 * Tests the quiz WebView screen, the exercise record, the collected-question bank and the
 * wrong-question bank. page() posts form fields to the quiz site the way the page's script does,
 * checks that err is 0 and returns the data object. Tests use it both to set up server state
 * (handIn, collecting) and to replay the query the app built, to see what the page would receive.
 * chooseSubject writes the project and subject the record screen reads from preferences. tapGroup
 * finds a view by its text and taps its clickable ancestor. Several tests then use follow to reach
 * the started screen and read its intent extras.
 */
package com.ixvoria.jy.layout.doexeces;

import static com.ixvoria.jy.layout.doexeces.TopicJobTest.intent;
import static com.ixvoria.jy.layout.doexeces.TopicJobTest.layout;
import static com.ixvoria.jy.layout.doexeces.TopicJobTest.tap;
import static com.ixvoria.jy.layout.doexeces.TopicJobTest.waitForText;
import static com.ixvoria.jy.layout.doexeces.TopicJobTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import com.ixvoria.jy.JobTest;
import com.ixvoria.jy.R;
import com.ixvoria.jy.base.Constants;
import com.ixvoria.jy.bean.course.CourseProlistBean;
import com.ixvoria.jy.layout.GlobalActivity;
import com.ixvoria.jy.layout.home.StudentAllProjectActivity;
import com.ixvoria.jy.layout.my.MyTeacherActivity;

/** Answering on the quiz page, the exercise record, the collected and the wrong questions. */
public class ExerciseJobTest extends JobTest {

    /** What the quiz page sends to its site (form POST), as its script does; the reply's data. */
    public static JSONObject page(String path, String... fields) throws Exception {
        // fields alternate name and value, so an odd count throws ArrayIndexOutOfBoundsException.
        // Only values are URL-encoded; for example ("token", "a b") gives token=a+b.
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            if (form.length() > 0) form.append('&');
            form.append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("https://topic.quizsite.example" + path).openConnection();
        // Enabling output makes HttpURLConnection send the request as a POST.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            // Copies 4096-byte chunks until read returns -1 at end of stream.
            for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
        }
        JSONObject reply = JSON.parseObject(new String(body.toByteArray(), StandardCharsets.UTF_8));
        // The whole reply is the failure message, so the server's error text shows.
        assertEquals(reply.toJSONString(), 0, reply.getIntValue("err"));
        return reply.getJSONObject("data");
    }

    /** Hands in answers on the quiz page ({"question id": "letters"}) for a paper done as such. */
    static void handIn(String token, String answers) throws Exception {
        // Sends t_dotype 1 with the answers.
        page("/q/submit", "token", token, "t_dotype", "1", "answers", answers);
    }

    static void chooseSubject(String projectId, String subjectId, String subjectName) {
        // Stores a one-project list holding one subject. The ids go in unquoted, so they must be
        // numeric strings; chooseSubject("1", "11", "会计实务") gives project 1 with subject 11.
        sp().putString(Constants.projectId, projectId);
        sp().putString(Constants.PROJECTLIST, "[{\"id\":" + projectId + ",\"name\":\"p\",\"subject_list\":[{\"s_id\":"
                + subjectId + ",\"s_name\":\"" + subjectName + "\",\"s_pid\":" + projectId + "}]}]");
    }

    /** Taps the bank's group (or chapter row) showing the text: its clickable frame. */
    static void tapGroup(Activity a, String text) {
        // Lays out first so the text views exist, and again after the tap so newly shown rows can
        // be found.
        layout(a);
        View v = withText(a.getWindow().getDecorView(), text);
        assertTrue("no \"" + text + "\" in " + texts(a), v != null);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        tap(v);
        layout(a);
    }

    @Test
    public void questionPageGetsTheChoiceAndAnswersTheBridge() throws Exception {
        String token = signIn();
        DoExActivity ex = launch(DoExActivity.class, intent(DoExActivity.class)
                .putExtra("s_type", "[3]").putExtra("is_do", 2).putExtra("type", 2).putExtra("tq_id", 201)
                .putExtra("t_dotype", 1).putExtra("tag", 1).putExtra("do_at", 0).putExtra("style", 1)
                .putExtra("h_type", 4).putExtra("s_id", "11").putExtra("p_id", "1"));
        // The shadow exposes the loaded URL, the evaluated JavaScript and the registered
        // interfaces; nothing is actually loaded.
        ShadowWebView web = shadowOf(ex.webView);
        String url = web.getLastLoadedUrl();
        assertEquals("https://topic.quizsite.example/?handSetInfo=0&token=" + token
                + "&t_dotype=1&is_do=2&type=2&tq_id=201&s_type=[3]&do_at=0&style=1&pid=1&sid=11&n_id=0", url);
        // the page asks its site for what the URL names: the chapter's one true/false question
        JSONObject listed = page("/q/list", url.substring(url.indexOf('?') + 1).split("[&=]", -1));
        assertEquals(1, listed.getJSONArray("questions").size());
        assertEquals(2013, listed.getJSONArray("questions").getJSONObject(0).getIntValue("id"));

        // Since Robolectric loads no page, onPageFinished is called by hand. It makes the screen
        // evaluate getDataByAndroid with its parameters as JSON.
        web.getWebViewClient().onPageFinished(ex.webView, url);
        String js = web.getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("javascript:getDataByAndroid({") && js.endsWith("})"));
        // Keeps the text between the first parenthesis and the closing one, which is the JSON
        // object.
        JSONObject params = JSON.parseObject(js.substring(js.indexOf('(') + 1, js.length() - 1));
        assertEquals(201, params.getIntValue("tq_id"));
        assertEquals("[3]", params.getString("s_type"));
        assertEquals(token, params.getString("token"));

        DoExActivity.JsBridge bridge = (DoExActivity.JsBridge) web.getJavascriptInterface("jsInterface");
        // The name field picks the action: askTeacher starts MyTeacherActivity, error shows the
        // error layout, and back finishes the screen.
        bridge.nativeShare("{\"name\":\"askTeacher\",\"type\":0}");
        assertEquals(MyTeacherActivity.class.getName(),
                shadowOf(ex).getNextStartedActivity().getComponent().getClassName());
        bridge.nativeShare("{\"name\":\"error\",\"type\":0}");
        idle(100);
        assertEquals(View.VISIBLE, ex.errorLayout.getVisibility());
        assertTrue(texts(ex).contains("数据加载失败"));
        // Loads a blank page first, so that the retry tap reloading the original URL can be seen.
        ex.webView.loadUrl("about:blank");
        tap(ex.retry);
        assertEquals(url, web.getLastLoadedUrl());
        assertEquals(View.GONE, ex.errorLayout.getVisibility());
        bridge.nativeShare("{\"name\":\"back\",\"type\":0}");
        assertTrue(ex.isFinishing());
    }

    @Test
    public void recordShowsStatisticsAndReopensAHandedInPaper() throws Exception {
        String token = signIn();
        // Answers 3 questions of the 10 in the paper, so the record shows 3 done and 3/10 as 30%.
        handIn(token, "{\"1011\":\"B\",\"1012\":\"A\",\"1013\":\"A\"}");
        chooseSubject("1", "11", "会计实务");
        DoRecodeActivity record = launch(DoRecodeActivity.class);
        waitForText(record, "2023年会计实务真题");
        assertEquals("10", record.textAll.getText().toString());
        assertEquals("3", record.textDo.getText().toString());
        assertEquals("1", record.textErr.getText().toString());
        assertEquals("30%", record.progressViewCircle.getText().toString());
        tapGroup(record, "2023年会计实务真题");
        Activity ex = follow(record);
        assertEquals(DoExActivity.class, ex.getClass());
        // The paper, reopened from the record, comes with t_dotype 4.
        assertEquals(4, ex.getIntent().getIntExtra("t_dotype", 0));
        String url = shadowOf(((DoExActivity) ex).webView).getLastLoadedUrl();
        JSONObject review = page("/q/list", url.substring(url.indexOf('?') + 1).split("[&=]", -1));
        assertEquals(3, review.getJSONArray("questions").size());
        // The question at index 1 is checked against the A handed in.
        assertEquals("A", review.getJSONArray("questions").getJSONObject(1).getString("given"));
    }

    @Test
    public void recordOfASubjectWithoutPapersDoneIsEmpty() {
        signIn();
        chooseSubject("2", "21", "金融市场基础知识");
        DoRecodeActivity record = launch(DoRecodeActivity.class);
        waitForText(record, "还没有做题记录哦～");
        assertEquals("0", record.textDo.getText().toString());
        // The total is 1 even though nothing has been answered.
        assertEquals("1", record.textAll.getText().toString());
    }

    @Test
    public void anotherChosenSubjectReloadsTheRecord() {
        signIn();
        chooseSubject("1", "12", "经济法");
        DoRecodeActivity record = launch(DoRecodeActivity.class);
        waitFor("the first subject's statistics", () -> "1".equals(record.textAll.getText().toString()));
        tap(record.tvDoRecode);
        Intent pick = shadowOf(record).getNextStartedActivity();
        assertEquals(StudentAllProjectActivity.class.getName(), pick.getComponent().getClassName());
        // The picker receives the current subject, 12, as old_select_sid.
        assertEquals("12", pick.getStringExtra("old_select_sid"));
        java.util.ArrayList<CourseProlistBean.DataBean> chosen = new java.util.ArrayList<>();
        chosen.add(new com.google.gson.Gson().fromJson("{\"id\":1,\"name\":\"会计\",\"subject_list\":"
                + "[{\"s_id\":11,\"s_name\":\"会计实务\",\"s_pid\":1}]}", CourseProlistBean.DataBean.class));
        // Returns result code 201 with the chosen projects under "result". The record then reloads
        // for subject 11, whose total is 10.
        shadowOf(record).receiveResult(pick, 201, new Intent().putExtra("result", chosen));
        waitFor("the chosen subject's statistics", () -> "10".equals(record.textAll.getText().toString()));
        assertEquals("会计实务", record.tvDoRecode.getText().toString());
    }

    @Test
    public void collectedQuestionsOpenByPaperTypeAndByChapter() throws Exception {
        String token = signIn();
        // Collects one question in each of two groups. Only those groups are listed and the
        // mock-paper group is absent.
        page("/q/collect", "token", token, "id", "1011", "on", "1");
        page("/q/collect", "token", token, "id", "2011", "on", "1");
        sp().putString(Constants.projectId, "1");
        DoCollActivity coll = launch(DoCollActivity.class,
                intent(DoCollActivity.class).putExtra("sid", "11").putExtra("s_name", "会计实务"));
        waitForText(coll, "章节练习");
        assertTrue(texts(coll).contains("历年真题"));
        assertTrue(!texts(coll).contains("模拟试题"));

        tapGroup(coll, "历年真题");
        Intent past = shadowOf(coll).getNextStartedActivity();
        // The past-paper group opens with t_dotype 2 and type 1.
        assertEquals(2, past.getIntExtra("t_dotype", 0));
        assertEquals(1, past.getIntExtra("type", 0));

        tapGroup(coll, "章节练习");
        waitForText(coll, "第一章 会计概述");
        assertTrue(texts(coll).contains("共1题"));
        tapGroup(coll, "第一章 会计概述");
        Activity ex = follow(coll);
        assertEquals(201, ex.getIntent().getIntExtra("tq_id", 0));
        assertEquals(2, ex.getIntent().getIntExtra("type", 0));
        assertEquals("11", ex.getIntent().getStringExtra("s_id"));

        // Checks that a chapter row still opens with type 2 after another group was tapped while
        // the chapters stayed expanded.
        tapGroup(coll, "历年真题");   // another group tapped while the chapters stay open
        // Removes the past-paper intent, so the next lookup returns the chapter's.
        shadowOf(coll).getNextStartedActivity();
        tapGroup(coll, "第一章 会计概述");
        assertEquals(2, shadowOf(coll).getNextStartedActivity().getIntExtra("type", 0));
    }

    @Test
    public void noCollectedQuestionsShowTheEmptyState() {
        signIn();
        DoCollActivity coll = launch(DoCollActivity.class,
                intent(DoCollActivity.class).putExtra("sid", "22").putExtra("s_name", "证券投资基金"));
        waitForText(coll, "还没有收藏试题哦～");
    }

    @Test
    public void wrongQuestionsOfAChapterOpenForRedoing() throws Exception {
        String token = signIn();
        // One handed-in answer gives chapter 211 a wrong question to redo.
        handIn(token, "{\"2111\":\"A\"}");
        sp().putString(Constants.projectId, "1");
        GlobalActivity host = launch(GlobalActivity.class,
                intent(GlobalActivity.class).putExtra("type", 2).putExtra("mParam1", "12"));
        waitForText(host, "章节练习");
        assertTrue(texts(host).contains("错题本"));
        tapGroup(host, "章节练习");
        waitForText(host, "第一章 总论");
        tapGroup(host, "第一章 总论");
        Activity ex = follow(host);
        // Redoing wrong questions opens with t_dotype 3.
        assertEquals(3, ex.getIntent().getIntExtra("t_dotype", 0));
        assertEquals(211, ex.getIntent().getIntExtra("tq_id", 0));
    }

    @Test
    public void wrongBankIsForStudentsAndEmptyWithoutMistakes() {
        signIn();
        GlobalActivity host = launch(GlobalActivity.class,
                intent(GlobalActivity.class).putExtra("type", 2).putExtra("mParam1", "22"));
        waitForText(host, "还没有错题记录哦～");

        // Setting is_stu to 2 turns the next screen's bank into the students-only notice.
        sp().putString("is_stu", "2");
        GlobalActivity visitor = launch(GlobalActivity.class,
                intent(GlobalActivity.class).putExtra("type", 2).putExtra("mParam1", "11"));
        waitForText(visitor, "仅对学员开放");
    }
}
