// Stand-in for the app's remote backend (used by the tests and the start command; not the real service):
// the routes of exercises, the quiz page, past papers, records, collected and wrong questions, the QR login.
package standin;

final class TopicRoutes {
    private TopicRoutes() { }

    static void register(Api api, State state) {
    }
}
