/* Part of the backend replacement: the practice-test maker. */
package backend;

final class TestMaker {

    private TestMaker() {
    }

    static void register(Backend b) {
    }
}
