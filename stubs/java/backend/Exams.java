/* Part of the backend replacement: exams, subscriptions, attempts and results. */
package backend;

final class Exams {

    private Exams() {
    }

    static void register(Backend b) {
    }
}
