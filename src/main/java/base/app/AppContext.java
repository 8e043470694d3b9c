/*
 * A bare static field, null until the application assigns it.
 */
package base.app;

import android.content.Context;

/**
 * Holds the application context for code without one; filled by the application at start.
 */
public class AppContext {

    public static Context context;
}
