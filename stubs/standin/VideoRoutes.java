// Stand-in for the app's remote backend (used by the tests and the start command; not the real service):
// the routes of the player: ads, their pictures and the video files.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;

final class VideoRoutes {
    static final String STUDENT = "student.api.example";
    static final String LEARNING = "api.learning.example";
    static final String PLAYER = "union.player.example";

    private final JsonObject data;

    private VideoRoutes(JsonObject data) {
        this.data = data;
    }

    static void register(Api api, State state) {
        try {
            new VideoRoutes(State.json("video-data.json")).on(api);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void on(Api api) {
        // Collections (person/co_add, co_del) and study records (newclass/new_record) are the course area's routes:
        // the course screens list what the player stores there.

        // Whether a video may be watched whole (the vendor's authorisation, asked of this backend): its "auth" entry
        // in the data file, else whole for a catalogue video; an unknown video is refused.
        api.on(LEARNING + "/newclass/vod_auth", req -> {
            String id = String.valueOf(req.param("videoid"));
            JsonObject auth = data.getAsJsonObject("auth").getAsJsonObject(id);
            JsonObject d = new JsonObject();
            if (auth != null) {
                d = auth.deepCopy();
            } else if (video(id) != null) {
                d.addProperty("enable", 1);
                d.addProperty("freetime", 0);
                d.addProperty("msg", "");
            } else {
                return Api.Reply.ok(Routes.head(1, "视频不存在"));
            }
            JsonObject o = Routes.head(0, "");
            o.add("data", d);
            return Api.Reply.ok(o);
        });

        // A video's front or pause ads from the data file; none (err 1) when it has no such ads.
        api.on(LEARNING + "/newclass/vod_ad", req -> {
            JsonObject ads = data.getAsJsonObject("ads").getAsJsonObject(String.valueOf(req.param("videoid")));
            String type = req.param("type");
            JsonElement kind = ads == null || type == null ? null : ads.get(type);
            if (kind == null) return Api.Reply.ok(Routes.head(1, "暂无广告"));
            JsonObject o = Routes.head(0, "");
            o.add("data", kind.deepCopy());
            return Api.Reply.ok(o);
        });

        // The pictures of the pause ads at their material URLs: a blue PNG of 16:9.
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("ads").entrySet()) {
            JsonObject pause = e.getValue().getAsJsonObject().getAsJsonObject("pause");
            for (JsonElement a : pause == null ? new com.google.gson.JsonArray() : pause.getAsJsonArray("ad")) {
                String url = a.getAsJsonObject().get("material").getAsString();
                api.on(url.substring(url.indexOf("//") + 2), req -> Api.Reply.file("image/png", png(640, 360)));
            }
        }

        // The played or downloaded file of a catalogue video (an MP4 of its length and size); the catalogue holds the
        // lessons of course-data.json and live-data.json too. A video vod_auth would not authorise whole (a trial) is
        // refused (403): it can't be downloaded.
        for (JsonElement e : data.getAsJsonArray("videos")) {
            final JsonObject v = e.getAsJsonObject();
            api.on(PLAYER + "/vod/" + v.get("id").getAsString() + ".mp4", req -> {
                JsonObject auth = data.getAsJsonObject("auth").getAsJsonObject(v.get("id").getAsString());
                if (auth != null && auth.get("enable").getAsInt() != 1) return Api.Reply.error(403, "试看视频不可下载");
                return Api.Reply.file("video/mp4", mp4(v));
            });
        }
    }

    private JsonObject video(String id) {
        for (JsonElement e : data.getAsJsonArray("videos")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** ftyp, moov (mvhd with the length, one trak whose tkhd has the size) and an mdat of size_kb zero bytes. */
    private static byte[] mp4(JsonObject v) {
        try {
            ByteArrayOutputStream mvhd = new ByteArrayOutputStream();
            DataOutputStream m = new DataOutputStream(mvhd);
            m.writeInt(0);                        // version 0, flags
            m.writeInt(0);                        // created
            m.writeInt(0);                        // modified
            m.writeInt(1000);                     // time scale: ms
            m.writeInt(v.get("duration").getAsInt() * 1000);
            m.write(new byte[80]);                // rate ... next track id
            ByteArrayOutputStream tkhd = new ByteArrayOutputStream();
            DataOutputStream t = new DataOutputStream(tkhd);
            t.writeInt(0);                        // version 0, flags
            t.write(new byte[20]);                // created, modified, track id, reserved, duration
            t.write(new byte[8 + 8 + 36]);        // reserved, layer/group/volume, matrix
            t.writeInt(v.get("width").getAsInt() << 16);
            t.writeInt(v.get("height").getAsInt() << 16);
            byte[] trak = box("trak", box("tkhd", tkhd.toByteArray()));
            ByteArrayOutputStream moov = new ByteArrayOutputStream();
            moov.write(box("mvhd", mvhd.toByteArray()));
            moov.write(trak);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(box("ftyp", "isom\0\0\0\0isom".getBytes("ISO-8859-1")));
            out.write(box("moov", moov.toByteArray()));
            out.write(box("mdat", new byte[v.get("size_kb").getAsInt() * 1024]));
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static byte[] png(int width, int height) {
        try {
            java.awt.image.BufferedImage image =
                    new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = image.createGraphics();
            g.setColor(new java.awt.Color(0x1E88E5));
            g.fillRect(0, 0, width, height);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static byte[] box(String type, byte[] body) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(b);
        d.writeInt(8 + body.length);
        d.writeBytes(type);
        d.write(body);
        return b.toByteArray();
    }
}
