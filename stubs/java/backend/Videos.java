/* Part of the backend replacement: requested videos and free videos. */
package backend;

final class Videos {

    private Videos() {
    }

    static void register(Backend b) {
    }
}
