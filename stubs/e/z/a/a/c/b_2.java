// Stand-in for the OkHttpUtils-style helper's string callback (obfuscated name; no registry serves it):
// hands the response body as text to e(String).
package e.z.a.a.c;

import okhttp3.Response;

public abstract class b_2 extends a_2<String> {

    @Override
    public String f(Response response) throws Exception {
        return response.body() == null ? "" : response.body().string();
    }
}
