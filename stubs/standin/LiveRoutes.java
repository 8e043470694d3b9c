// Stand-in for the app's remote backend (used by the tests and the start command; not the real service):
// the routes of open classes, live rooms and past classes. The catalogue (rooms, live courses, their
// lessons) comes from live-data.json; a lesson's times are counted from the stand-in's start, and its state
// from the time of the request: 1 upcoming, 0 live, then 3 once its replay exists, else 2 (replay being made).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class LiveRoutes {
    static final String LIVE = "api.learning.example";

    private final State state;
    private final JsonObject data;
    private final long start = System.currentTimeMillis() / 1000;
    /** Per student (stu_id): the live courses bought, the lessons reserved. */
    private final Map<Integer, Set<Integer>> enrolled = new HashMap<Integer, Set<Integer>>();
    private final Map<Integer, Set<Integer>> reserved = new HashMap<Integer, Set<Integer>>();

    private LiveRoutes(State state, JsonObject data) {
        this.state = state;
        this.data = data;
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("enrolled").entrySet()) {
            Set<Integer> ids = new HashSet<Integer>();
            for (JsonElement id : e.getValue().getAsJsonArray()) ids.add(id.getAsInt());
            enrolled.put(Integer.parseInt(e.getKey()), ids);
        }
    }

    static void register(Api api, State state) {
        final LiveRoutes live;
        try {
            live = new LiveRoutes(state, State.json("live-data.json"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }

        // rule 1: upcoming and live open classes of the projects in pid, earliest first.
        api.on(LIVE + "/newclass/open_class", req -> live.signedIn(req, u -> {
            Set<Integer> pids = ids(req.param("pid"));
            return live.page(req, live.lessons(u, l -> l.pub && pids.contains(l.pid) && l.state() <= 1, false));
        }));

        // rule 2: past open classes of the projects in pid, newest first.
        api.on(LIVE + "/newclass/review", req -> live.signedIn(req, u -> {
            Set<Integer> pids = ids(req.param("pid"));
            return live.page(req, live.lessons(u, l -> l.pub && pids.contains(l.pid) && l.state() >= 2, true));
        }));

        // The live notices: upcoming and live lessons of the classes the student bought.
        api.on(LIVE + "/newclass/live_not", req -> live.signedIn(req, u ->
                live.page(req, live.lessons(u, l -> live.owns(u, l) && l.state() <= 1, false))));

        // The open classes' lessons are booked here; the course area's own live lessons (registered before) keep theirs.
        Api.Route courseBooking = api.route(LIVE + "/newclass/to_order");
        api.on(LIVE + "/newclass/to_order", req -> {
            Lesson l = live.lesson(Routes.parseInt(req.param("id") == null ? "" : req.param("id")));
            if (l == null && courseBooking != null) return courseBooking.answer(req);
            return live.signedIn(req, u -> {
                if (l == null || !(l.pub || live.owns(u, l))) return Routes.head(1, "直播不存在");
                if (l.state() != 1) return Routes.head(1, "直播已开始，无需预约");
                Set<Integer> mine = live.reserved.computeIfAbsent(u.stu_id, k -> new HashSet<Integer>());
                if (!mine.add(l.id)) return Routes.head(1, "您已预约过该直播");
                return Routes.head(0, "预约成功");
            });
        });

        // The live SDK's room login: the room must exist and the viewer's id and token must be the room's.
        api.on(LIVE + "/newclass/live_login", req -> {
            JsonObject room = live.room(req.param("roomid"));
            if (room == null) return Api.Reply.ok(Routes.head(1, "登录失败：直播间不存在"));
            if (!room.get("userid").getAsString().equals(req.param("userid"))
                    || !room.get("viewertoken").getAsString().equals(req.param("viewertoken"))) {
                return Api.Reply.ok(Routes.head(1, "登录失败：观看账号或密码错误"));
            }
            JsonObject r = new JsonObject();
            r.add("id", room.get("id"));
            r.add("name", room.get("name"));
            JsonObject v = new JsonObject();
            v.addProperty("id", req.param("userid"));
            v.addProperty("name", req.param("viewername") == null ? "" : req.param("viewername"));
            JsonObject d = new JsonObject();
            d.add("room", r);
            d.add("viewer", v);
            JsonObject o = Routes.head(0, "");
            o.add("data", d);
            return Api.Reply.ok(o);
        });

        // The past lessons of one live course (s_id), in course order: the replay playlist.
        api.on(Routes.STUDENT + "/newclass/review_s", req -> live.signedIn(req, u -> live.courseLessons(req, u)));

        // The replays of the classes the student bought, newest first.
        api.on(Routes.STUDENT + "/newclass/playback", req -> live.signedIn(req, u ->
                live.page(req, live.lessons(u, l -> live.owns(u, l) && l.state() >= 2, true))));

        // The classes the student bought, by subject, with their count of replays.
        api.on(Routes.STUDENT + "/newclass/curr_back", req -> live.signedIn(req, u -> live.coursesBySubject(u)));

        // typ 2 of a live course kept here: its past lessons; other courses are the course area's (registered before).
        for (String host : new String[] {LIVE, Routes.STUDENT}) {
            Api.Route courses = api.route(host + "/newclass/new_class");
            api.on(host + "/newclass/new_class", req -> {
                if (!"2".equals(req.param("typ")) || !live.hasCourse(req.param("s_id"))) {
                    return courses != null ? courses.answer(req) : Api.Reply.ok(Routes.head(1, "该课程没有直播课次"));
                }
                return live.signedIn(req, u -> live.courseLessons(req, u));
            });
        }
    }

    // ---- catalogue ----

    /** One lesson of the catalogue, with its course's fields. */
    final class Lesson {
        int id;
        int course;
        int pid;
        int sid;
        int year;
        boolean pub;
        String title;
        String teacher;
        String courseName;
        String courseUrl;
        long lat;
        long eat;
        String room;
        String video;
        int platform;

        int state() {
            long now = System.currentTimeMillis() / 1000;
            if (now < lat) return 1;
            if (now < eat) return 0;
            return video == null ? 2 : 3;
        }
    }

    interface Filter {
        boolean keep(Lesson l);
    }

    interface Answer {
        JsonObject answer(State.User u);
    }

    /** Answers for a known token, else the signed-out reply. */
    private Api.Reply signedIn(Api.Req req, Answer answer) {
        synchronized (state) {
            State.User u = state.user(req.token());
            if (u == null) return Api.Reply.forCaller(Routes.signedOut());
            synchronized (this) {
                return Api.Reply.forCaller(answer.answer(u));
            }
        }
    }

    private List<Lesson> all() {
        Map<Integer, JsonObject> courses = new LinkedHashMap<Integer, JsonObject>();
        for (JsonElement c : data.getAsJsonArray("courses")) {
            courses.put(c.getAsJsonObject().get("id").getAsInt(), c.getAsJsonObject());
        }
        List<Lesson> out = new ArrayList<Lesson>();
        for (JsonElement e : data.getAsJsonArray("lessons")) {
            JsonObject o = e.getAsJsonObject();
            JsonObject c = courses.get(o.get("course").getAsInt());
            Lesson l = new Lesson();
            l.id = o.get("id").getAsInt();
            l.course = c.get("id").getAsInt();
            l.pid = c.get("pid").getAsInt();
            l.sid = c.get("sid").getAsInt();
            l.year = c.get("year").getAsInt();
            l.pub = c.get("public").getAsInt() == 1;
            l.courseName = c.get("name").getAsString();
            l.courseUrl = c.get("url").getAsString();
            l.title = o.get("title").getAsString();
            l.teacher = o.get("teacher").getAsString();
            l.lat = start + o.get("start_min").getAsLong() * 60;
            l.eat = l.lat + o.get("length_min").getAsLong() * 60;
            l.room = o.get("room").getAsString();
            l.video = o.get("video").isJsonNull() ? null : o.get("video").getAsString();
            l.platform = o.get("platform").getAsInt();
            out.add(l);
        }
        return out;
    }

    private Lesson lesson(int id) {
        for (Lesson l : all()) if (l.id == id) return l;
        return null;
    }

    private JsonObject room(String id) {
        for (JsonElement r : data.getAsJsonArray("rooms")) {
            if (r.getAsJsonObject().get("id").getAsString().equals(id)) return r.getAsJsonObject();
        }
        return null;
    }

    private boolean owns(State.User u, Lesson l) {
        Set<Integer> mine = enrolled.get(u.stu_id);
        return mine != null && mine.contains(l.course);
    }

    private String subjectName(int sid) {
        for (JsonObject p : state.projects()) {
            for (JsonElement s : p.getAsJsonArray("subjects")) {
                if (s.getAsJsonObject().get("s_id").getAsInt() == sid) return s.getAsJsonObject().get("s_name").getAsString();
            }
        }
        return "";
    }

    /** The lessons kept, as rows, by start time. */
    private List<JsonObject> lessons(State.User u, Filter f, boolean newestFirst) {
        List<Lesson> kept = new ArrayList<Lesson>();
        for (Lesson l : all()) if (f.keep(l)) kept.add(l);
        Comparator<Lesson> byStart = Comparator.comparingLong(l -> l.lat);
        kept.sort(newestFirst ? byStart.reversed() : byStart);
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (Lesson l : kept) rows.add(row(u, l));
        return rows;
    }

    /** A lesson as the list beans read it. */
    private JsonObject row(State.User u, Lesson l) {
        JsonObject room = room(l.room);
        int st = l.state();
        JsonObject o = new JsonObject();
        o.addProperty("live_id", l.id);
        o.addProperty("live_pid", l.pid);
        o.addProperty("live_sid", l.sid);
        o.addProperty("live_s_id", l.course);
        o.addProperty("s_id", l.course);
        o.addProperty("s_name", l.courseName);
        o.addProperty("ss_id", l.sid);
        o.addProperty("ss_name", subjectName(l.sid));
        o.addProperty("live_courseware", l.title);
        o.addProperty("live_instructor", l.teacher);
        o.addProperty("live_lat", l.lat);
        o.addProperty("live_eat", l.eat);
        o.addProperty("live_at", l.lat);
        o.addProperty("live_duration", l.eat - l.lat);
        o.addProperty("live_states", st);
        o.addProperty("live_platform", l.platform);
        o.addProperty("live_public", l.pub ? 1 : 0);
        o.addProperty("live_public_back", l.pub ? 1 : 0);
        o.addProperty("years", l.year);
        o.addProperty("cla_url", l.courseUrl);
        // The app splits the query on '&' and '=' without decoding; userid carries "<id> 密码:<token>".
        o.addProperty("live_viewurl", data.get("view_host").getAsString() + "?roomid=" + room.get("id").getAsString()
                + "&userid=" + room.get("userid").getAsString() + " 密码:" + room.get("viewertoken").getAsString());
        o.addProperty("live_revideo_id", st == 3 ? l.video : "");
        Set<Integer> mine = reserved.get(u.stu_id);
        o.addProperty("is_msg", mine != null && mine.contains(l.id) ? 1 : 2);
        o.addProperty("is_coll", 0);
        JsonArray rect = new JsonArray();
        if (st == 3) {
            JsonObject r = new JsonObject();
            r.addProperty("lecture_at", 0);
            r.addProperty("total_at", String.valueOf(l.eat - l.lat));
            rect.add(r);
        }
        o.add("rect", rect);
        return o;
    }

    /** {err, msg, data{total, count, page, list}} for page (from 1) of count rows; no page = all rows. */
    private JsonObject page(Api.Req req, List<JsonObject> rows) {
        int count = req.param("count") == null ? rows.size() : Routes.parseInt(req.param("count"));
        int page = req.param("page") == null ? 1 : Routes.parseInt(req.param("page"));
        if (count < 0 || page < 1) return Routes.head(1, "参数错误");
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * count; i < Math.min(rows.size(), page * count); i++) list.add(rows.get(i));
        JsonObject d = new JsonObject();
        d.addProperty("total", rows.size());
        d.addProperty("count", count);
        d.addProperty("page", page);
        d.add("list", list);
        JsonObject o = Routes.head(0, "");
        o.add("data", d);
        return o;
    }

    /** The past lessons of course s_id, oldest first, if the course is open or bought. */
    private boolean hasCourse(String sid) {
        int course = Routes.parseInt(sid == null ? "" : sid);
        for (Lesson l : all()) if (l.course == course) return true;
        return false;
    }

    private JsonObject courseLessons(Api.Req req, State.User u) {
        int course = Routes.parseInt(req.param("s_id") == null ? "" : req.param("s_id"));
        boolean known = false;
        for (Lesson l : all()) known |= l.course == course && (l.pub || owns(u, l));
        if (!known) return Routes.head(1, "课程不存在");
        return page(req, lessons(u, l -> l.course == course && l.state() >= 2, false));
    }

    private JsonObject coursesBySubject(State.User u) {
        Map<Integer, JsonObject> groups = new LinkedHashMap<Integer, JsonObject>();
        for (JsonElement e : data.getAsJsonArray("courses")) {
            JsonObject c = e.getAsJsonObject();
            int id = c.get("id").getAsInt();
            Set<Integer> mine = enrolled.get(u.stu_id);
            if (mine == null || !mine.contains(id)) continue;
            int sid = c.get("sid").getAsInt();
            JsonObject g = groups.get(sid);
            if (g == null) {
                g = new JsonObject();
                g.addProperty("kid", sid);
                g.addProperty("kname", subjectName(sid));
                g.add("citems", new JsonArray());
                groups.put(sid, g);
            }
            int replays = 0;
            for (Lesson l : all()) if (l.course == id && l.state() == 3) replays++;
            JsonObject item = new JsonObject();
            item.addProperty("cid", id);
            item.addProperty("s_year", c.get("year").getAsInt());
            item.addProperty("cscount", replays);
            item.addProperty("kname", c.get("name").getAsString());
            item.addProperty("teacher", c.get("teacher").getAsString());
            item.addProperty("course_url", c.get("url").getAsString());
            g.getAsJsonArray("citems").add(item);
        }
        JsonArray list = new JsonArray();
        for (JsonObject g : groups.values()) list.add(g);
        JsonObject o = Routes.head(0, "");
        o.add("data", list);
        return o;
    }

    /** The ids in a comma-separated list. */
    private static Set<Integer> ids(String csv) {
        Set<Integer> out = new HashSet<Integer>();
        if (csv == null) return out;
        for (String s : csv.split(",")) {
            int id = Routes.parseInt(s);
            if (id >= 0) out.add(id);
        }
        return out;
    }
}
