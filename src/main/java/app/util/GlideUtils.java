package app.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public class GlideUtils {

    public static void display(Context context, String url, View container) {
        // The container must be an ImageView; any other View throws ClassCastException here.
        e.f.a.b_2.u(context).i(url).a(e.f.a.n.e_2.M0(new e.f.a.j.l.d.k())).X0((ImageView) container);
    }
}
