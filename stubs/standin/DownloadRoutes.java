// Stand-in for the file hosts of the download module (used by the tests and the start command; not the real hosts):
// the files its multi-task screen offers, listed in download-data.json with their size and the rate they are sent at.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

final class DownloadRoutes {

    static void register(Api api, State state) {
        try {
            for (JsonElement e : State.json("download-data.json").getAsJsonArray("files")) {
                final JsonObject f = e.getAsJsonObject();
                URI url = URI.create(f.get("url").getAsString());
                api.on(url.getHost() + url.getPath(), req -> file(url.getPath(), f));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A PDF naming the file, or bytes spelling its name, of size_kb; sent at kb_per_s (Range honoured). */
    private static Api.Reply file(String path, JsonObject f) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        int size = f.get("size_kb").getAsInt() * 1024;
        int rate = f.get("kb_per_s").getAsInt() * 1024;
        if (name.endsWith(".pdf")) return Api.Reply.file("application/pdf", pdf(name, size), rate);
        byte[] b = new byte[size];
        byte[] n = name.getBytes(StandardCharsets.US_ASCII);
        for (int i = 0; i < size; i++) b[i] = n[i % n.length];
        return Api.Reply.file("application/vnd.android.package-archive", b, rate);
    }

    /** The handouts' one-page PDF showing the name, a comment before its startxref padding it to size bytes. */
    private static byte[] pdf(String name, int size) {
        String bare = new String(CourseRoutes.pdf(name), StandardCharsets.US_ASCII);
        int at = bare.lastIndexOf("startxref");
        char[] pad = new char[Math.max(0, size - bare.length() - 2)];
        Arrays.fill(pad, ' ');
        String padded = bare.substring(0, at) + "%" + new String(pad) + "\n" + bare.substring(at);
        return padded.getBytes(StandardCharsets.US_ASCII);
    }
}
