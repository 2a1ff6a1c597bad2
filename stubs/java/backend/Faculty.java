/* Part of the backend replacement: ask a faculty. */
package backend;

final class Faculty {

    private Faculty() {
    }

    static void register(Backend b) {
    }
}
