/* Part of the backend replacement: books, book orders and my books. */
package backend;

final class Books {

    private Books() {
    }

    static void register(Backend b) {
    }
}
