// Stand-in for the OkHttpUtils-style helper's callback (obfuscated name; no registry serves it):
// f parses the response off the main thread, then d (error) or e (result) runs on the main thread.
package e.z.a.a.c;

import okhttp3.Request;
import okhttp3.Response;

public abstract class a_2<T> {

    /** parse the response (worker thread) */
    public abstract T f(Response response) throws Exception;

    /** the request failed */
    public abstract void d(Request request, Exception e);

    /** the parsed response */
    public abstract void e(T response);
}
