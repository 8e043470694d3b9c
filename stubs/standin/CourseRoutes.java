// Stand-in for the app's remote backend (used by the tests and the start command; not the real service):
// the routes of course lists, lessons, study records, downloads and handouts.
package standin;

final class CourseRoutes {
    private CourseRoutes() { }

    static void register(Api api, State state) {
    }
}
