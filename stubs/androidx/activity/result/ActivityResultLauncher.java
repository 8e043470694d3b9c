// Stand-in for the type of that name in androidx.activity 1.2+, newer than the pinned androidx.activity 1.0.0
// (a newer one needs newer lifecycle/savedstate than the pinned ones). The served PictureSelector names it in
// one forResult overload, so javac needs it to choose forResult(int); the app never launches through it.
package androidx.activity.result;

public abstract class ActivityResultLauncher<I> {
    /**
     * androidx's launch(input) instead calls the abstract launch(input, null), and getContract is
     * absent here.
     */
    public abstract void launch(I input);

    public abstract void unregister();
}
