/* Part of the backend replacement: the cart, promo codes, orders and payment. */
package backend;

final class Cart {

    private Cart() {
    }

    static void register(Backend b) {
    }
}
