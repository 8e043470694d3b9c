// Stand-in for the app's remote backend (used by the tests and the start command; not the real service):
// the routes of the player: video info, study time, collections, ads and the video files.
package standin;

final class VideoRoutes {
    private VideoRoutes() { }

    static void register(Api api, State state) {
    }
}
