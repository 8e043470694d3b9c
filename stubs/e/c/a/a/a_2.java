// Stand-in for the small app-frame library's application holder (obfuscated name e.c.a.a.a_2):
// a static field holding the running Application, filled by the app's Application at start.
package e.c.a.a;

import android.app.Application;

public class a_2 {

    public static Application b;
}
