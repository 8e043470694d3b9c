// Stand-in for the app's remote backend (used by the tests and the start command; not the real service):
// the routes of exercises, the quiz page, past papers, records, collected and wrong questions, the QR login.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Papers (chapters type 2, past exams type 1, mock papers type 3) and their questions come from topic-data.json.
 * What a student does lives here, per stu_id: the answers given, the wrong and collected questions, the exam log.
 * The quiz page (topic-quiz.html on topic.quizsite.example) lists questions under /q/list, grades them under
 * /q/submit and collects them under /q/collect (the app lists their subjects: t_subject_list). A PC asks
 * /loginnew/qr_login_uuid for the QR code's text and polls /loginnew/qr_login_check; the app scans (qr_login_scan)
 * and confirms (person/qr_login_cfmd).
 */
final class TopicRoutes {
    static final String SCHOOL = "student.api.school.example";
    static final String BANK = "student.api.example";
    static final String QUIZ = "topic.quizsite.example";

    /** One exam-log entry: a paper handed in. */
    static final class Log {
        int id;
        int n_id;
        int at;
        Map<Integer, String> answers = new LinkedHashMap<Integer, String>();
    }

    /** A PC's QR login: issued, then scanned and confirmed by a student. */
    static final class Qr {
        long issued;
        int scannedBy;
        boolean confirmed;
        String token;
    }

    private final State state;
    private final JsonObject data;
    private final Map<Integer, Map<Integer, Boolean>> answered = new HashMap<Integer, Map<Integer, Boolean>>();
    private final Map<Integer, Set<Integer>> wrong = new HashMap<Integer, Set<Integer>>();
    private final Map<Integer, Set<Integer>> collected = new HashMap<Integer, Set<Integer>>();
    private final Map<Integer, List<Log>> logs = new HashMap<Integer, List<Log>>();
    private final Map<String, Qr> qrs = new HashMap<String, Qr>();
    private int nextLog = 1;

    private TopicRoutes(State state, JsonObject data) {
        this.state = state;
        this.data = data;
    }

    interface UserRoute {
        Api.Reply answer(Api.Req req, State.User u);
    }

    static void register(Api api, State state) {
        final TopicRoutes t;
        try {
            t = new TopicRoutes(state, State.json("topic-data.json"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // The chapter list (TopicFragment) and the past/mock paper list (PreviousPastActivity).
        t.on(api, SCHOOL + "/newtopic/t_list", t::papers);
        t.on(api, BANK + "/newtopic/t_list", t::papers);
        t.on(api, BANK + "/newtopic/t_s_typeReList", t::chapterTypes);
        t.on(api, BANK + "/newtopic/t_type_num", t::paperTypes);
        t.on(api, BANK + "/newtopic/h_study", t::statistics);
        t.on(api, BANK + "/newtopic/t_examlog", t::examLog);
        t.on(api, BANK + "/newtopic/t_clist", (req, u) -> t.bank(req, t.collected(u)));
        t.on(api, BANK + "/newtopic/t_elist", (req, u) -> t.bank(req, t.wrong(u)));
        t.on(api, SCHOOL + "/newtopic/t_subject_list", t::collectedSubjects);

        api.on(QUIZ + "/", req -> Api.Reply.file("text/html; charset=utf-8", page()));
        t.on(api, QUIZ + "/q/list", t::quizList);
        t.on(api, QUIZ + "/q/submit", t::quizSubmit);
        t.on(api, QUIZ + "/q/collect", t::quizCollect);

        api.on(SCHOOL + "/loginnew/qr_login_uuid", req -> t.qrIssue());
        api.on(SCHOOL + "/loginnew/qr_login_check", t::qrCheck);
        t.on(api, SCHOOL + "/loginnew/qr_login_scan", t::qrScan);
        t.on(api, SCHOOL + "/person/qr_login_cfmd", t::qrConfirm);
    }

    /** A route for a signed-in student: the token from Authorization, else (the quiz page) the "token" field. */
    private void on(Api api, String path, UserRoute route) {
        api.on(path, req -> {
            String token = req.token() != null ? req.token() : req.param("token");
            synchronized (state) {
                State.User u = state.user(token);
                if (u == null) return Api.Reply.forCaller(Routes.signedOut());
                synchronized (this) {
                    return route.answer(req, u);
                }
            }
        });
    }

    // ---- catalogue ----

    private List<JsonObject> papers() {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : data.getAsJsonArray("papers")) out.add(e.getAsJsonObject());
        return out;
    }

    private JsonObject paper(int nId) {
        for (JsonObject p : papers()) if (p.get("n_id").getAsInt() == nId) return p;
        return null;
    }

    private static List<JsonObject> questions(JsonObject paper) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : paper.getAsJsonArray("questions")) out.add(e.getAsJsonObject());
        return out;
    }

    private JsonObject paperOf(int questionId) {
        for (JsonObject p : papers()) {
            for (JsonObject q : questions(p)) if (q.get("id").getAsInt() == questionId) return p;
        }
        return null;
    }

    private String typeName(int sTypeRe) {
        for (JsonElement e : data.getAsJsonArray("question_types")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("s_type_re").getAsInt() == sTypeRe) return t.get("name").getAsString();
        }
        return "";
    }

    private static int num(Api.Req req, String name, int otherwise) {
        String v = req.param(name);
        if (v == null || v.trim().isEmpty()) return otherwise;
        int n = Routes.parseInt(v);
        return n < 0 && !v.trim().equals("-1") ? otherwise : n;
    }

    // ---- per-student state ----

    private Map<Integer, Boolean> answered(State.User u) {
        Map<Integer, Boolean> m = answered.get(u.stu_id);
        if (m == null) answered.put(u.stu_id, m = new HashMap<Integer, Boolean>());
        return m;
    }

    private Set<Integer> wrong(State.User u) {
        Set<Integer> s = wrong.get(u.stu_id);
        if (s == null) wrong.put(u.stu_id, s = new LinkedHashSet<Integer>());
        return s;
    }

    private Set<Integer> collected(State.User u) {
        Set<Integer> s = collected.get(u.stu_id);
        if (s == null) collected.put(u.stu_id, s = new LinkedHashSet<Integer>());
        return s;
    }

    private List<Log> logs(State.User u) {
        List<Log> l = logs.get(u.stu_id);
        if (l == null) logs.put(u.stu_id, l = new ArrayList<Log>());
        return l;
    }

    // ---- the app's lists ----

    /** Papers of a subject and type, a page of pnum; t_hasdo = questions answered, owndo = times handed in. */
    private Api.Reply papers(Api.Req req, State.User u) {
        int sid = num(req, "sid", -1);
        int type = num(req, "type_id", -1);
        int page = Math.max(1, num(req, "page", 1));
        int pnum = Math.max(1, num(req, "pnum", 15));
        List<JsonObject> match = new ArrayList<JsonObject>();
        for (JsonObject p : papers()) {
            if (p.get("sid").getAsInt() == sid && p.get("type_id").getAsInt() == type) match.add(p);
        }
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * pnum; i < Math.min(match.size(), page * pnum); i++) {
            JsonObject p = match.get(i);
            int done = 0;
            for (JsonObject q : questions(p)) if (answered(u).containsKey(q.get("id").getAsInt())) done++;
            int handedIn = 0;
            for (Log l : logs(u)) if (l.n_id == p.get("n_id").getAsInt()) handedIn++;
            JsonObject row = new JsonObject();
            row.add("n_id", p.get("n_id"));
            row.add("n_type", p.get("type_id"));
            row.add("n_name", p.get("n_name"));
            row.addProperty("t_sum", questions(p).size());
            row.addProperty("t_hasdo", done);
            row.addProperty("owndo", handedIn);
            rows.add(row);
        }
        JsonObject d = new JsonObject();
        d.addProperty("total", match.size());
        d.add("tp_list", rows);
        return ok(d);
    }

    /** The question types a chapter holds. */
    private Api.Reply chapterTypes(Api.Req req, State.User u) {
        JsonObject p = paper(num(req, "tq_id", 0));
        if (p == null) return Api.Reply.forCaller(Routes.head(1, "章节不存在"));
        Set<Integer> types = new LinkedHashSet<Integer>();
        for (JsonObject q : questions(p)) types.add(q.get("s_type_re").getAsInt());
        JsonArray out = new JsonArray();
        for (int t : types) {
            JsonObject o = new JsonObject();
            o.addProperty("name", typeName(t));
            o.addProperty("s_type_re", t);
            out.add(o);
        }
        return ok(out);
    }

    /** A paper's time (minutes) and its count of questions per type. */
    private Api.Reply paperTypes(Api.Req req, State.User u) {
        JsonObject p = paper(num(req, "n_id", 0));
        if (p == null) return Api.Reply.forCaller(Routes.head(1, "试卷不存在"));
        Map<Integer, Integer> counts = new LinkedHashMap<Integer, Integer>();
        for (JsonObject q : questions(p)) {
            int t = q.get("s_type_re").getAsInt();
            counts.put(t, counts.containsKey(t) ? counts.get(t) + 1 : 1);
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<Integer, Integer> e : counts.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("name", typeName(e.getKey()));
            o.addProperty("num", e.getValue());
            list.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("do_at", p.get("do_at"));
        d.add("tq_Type_list", list);
        return ok(d);
    }

    /** Questions of the subject: all, answered, now wrong. */
    private Api.Reply statistics(Api.Req req, State.User u) {
        int sid = num(req, "sid", -1);
        int all = 0, done = 0, err = 0;
        for (JsonObject p : papers()) {
            if (p.get("sid").getAsInt() != sid) continue;
            for (JsonObject q : questions(p)) {
                int id = q.get("id").getAsInt();
                all++;
                if (answered(u).containsKey(id)) done++;
                if (wrong(u).contains(id)) err++;
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("all", all);
        d.addProperty("do", done);
        d.addProperty("err", err);
        return ok(d);
    }

    /** The student's handed-in papers of a subject, newest first; type_id 0 = every type. */
    private Api.Reply examLog(Api.Req req, State.User u) {
        int sid = num(req, "sid", -1);
        int type = num(req, "type_id", 0);
        int page = Math.max(1, num(req, "page", 1));
        int pnum = Math.max(1, num(req, "pnum", 15));
        List<Log> match = new ArrayList<Log>();
        List<Log> mine = logs(u);
        for (int i = mine.size() - 1; i >= 0; i--) {
            JsonObject p = paper(mine.get(i).n_id);
            if (p.get("sid").getAsInt() != sid) continue;
            if (type != 0 && p.get("type_id").getAsInt() != type) continue;
            match.add(mine.get(i));
        }
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * pnum; i < Math.min(match.size(), page * pnum); i++) {
            Log l = match.get(i);
            JsonObject p = paper(l.n_id);
            JsonObject row = new JsonObject();
            row.addProperty("id", l.id);
            row.add("type_id", p.get("type_id"));
            row.addProperty("at", l.at);
            row.add("sname", p.get("n_name"));
            rows.add(row);
        }
        JsonObject d = new JsonObject();
        d.addProperty("total", match.size());
        d.add("t_tnlog_list", rows);
        return ok(d);
    }

    /** Collected or wrong questions of a subject: counts in past (o_total) and mock (th_total) papers, chapters. */
    private Api.Reply bank(Api.Req req, Set<Integer> ids) {
        int sid = num(req, "sid", -1);
        int past = 0, mock = 0;
        JsonArray chapters = new JsonArray();
        for (JsonObject p : papers()) {
            if (p.get("sid").getAsInt() != sid) continue;
            int n = 0;
            for (JsonObject q : questions(p)) if (ids.contains(q.get("id").getAsInt())) n++;
            int type = p.get("type_id").getAsInt();
            if (type == 1) past += n;
            if (type == 3) mock += n;
            if (type == 2 && n > 0) {
                JsonObject c = new JsonObject();
                c.add("sq_id", p.get("n_id"));
                c.add("name", p.get("n_name"));
                c.addProperty("total", n);
                chapters.add(c);
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("o_total", past);
        d.addProperty("th_total", mock);
        d.add("sq_list", chapters);
        return ok(d);
    }

    /** The subjects holding the student's collected questions, in catalogue order. */
    private Api.Reply collectedSubjects(Api.Req req, State.User u) {
        Set<Integer> sids = new LinkedHashSet<Integer>();
        for (int id : collected(u)) sids.add(paperOf(id).get("sid").getAsInt());
        JsonArray out = new JsonArray();
        for (JsonObject p : state.projects()) {
            for (JsonElement e : p.getAsJsonArray("subjects")) {
                JsonObject s = e.getAsJsonObject();
                if (!sids.contains(s.get("s_id").getAsInt())) continue;
                JsonObject item = new JsonObject();
                item.add("s_id", s.get("s_id"));
                item.add("s_pid", p.get("id"));
                item.add("s_name", s.get("s_name"));
                out.add(item);
            }
        }
        return ok(out);
    }

    // ---- the quiz page ----

    private static byte[] page() {
        try (InputStream in = TopicRoutes.class.getResourceAsStream("/standin/topic-quiz.html")) {
            if (in != null) {
                java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                return out.toByteArray();
            }
            return Files.readAllBytes(new File("stubs/standin/topic-quiz.html").toPath());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The questions the page asks for. t_dotype 1: a paper (tq_id, else n_id) filtered by s_type ("[..]", -1 =
     * every type) and is_do (1 answered before, 2 not yet); 2 / 3: the collected / wrong questions of subject sid,
     * of chapter tq_id or else of the papers of type "type"; 4: the paper handed in as log tq_id, with the answers.
     */
    private Api.Reply quizList(Api.Req req, State.User u) {
        int doType = num(req, "t_dotype", 0);
        int tqId = num(req, "tq_id", 0);
        Log log = null;
        List<JsonObject> picked = new ArrayList<JsonObject>();
        String title;
        if (doType == 1) {
            JsonObject p = paper(tqId > 0 ? tqId : num(req, "n_id", 0));
            if (p == null) return Api.Reply.forCaller(Routes.head(1, "试卷不存在"));
            title = p.get("n_name").getAsString();
            Set<Integer> types = new LinkedHashSet<Integer>();
            String sType = req.param("s_type");
            if (sType != null) {
                for (String s : sType.replace("[", "").replace("]", "").split(",")) {
                    if (!s.trim().isEmpty()) types.add(Routes.parseInt(s));
                }
            }
            int isDo = num(req, "is_do", 0);
            for (JsonObject q : questions(p)) {
                boolean done = answered(u).containsKey(q.get("id").getAsInt());
                if (!types.isEmpty() && !types.contains(-1) && !types.contains(q.get("s_type_re").getAsInt())) continue;
                if (isDo == 1 && !done || isDo == 2 && done) continue;
                picked.add(q);
            }
        } else if (doType == 2 || doType == 3) {
            Set<Integer> ids = doType == 2 ? collected(u) : wrong(u);
            int sid = num(req, "sid", -1);
            int type = num(req, "type", 0);
            title = doType == 2 ? "收藏试题" : "错题重做";
            for (JsonObject p : papers()) {
                if (p.get("sid").getAsInt() != sid) continue;
                if (tqId > 0 ? p.get("n_id").getAsInt() != tqId : p.get("type_id").getAsInt() != type) continue;
                for (JsonObject q : questions(p)) if (ids.contains(q.get("id").getAsInt())) picked.add(q);
            }
        } else if (doType == 4) {
            for (Log l : logs(u)) if (l.id == tqId) log = l;
            if (log == null) return Api.Reply.forCaller(Routes.head(1, "记录不存在"));
            JsonObject p = paper(log.n_id);
            title = p.get("n_name").getAsString();
            picked.addAll(questions(p));
        } else {
            return Api.Reply.forCaller(Routes.head(1, "参数错误"));
        }
        JsonArray out = new JsonArray();
        for (JsonObject q : picked) {
            int id = q.get("id").getAsInt();
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.add("s_type_re", q.get("s_type_re"));
            o.addProperty("type_name", typeName(q.get("s_type_re").getAsInt()));
            o.add("title", q.get("title"));
            o.add("options", q.get("options"));
            o.addProperty("collected", collected(u).contains(id));
            if (log != null) {
                o.addProperty("given", log.answers.containsKey(id) ? log.answers.get(id) : "");
                o.add("answer", q.get("answer"));
            }
            out.add(o);
        }
        JsonObject d = new JsonObject();
        d.addProperty("title", title);
        d.addProperty("review", log != null);
        d.add("questions", out);
        return ok(d);
    }

    /**
     * Grades the answers ({"question id": "letters"}): each counts as answered, a wrong one joins the wrong
     * questions, a right one leaves them. A paper done as such (t_dotype 1) is written to the exam log.
     */
    private Api.Reply quizSubmit(Api.Req req, State.User u) {
        String raw = req.param("answers");
        if (raw == null) return Api.Reply.forCaller(Routes.head(1, "没有作答"));
        JsonObject given = JsonParser.parseString(raw).getAsJsonObject();
        Log log = new Log();
        int right = 0;
        JsonArray results = new JsonArray();
        for (Map.Entry<String, JsonElement> e : given.entrySet()) {
            int id = Routes.parseInt(e.getKey());
            JsonObject p = paperOf(id);
            if (p == null) continue;
            JsonObject q = null;
            for (JsonObject x : questions(p)) if (x.get("id").getAsInt() == id) q = x;
            String answer = e.getValue().getAsString();
            boolean correct = q.get("answer").getAsString().equals(answer);
            answered(u).put(id, correct);
            if (correct) {
                wrong(u).remove(id);
                right++;
            } else {
                wrong(u).add(id);
            }
            log.answers.put(id, answer);
            log.n_id = p.get("n_id").getAsInt();
            JsonObject r = new JsonObject();
            r.addProperty("id", id);
            r.addProperty("correct", correct);
            r.add("answer", q.get("answer"));
            results.add(r);
        }
        JsonObject d = new JsonObject();
        if (num(req, "t_dotype", 0) == 1 && !log.answers.isEmpty()) {
            log.id = nextLog++;
            log.at = (int) (System.currentTimeMillis() / 1000);
            logs(u).add(log);
            d.addProperty("log_id", log.id);
        }
        d.addProperty("right", right);
        d.addProperty("total", results.size());
        d.add("results", results);
        return ok(d);
    }

    /** Collects (on=1) or drops (on=0) a question. */
    private Api.Reply quizCollect(Api.Req req, State.User u) {
        int id = num(req, "id", 0);
        if (paperOf(id) == null) return Api.Reply.forCaller(Routes.head(1, "试题不存在"));
        if (num(req, "on", 1) == 1) collected(u).add(id);
        else collected(u).remove(id);
        JsonObject d = new JsonObject();
        d.addProperty("collected", collected(u).contains(id));
        return ok(d);
    }

    // ---- QR login on a PC ----

    private synchronized Api.Reply qrIssue() {
        byte[] b = new byte[12];
        new java.security.SecureRandom().nextBytes(b);
        StringBuilder uuid = new StringBuilder("YXL2");
        for (byte x : b) uuid.append(String.format("%02x", x & 0xff));
        Qr qr = new Qr();
        qr.issued = System.currentTimeMillis();
        qrs.put(uuid.toString(), qr);
        JsonObject o = Routes.head(0, "");
        o.addProperty("data", uuid.toString());
        return Api.Reply.ok(o);
    }

    private boolean expired(Qr qr) {
        return qr == null
                || System.currentTimeMillis() - qr.issued > data.get("qr_login_seconds").getAsLong() * 1000;
    }

    /** The PC's poll: err 0 with the new token once confirmed, 2 while waiting, 3 when expired. */
    private synchronized Api.Reply qrCheck(Api.Req req) {
        Qr qr = qrs.get(req.param("uuid"));
        if (qr != null && qr.confirmed) {
            JsonObject o = Routes.head(0, "登录成功");
            o.addProperty("data", qr.token);
            return Api.Reply.ok(o);
        }
        if (expired(qr)) return Api.Reply.ok(Routes.head(3, "二维码已过期"));
        return Api.Reply.ok(Routes.head(2, qr.scannedBy == 0 ? "等待扫码" : "等待确认"));
    }

    /** The app's scan: err 0 (scanned; repeatable by the same student), 3 expired or unknown, 5 already used. */
    private Api.Reply qrScan(Api.Req req, State.User u) {
        Qr qr = qrs.get(req.param("uuid"));
        if (qr != null && qr.confirmed) return Api.Reply.forCaller(Routes.head(5, "二维码已使用"));
        if (expired(qr)) return Api.Reply.forCaller(Routes.head(3, "二维码已过期"));
        if (qr.scannedBy != 0 && qr.scannedBy != u.stu_id) return Api.Reply.forCaller(Routes.head(5, "二维码已被扫描"));
        qr.scannedBy = u.stu_id;
        JsonObject o = Routes.head(0, "扫码成功");
        o.addProperty("data", "");
        return Api.Reply.forCaller(o);
    }

    /** The app's confirmation: signs the PC in as the student who scanned. */
    private Api.Reply qrConfirm(Api.Req req, State.User u) {
        Qr qr = qrs.get(req.param("uuid"));
        if (qr != null && qr.confirmed) return Api.Reply.forCaller(Routes.head(5, "二维码已使用"));
        if (expired(qr) || qr.scannedBy != u.stu_id) return Api.Reply.forCaller(Routes.head(3, "二维码已过期"));
        qr.confirmed = true;
        qr.token = state.newToken(u);
        JsonObject o = Routes.head(0, "登录成功");
        o.addProperty("data", "");
        return Api.Reply.forCaller(o);
    }

    private static Api.Reply ok(JsonElement d) {
        JsonObject o = Routes.head(0, "");
        o.add("data", d);
        return Api.Reply.forCaller(o);
    }
}
