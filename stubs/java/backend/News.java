/* Part of the backend replacement: notifications, latest news and contact us. */
package backend;

final class News {

    private News() {
    }

    static void register(Backend b) {
    }
}
