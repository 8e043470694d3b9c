// Stand-in for the app's remote backend (used by the tests and the start command; not the real service):
// the routes of course lists, lessons, live lessons, collections, study records and handouts. The catalogue
// comes from course-data.json; each student's records, collections and live bookings are kept here.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class CourseRoutes {
    static final String LEARNING = "api.learning.example";
    static final String STUDENT_HTTPS = "student.api.example";

    /** One study record (a "cord"): who watched which lesson, how far, and when. */
    static final class Record {
        int id;
        int stuId;
        int cid;          // lesson id (play_id or live_id)
        int classId;      // the class (s_id) the lesson belongs to
        int typ;          // 1 recorded, 2 live replay
        String url = "";
        String name = "";
        int lectureAt;    // seconds watched
        int totalAt;      // seconds in all
        int dur;          // seconds of this session
        long at;          // epoch seconds
        int years;
    }

    private final State state;
    private final JsonObject data;
    private final long started = System.currentTimeMillis() / 1000;
    private final List<Record> records = new ArrayList<Record>();
    private final Map<Integer, Set<Integer>> collections = new LinkedHashMap<Integer, Set<Integer>>();
    private final Map<Integer, Set<Integer>> bookings = new LinkedHashMap<Integer, Set<Integer>>();
    private int nextRecordId = 1;

    private CourseRoutes(State state, JsonObject data) {
        this.state = state;
        this.data = data;
        for (JsonElement e : data.getAsJsonArray("records")) {
            JsonObject r = e.getAsJsonObject();
            JsonObject lesson = lesson(r.get("cid").getAsInt());
            addRecord(r.get("stu_id").getAsInt(), lesson, r.get("lecture_at").getAsInt(),
                    r.get("total_at").getAsInt(), r.get("dur").getAsInt(), started - r.get("ago").getAsLong());
        }
        for (JsonElement e : data.getAsJsonArray("collections")) {
            JsonObject c = e.getAsJsonObject();
            collected(c.get("stu_id").getAsInt()).add(c.get("play_id").getAsInt());
        }
    }

    static void register(Api api, State state) {
        try {
            new CourseRoutes(state, State.json("course-data.json")).routes(api);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void routes(Api api) {
        for (String host : new String[] {Routes.STUDENT, LEARNING}) {
            api.on(host + "/person/c_list", req -> signed(req, u -> projects(u)));
            api.on(host + "/newclass/analyse", req -> signed(req, this::analyse));
        }
        api.on(LEARNING + "/newclass/est_add", req -> signed(req, this::estAdd));
        api.on(LEARNING + "/newclass/c_course", req -> signed(req, u -> classes(u, req.param("s_id"))));
        api.on(Routes.STUDENT + "/newclass/enable", req -> signed(req, u -> enable(u, req.param("s_id"))));
        for (String host : new String[] {Routes.STUDENT, LEARNING}) {
            api.on(host + "/newclass/new_class", req -> signed(req, u -> lessons(u, req)));
        }
        api.on(Routes.STUDENT + "/newclass/live_notice", req -> signed(req, u -> notices(u, req.param("s_id"))));
        api.on(LEARNING + "/newclass/to_order", req -> signed(req, u -> book(u, req.param("id"))));
        api.on(Routes.STUDENT + "/newclass/record_list", req -> signed(req, u -> history(u, req, false)));
        api.on(Routes.STUDENT + "/newclass/record_orbit", req -> signed(req, u -> history(u, req, true)));
        api.on(STUDENT_HTTPS + "/newclass/new_record", req -> signed(req, u -> record(u, req)));
        api.on(Routes.STUDENT + "/person/coll_class_list", req -> signed(req, this::collectedClasses));
        api.on(Routes.STUDENT + "/person/co_list", req -> signed(req, u -> collectedList(u, req.param("course_id"))));
        api.on(STUDENT_HTTPS + "/person/co_add", req -> signed(req, u -> collect(u, req.param("play_id"))));
        api.on(STUDENT_HTTPS + "/person/co_del", req -> signed(req, u -> uncollect(u, req)));
        api.on(STUDENT_HTTPS + "/person/co_del/", req -> signed(req, u -> uncollect(u, req)));
        api.on(STUDENT_HTTPS + "/newclass/new_handout", req -> signed(req, u -> handouts(req)));
        api.on(Routes.STUDENT + "/handout/file", req -> handoutFile(req.param("r_id")));
    }

    private interface Answer {
        JsonObject answer(State.User u);
    }

    /** Answers for the caller of a known token, else the signed-out reply. */
    private Api.Reply signed(Api.Req req, Answer answer) {
        synchronized (state) {
            State.User u = state.user(req.token());
            if (u == null) return Api.Reply.forCaller(Routes.signedOut());
            synchronized (this) {
                return Api.Reply.forCaller(answer.answer(u));
            }
        }
    }

    // ---- catalogue ----

    private List<JsonObject> all(String name) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : data.getAsJsonArray(name)) out.add(e.getAsJsonObject().deepCopy());
        return out;
    }

    private JsonObject byId(String list, String key, int id) {
        for (JsonObject o : all(list)) if (o.get(key).getAsInt() == id) return o;
        return null;
    }

    private JsonObject classOf(int id) {
        return byId("classes", "s_id", id);
    }

    /** A recorded lesson or a live lesson, with "typ" 1 or 2. */
    private JsonObject lesson(int id) {
        JsonObject l = byId("lessons", "play_id", id);
        if (l != null) {
            l.addProperty("typ", 1);
            l.addProperty("id", id);
            l.addProperty("name", l.get("play_name").getAsString());
            l.addProperty("url", l.get("play_replay_id").getAsString());
            l.addProperty("total", l.get("play_duration").getAsInt());
            return l;
        }
        l = byId("lives", "live_id", id);
        if (l == null) return null;
        l.addProperty("typ", 2);
        l.addProperty("id", id);
        l.addProperty("name", l.get("live_courseware").getAsString());
        l.addProperty("url", l.get("live_revideo_id").getAsString());
        l.addProperty("total", l.get("duration").getAsInt());
        return l;
    }

    /** The subject a class belongs to, as {s_id, s_name, project}. */
    private JsonObject subjectOf(int subjectId) {
        for (JsonObject p : state.projects()) {
            for (JsonElement s : p.getAsJsonArray("subjects")) {
                JsonObject o = s.getAsJsonObject();
                if (o.get("s_id").getAsInt() == subjectId) {
                    o.add("project", p.get("id"));
                    o.add("project_name", p.get("name"));
                    return o;
                }
            }
        }
        return null;
    }

    private Set<Integer> enrolledProjects(State.User u) {
        Set<Integer> out = new HashSet<Integer>();
        JsonObject enrolled = data.getAsJsonObject("enrolled");
        if (enrolled.has(String.valueOf(u.stu_id))) {
            for (JsonElement e : enrolled.getAsJsonArray(String.valueOf(u.stu_id))) out.add(e.getAsInt());
        }
        return out;
    }

    private boolean mayWatch(State.User u, JsonObject cls) {
        JsonObject subject = cls == null ? null : subjectOf(cls.get("s_pid").getAsInt());
        return subject != null && enrolledProjects(u).contains(subject.get("project").getAsInt());
    }

    private JsonObject projects(State.User u) {
        Set<Integer> mine = enrolledProjects(u);
        JsonArray list = new JsonArray();
        for (JsonObject p : state.projects()) {
            if (!mine.contains(p.get("id").getAsInt())) continue;
            JsonObject item = new JsonObject();
            item.add("id", p.get("id"));
            item.add("name", p.get("name"));
            item.add("exam_at", p.get("exam_at"));
            JsonArray subjects = new JsonArray();
            for (JsonElement s : p.getAsJsonArray("subjects")) {
                JsonObject so = s.getAsJsonObject().deepCopy();
                so.add("s_pid", p.get("id"));
                subjects.add(so);
            }
            item.add("subject_list", subjects);
            list.add(item);
        }
        JsonObject o = Routes.head(0, "");
        o.addProperty("error_code", 0);
        o.add("data", list);
        return o;
    }

    private JsonObject classes(State.User u, String subjectId) {
        int sid = Routes.parseInt(subjectId == null ? "" : subjectId);
        JsonObject subject = subjectOf(sid);
        if (subject == null) return Routes.head(1, "科目不存在");
        JsonArray list = new JsonArray();
        if (enrolledProjects(u).contains(subject.get("project").getAsInt())) {
            for (JsonObject c : all("classes")) {
                if (c.get("s_pid").getAsInt() != sid) continue;
                c.addProperty("count", lessonsOf(c.get("s_id").getAsInt()).size());
                c.addProperty("pid", subject.get("project").getAsInt());
                list.add(c);
            }
        }
        JsonObject o = Routes.head(0, "");
        o.add("data", page(list, 1, list.size()));
        // data1: the last lesson watched in this subject, with its class (s_name) and subject (ss_name)
        JsonArray data1 = new JsonArray();
        Record last = null;
        for (Record r : records) {
            JsonObject c = classOf(r.classId);
            if (r.stuId == u.stu_id && c != null && c.get("s_pid").getAsInt() == sid && (last == null || r.at >= last.at)) {
                last = r;
            }
        }
        if (last != null) data1.add(cord(last));
        o.add("data1", data1);
        return o;
    }

    private List<JsonObject> lessonsOf(int classId) {
        JsonObject c = classOf(classId);
        List<JsonObject> out = new ArrayList<JsonObject>();
        if (c == null) return out;
        boolean live = c.get("s_typ").getAsInt() == 2;
        for (JsonObject l : all(live ? "lives" : "lessons")) {
            if (l.get("class").getAsInt() == classId) out.add(lesson(l.get(live ? "live_id" : "play_id").getAsInt()));
        }
        out.sort(Comparator.comparingInt(l -> l.get(live ? "live_sort" : "play_sort").getAsInt()));
        return out;
    }

    private JsonObject enable(State.User u, String classId) {
        JsonObject c = classOf(Routes.parseInt(classId == null ? "" : classId));
        if (c == null) return Routes.head(2, "课程不存在");
        if (!mayWatch(u, c)) return Routes.head(1, "您还没有购买该课程");
        return Routes.head(0, "");
    }

    // ---- lessons of a class ----

    private long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** 0 live now, 1 not started, 2 ended and the replay is being made, 3 replay ready. */
    private int liveState(JsonObject live) {
        long start = started + live.get("start").getAsLong();
        long end = start + live.get("duration").getAsLong();
        long t = now();
        if (t < start) return 1;
        if (t < end) return 0;
        return live.get("live_revideo_id").getAsString().isEmpty() ? 2 : 3;
    }

    /** [{lecture_at, total_at}] of the caller's last record of the lesson, or []. */
    private JsonArray rect(State.User u, int lessonId) {
        Record last = null;
        for (Record r : records) if (r.stuId == u.stu_id && r.cid == lessonId && (last == null || r.at >= last.at)) last = r;
        JsonArray out = new JsonArray();
        if (last != null) {
            JsonObject o = new JsonObject();
            o.addProperty("lecture_at", last.lectureAt);
            o.addProperty("total_at", String.valueOf(last.totalAt));
            out.add(o);
        }
        return out;
    }

    private JsonObject lessonRow(State.User u, JsonObject l, JsonObject cls) {
        int id = l.get("id").getAsInt();
        JsonObject row = new JsonObject();
        int coll = collected(u.stu_id).contains(id) ? 1 : 2;
        if (l.get("typ").getAsInt() == 1) {
            for (String k : new String[] {"play_id", "play_sort", "play_name", "play_instructor", "play_duration",
                    "play_replay_id", "play_audition"}) {
                row.add(k, l.get(k));
            }
            row.addProperty("play_sid", cls.get("s_id").getAsInt());
            row.addProperty("play_pid", cls.get("s_pid").getAsInt());
            row.addProperty("play_at", started);
            row.addProperty("live_platform", 1);
            row.addProperty("live_status", 1);
        } else {
            long start = started + l.get("start").getAsLong();
            int duration = l.get("duration").getAsInt();
            for (String k : new String[] {"live_id", "live_sort", "live_courseware", "live_instructor",
                    "live_revideo_id", "live_viewurl", "cla_url"}) {
                row.add(k, l.get(k));
            }
            row.addProperty("live_s_id", cls.get("s_id").getAsInt());
            row.addProperty("live_sid", cls.get("s_pid").getAsInt());
            row.addProperty("live_at", start);
            row.addProperty("live_lat", start);
            row.addProperty("live_eat", start + duration);
            row.addProperty("live_duration", duration);
            row.addProperty("live_states", liveState(l));
            row.addProperty("live_platform", 1);
            row.addProperty("is_msg", booked(u.stu_id).contains(id) ? 1 : 2);
            row.addProperty("years", cls.get("s_year").getAsInt());
        }
        row.addProperty("is_coll", coll);
        row.addProperty("s_year", cls.get("s_year").getAsInt());
        row.addProperty("s_cover_url", cls.get("s_cover_url").getAsString());
        row.addProperty("s_class_url", cls.get("s_class_url").getAsString());
        row.add("rect", rect(u, id));
        return row;
    }

    /** typ 1: the recorded lessons of class s_id; otherwise its live lessons that have ended. */
    private JsonObject lessons(State.User u, Api.Req req) {
        JsonObject cls = classOf(Routes.parseInt(String.valueOf(req.param("s_id"))));
        if (cls == null) return Routes.head(1, "课程不存在");
        if (!mayWatch(u, cls)) return Routes.head(1, "您还没有购买该课程");
        boolean recorded = "1".equals(req.param("typ"));
        if (recorded != (cls.get("s_typ").getAsInt() == 1)) return Routes.head(1, "课程类型不符");
        JsonArray list = new JsonArray();
        for (JsonObject l : lessonsOf(cls.get("s_id").getAsInt())) {
            if (!recorded && liveState(l) < 2) continue;
            list.add(lessonRow(u, l, cls));
        }
        JsonObject o = Routes.head(0, "");
        o.add("data", paged(list, req));
        return o;
    }

    /** Live lessons of class s_id that are on now or still to come, with the caller's bookings. */
    private JsonObject notices(State.User u, String classId) {
        JsonObject cls = classOf(Routes.parseInt(String.valueOf(classId)));
        if (cls == null || cls.get("s_typ").getAsInt() != 2) return Routes.head(1, "课程不存在");
        JsonArray list = new JsonArray();
        if (mayWatch(u, cls)) {
            for (JsonObject l : lessonsOf(cls.get("s_id").getAsInt())) {
                if (liveState(l) < 2) list.add(lessonRow(u, l, cls));
            }
        }
        JsonObject o = Routes.head(0, "");
        o.add("data", page(list, 1, list.size()));
        return o;
    }

    private JsonObject book(State.User u, String liveId) {
        JsonObject l = lesson(Routes.parseInt(String.valueOf(liveId)));
        if (l == null || l.get("typ").getAsInt() != 2) return Routes.head(1, "直播不存在");
        if (liveState(l) != 1) return Routes.head(1, "该直播不可预约");
        if (!booked(u.stu_id).add(l.get("id").getAsInt())) return Routes.head(1, "您已预约过该直播");
        return Routes.head(0, "预约成功，开播前将提醒您");
    }

    private Set<Integer> booked(int stuId) {
        return bookings.computeIfAbsent(stuId, k -> new HashSet<Integer>());
    }

    // ---- paging ----

    private static JsonObject paged(JsonArray all, Api.Req req) {
        String page = req.param("page");
        if (page == null) return page(all, 1, all.size());
        String count = req.param("count");
        return page(all, Math.max(1, Routes.parseInt(page)), count == null ? 10 : Math.max(1, Routes.parseInt(count)));
    }

    private static JsonObject page(JsonArray all, int page, int count) {
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * count; i < all.size() && i < page * count; i++) list.add(all.get(i));
        JsonObject d = new JsonObject();
        d.addProperty("total", all.size());
        d.addProperty("count", count);
        d.addProperty("page", page);
        d.addProperty("rules", 1);
        d.addProperty("collation", 1);
        d.add("list", list);
        return d;
    }

    // ---- study records ----

    private Record addRecord(int stuId, JsonObject lesson, int lectureAt, int totalAt, int dur, long at) {
        Record r = new Record();
        r.id = nextRecordId++;
        r.stuId = stuId;
        r.cid = lesson.get("id").getAsInt();
        r.classId = lesson.get("class").getAsInt();
        r.typ = lesson.get("typ").getAsInt();
        r.url = lesson.get("url").getAsString();
        r.name = lesson.get("name").getAsString();
        r.lectureAt = lectureAt;
        r.totalAt = totalAt;
        r.dur = dur;
        r.at = at;
        JsonObject c = classOf(r.classId);
        r.years = c == null ? 0 : c.get("s_year").getAsInt();
        records.add(r);
        return r;
    }

    private JsonObject cord(Record r) {
        JsonObject c = classOf(r.classId);
        JsonObject subject = subjectOf(c.get("s_pid").getAsInt());
        JsonObject o = new JsonObject();
        o.addProperty("cord_id", r.id);
        o.addProperty("cord_uid", r.stuId);
        o.addProperty("cord_cid", r.cid);
        o.addProperty("cord_cc_id", r.cid);
        o.addProperty("cord_s_id", r.classId);
        o.addProperty("cord_sid", c.get("s_pid").getAsInt());
        o.addProperty("cord_typ", r.typ);
        o.addProperty("cord_url", r.url);
        o.addProperty("cord_name", r.name);
        o.addProperty("cord_lecture_at", r.lectureAt);
        o.addProperty("cord_total_at", r.totalAt);
        o.addProperty("cord_study_at", r.at);
        o.addProperty("cord_at", r.at);
        o.addProperty("cord_dur", r.dur);
        o.addProperty("cord_lec_count", lessonsOf(r.classId).size());
        o.addProperty("cord_sign", 1);
        o.addProperty("cord_years", r.years);
        o.addProperty("kc_name", c.get("s_name").getAsString());
        o.addProperty("km_name", subject.get("s_name").getAsString());
        o.addProperty("s_id", r.classId);
        o.addProperty("ss_id", subject.get("s_id").getAsInt());
        JsonArray sName = new JsonArray();
        JsonObject cn = new JsonObject();
        cn.addProperty("s_id", r.classId);
        cn.addProperty("s_name", c.get("s_name").getAsString());
        sName.add(cn);
        o.add("s_name", sName);
        JsonArray ssName = new JsonArray();
        JsonObject sn = new JsonObject();
        sn.add("s_id", subject.get("s_id"));
        sn.add("s_name", subject.get("s_name"));
        ssName.add(sn);
        o.add("ss_name", ssName);
        return o;
    }

    /** History: the caller's last record of each lesson, newest first; track: every record, newest first. */
    private JsonObject history(State.User u, Api.Req req, boolean track) {
        List<Record> mine = new ArrayList<Record>();
        for (Record r : records) if (r.stuId == u.stu_id) mine.add(r);
        mine.sort((a, b) -> Long.compare(b.at, a.at));
        JsonArray list = new JsonArray();
        Set<Integer> seen = new HashSet<Integer>();
        for (Record r : mine) if (track || seen.add(r.cid)) list.add(cord(r));
        JsonObject o = Routes.head(0, "");
        o.add("data", paged(list, req));
        return o;
    }

    private JsonObject record(State.User u, Api.Req req) {
        JsonObject lesson = lesson(Routes.parseInt(String.valueOf(req.param("cid"))));
        if (lesson == null) return Routes.head(1, "课程不存在");
        int lectureAt = Math.max(0, Routes.parseInt(String.valueOf(req.param("lecture_at"))));
        int totalAt = Math.max(0, Routes.parseInt(String.valueOf(req.param("total_at"))));
        int dur = Math.max(0, Routes.parseInt(String.valueOf(req.param("dur"))));
        addRecord(u.stu_id, lesson, lectureAt, totalAt, dur, now());
        JsonObject o = Routes.head(0, "记录成功");
        o.addProperty("data", "");
        return o;
    }

    private static LocalDate day(long epochSeconds) {
        return java.time.Instant.ofEpochSecond(epochSeconds).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /** count = minutes in all, day_co = days studied, eo_day = minutes per study day. */
    private JsonObject analyse(State.User u) {
        int minutes = 0;
        Set<LocalDate> days = new HashSet<LocalDate>();
        for (Record r : records) {
            if (r.stuId != u.stu_id) continue;
            minutes += r.dur;
            days.add(day(r.at));
        }
        minutes /= 60;
        JsonObject o = Routes.head(0, "");
        o.addProperty("count", minutes);
        o.addProperty("day_co", days.size());
        o.addProperty("eo_day", days.isEmpty() ? 0 : minutes / days.size());
        return o;
    }

    /** data = the number of days in a row, up to today, on which the caller studied. */
    private JsonObject estAdd(State.User u) {
        Set<LocalDate> days = new HashSet<LocalDate>();
        for (Record r : records) if (r.stuId == u.stu_id) days.add(day(r.at));
        int n = 0;
        for (LocalDate d = day(now()); days.contains(d); d = d.minusDays(1)) n++;
        JsonObject o = Routes.head(0, "");
        o.addProperty("data", String.valueOf(n));
        return o;
    }

    // ---- collections ----

    private Set<Integer> collected(int stuId) {
        return collections.computeIfAbsent(stuId, k -> new java.util.LinkedHashSet<Integer>());
    }

    /** The classes of the caller's collected lessons, grouped by project; a class's id opens its lessons (co_list). */
    private JsonObject collectedClasses(State.User u) {
        Set<Integer> classIds = new java.util.LinkedHashSet<Integer>();
        for (int id : collected(u.stu_id)) {
            JsonObject l = lesson(id);
            if (l != null) classIds.add(l.get("class").getAsInt());
        }
        JsonArray groups = new JsonArray();
        for (JsonObject p : state.projects()) {
            JsonArray classes = new JsonArray();
            for (int id : classIds) {
                JsonObject c = classOf(id);
                JsonObject subject = subjectOf(c.get("s_pid").getAsInt());
                if (subject == null || !subject.get("project").equals(p.get("id"))) continue;
                JsonObject item = new JsonObject();
                item.addProperty("id", id);
                item.add("name", c.get("s_name"));
                item.add("year", c.get("s_year"));
                item.add("s_class_url", c.get("s_class_url"));
                classes.add(item);
            }
            if (classes.size() == 0) continue;
            JsonObject g = new JsonObject();
            g.add("name", p.get("name"));
            g.add("id", p.get("id"));
            g.add("coll_class_list", classes);
            groups.add(g);
        }
        JsonObject o = Routes.head(0, "");
        o.add("data", groups);
        return o;
    }

    /** The caller's collected lessons of class course_id. */
    private JsonObject collectedList(State.User u, String classId) {
        int cid = Routes.parseInt(String.valueOf(classId));
        JsonArray list = new JsonArray();
        for (int id : collected(u.stu_id)) {
            JsonObject l = lesson(id);
            if (l == null || l.get("class").getAsInt() != cid) continue;
            JsonObject row = new JsonObject();
            row.addProperty("coll_name", l.get("name").getAsString());
            row.addProperty("coll_sid", id);
            row.addProperty("type", l.get("typ").getAsInt());
            row.addProperty("kc_id", cid);
            row.addProperty("coll_url", l.get("url").getAsString());
            JsonArray rect = rect(u, id);
            row.addProperty("coll_lecture_at", rect.size() == 0 ? 0 : rect.get(0).getAsJsonObject().get("lecture_at").getAsInt());
            list.add(row);
        }
        JsonObject o = Routes.head(0, "");
        o.add("data", list);
        return o;
    }

    private JsonObject collect(State.User u, String lessonId) {
        JsonObject l = lesson(Routes.parseInt(String.valueOf(lessonId)));
        if (l == null) return Routes.head(1, "课程不存在");
        collected(u.stu_id).add(l.get("id").getAsInt());
        return Routes.head(0, "收藏成功");
    }

    /** Removes every s_id given (the parameter may repeat); ids not collected are passed over. */
    private JsonObject uncollect(State.User u, Api.Req req) {
        String query = req.rawQuery == null ? "" : req.rawQuery;
        for (String pair : query.split("&")) {
            if (pair.startsWith("s_id=")) collected(u.stu_id).remove(Routes.parseInt(pair.substring(5)));
        }
        return Routes.head(0, "删除成功");
    }

    // ---- handouts ----

    private JsonObject handouts(Api.Req req) {
        int classId = Routes.parseInt(String.valueOf(req.param("sid")));
        JsonObject cls = classOf(classId);
        JsonArray all = new JsonArray();
        for (JsonObject h : all("handouts")) {
            if (h.get("class").getAsInt() != classId) continue;
            h.remove("class");
            h.addProperty("r_url", "http://" + Routes.STUDENT + "/handout/file?r_id=" + h.get("r_id").getAsInt());
            h.addProperty("r_sid", classId);
            h.addProperty("r_format", 1);
            h.addProperty("r_type", 1);
            h.addProperty("s_id", classId);
            h.addProperty("s_name", cls.get("s_name").getAsString());
            h.addProperty("s_year", cls.get("s_year").getAsInt());
            all.add(h);
        }
        JsonObject o = Routes.head(0, "");
        o.add("data", paged(all, req));
        return o;
    }

    /** The handout as a one-page PDF naming it. */
    private Api.Reply handoutFile(String id) {
        JsonObject h = byId("handouts", "r_id", Routes.parseInt(String.valueOf(id)));
        if (h == null) return Api.Reply.error(404, "no such handout");
        return Api.Reply.file("application/pdf", pdf("Handout " + h.get("r_id").getAsInt()));
    }

    static byte[] pdf(String text) {
        String content = "BT /F1 18 Tf 72 720 Td (" + text + ") Tj ET";
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"
        };
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = b.length();
            b.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = b.length();
        b.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) b.append(String.format("%010d 00000 n \n", off));
        b.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return b.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
