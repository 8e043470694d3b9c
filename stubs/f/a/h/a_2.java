// Stand-in for ObjectBox's CursorFactory under the obfuscated name the app's generated entity files use
// (f.a.h.a_2); a sub-interface of the real io.objectbox.internal.CursorFactory (objectbox-java 3.8.0).
package f.a.h;

import io.objectbox.internal.CursorFactory;

public interface a_2<T> extends CursorFactory<T> {
}
