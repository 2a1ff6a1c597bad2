/* Part of the backend replacement: the course catalogue, course pages, learning videos, my courses and notes. */
package backend;

final class Catalog {

    private Catalog() {
    }

    static void register(Backend b) {
    }
}
