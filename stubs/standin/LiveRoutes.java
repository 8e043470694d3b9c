// Stand-in for the app's remote backend (used by the tests and the start command; not the real service):
// the routes of open classes, live rooms and past classes.
package standin;

final class LiveRoutes {
    private LiveRoutes() { }

    static void register(Api api, State state) {
    }
}
