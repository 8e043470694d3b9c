// Stand-in for the app's remote backend (used by the tests and the start command; not the real service):
// its in-memory state, seeded from standin-data.json (class path resource /standin/standin-data.json,
// else the file stubs/standin/standin-data.json under the working directory).
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class State {
    static final Gson GSON = new Gson();

    /** A student account; read and change only while holding the State's lock. */
    static final class User {
        int stu_id;
        String phone;
        String password;   // md5, lowercase hex
        String stu_name = "";
        String stu_file = "";
        String stu_email = "";
        int is_stu;
        int is_select;
        int is_help;
        String like_pid = "";
        int count_order;
        int fagliv;
        int news;                 // unread teacher replies (the profile tab's red dot)
        JsonArray agreements;     // [{agr_id, bill_no, agr_cou, type[, view_pdf_url once signed]}]
        boolean commented;        // has rated the teacher (course/comment)
    }

    private final JsonObject data;
    private final Map<Integer, User> users = new LinkedHashMap<Integer, User>();
    private final Map<String, User> tokens = new LinkedHashMap<String, User>();
    private final Map<String, String> smsCodes = new LinkedHashMap<String, String>();
    private final SecureRandom random = new SecureRandom();

    private State(JsonObject data) {
        this.data = data;
        JsonArray students = data.has("students") ? data.getAsJsonArray("students") : new JsonArray();
        for (JsonElement e : students) {
            User u = GSON.fromJson(e, User.class);
            if (u.password != null) u.password = u.password.toLowerCase(Locale.ROOT);
            users.put(u.stu_id, u);
        }
    }

    static State load() throws IOException {
        return new State(json("standin-data.json"));
    }

    /** A data file: class path resource /standin/NAME, else the file stubs/standin/NAME under the working directory. */
    static JsonObject json(String name) throws IOException {
        InputStream in = State.class.getResourceAsStream("/standin/" + name);
        if (in == null) {
            File f = new File("stubs/standin/" + name);
            if (!f.isFile()) throw new IOException("stand-in data not found: resource /standin/" + name + " or "
                    + f.getAbsolutePath());
            in = new FileInputStream(f);
        }
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return GSON.fromJson(r, JsonObject.class);
        }
    }

    /** The "version" object of the data file (a copy). */
    JsonObject version() {
        return data.getAsJsonObject("version").deepCopy();
    }

    String servicePhone() {
        return data.get("service_phone").getAsString();
    }

    /** The catalogue's projects (copies). */
    List<JsonObject> projects() {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : data.getAsJsonArray("projects")) out.add(e.getAsJsonObject().deepCopy());
        return out;
    }

    JsonObject project(int id) {
        for (JsonObject p : projects()) if (p.get("id").getAsInt() == id) return p;
        return null;
    }

    synchronized String signIn(String phone, String passMd5) {
        if (phone == null || passMd5 == null) return null;
        for (User u : users.values()) {
            if (phone.equals(u.phone) && passMd5.toLowerCase(Locale.ROOT).equals(u.password)) return newToken(u);
        }
        return null;
    }

    synchronized String newToken(User u) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder t = new StringBuilder();
        for (byte x : b) t.append(String.format("%02x", x & 0xff));
        tokens.put(t.toString(), u);
        return t.toString();
    }

    synchronized User userByPhone(String phone) {
        for (User u : users.values()) if (u.phone != null && u.phone.equals(phone)) return u;
        return null;
    }

    /** Issues a six-digit SMS code for the phone and logs it (there is no SMS gateway here). */
    synchronized String issueCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("stand-in SMS to " + phone + ": " + code);
        return code;
    }

    synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** True once for the code last issued to the phone. */
    synchronized boolean takeCode(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) return false;
        smsCodes.remove(phone);
        return true;
    }

    synchronized User register(String phone, String passMd5, String likePid) {
        User u = new User();
        u.stu_id = users.isEmpty() ? 1001 : java.util.Collections.max(users.keySet()) + 1;
        u.phone = phone;
        u.password = passMd5.toLowerCase(Locale.ROOT);
        u.is_stu = 2;
        u.is_select = 2;
        u.like_pid = likePid == null ? "" : likePid;
        users.put(u.stu_id, u);
        return u;
    }

    /** A list of the data file (copies), e.g. "teachers"; empty if absent. */
    List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        if (!data.has(name)) return out;
        for (JsonElement e : data.getAsJsonArray(name)) out.add(e.getAsJsonObject().deepCopy());
        return out;
    }

    /** The secret of a contract-signing app id, or null. */
    String appSecret(String appId) {
        JsonObject apps = data.getAsJsonObject("sign_apps");
        return appId == null || apps == null || !apps.has(appId) ? null : apps.get(appId).getAsString();
    }

    synchronized User userById(int stuId) {
        return users.get(stuId);
    }

    /** The "interest_groups" of the data file: [{p_id, p_name, children: [project ids]}] (copies). */
    List<JsonObject> interestGroups() {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : data.getAsJsonArray("interest_groups")) out.add(e.getAsJsonObject().deepCopy());
        return out;
    }

    /** Drops an account and its tokens (account cancellation). */
    synchronized void remove(User u) {
        users.remove(u.stu_id);
        tokens.values().removeIf(x -> x == u);
    }

    /** The user a token belongs to, or null. Callers read it inside {@code synchronized (state)}. */
    synchronized User user(String token) {
        return token == null ? null : tokens.get(token);
    }
}
