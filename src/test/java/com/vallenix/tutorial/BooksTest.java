/*
 * Tests the book shop screens against the test backend: categories, a category's books, a book
 * page, the order summary with promo codes and gateways, and My Books. Each helper opens a screen
 * with the same intent extras the app's rows send. It then waits for that screen's progress dialog
 * to close after its replies, so assertions only see loaded data. orderSummary follows the real
 * path: Buy Now, the confirmation dialog, the summary screen, and then the buyer fields a payment
 * needs. Tests change backend tables before opening a screen, because screens read the data when
 * they load. The failure tests switch the server to 503 and only check that every progress dialog
 * still closes.
 */
package com.vallenix.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.vallenix.tutorial.activity.MenuActivity;
import com.vallenix.tutorial.book.activity.BookDetailsActivity;
import com.vallenix.tutorial.book.activity.BookListActivity;
import com.vallenix.tutorial.book.activity.BooksCategoryListActivity;
import com.vallenix.tutorial.book.activity.BooksOrderSummaryActivity;
import com.vallenix.tutorial.book.activity.MyBooksListActivity;
import com.vallenix.tutorial.util.ZoomageView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.book.callbacks.CountryCallback;
import app.book.callbacks.UserProfileCallback;
import app.books.adapter.BookListAdapter;
import app.data.request.OrderRequest;

/** Browsing books, buying a book, my books. */
public class BooksTest extends ShopTestBase {

    /** Book 201 as its row in the book list sends it. */
    private static final String BOOK_201 = "{\"package_id\":201,\"package_title\":\"Engineering Mathematics\",\"book_price\":\"500\","
            + "\"discount_type\":\"none\",\"discounted_price\":\"500\"}";
    /** Book 202, on sale at 300 of 400. */
    private static final String BOOK_202 = "{\"package_id\":202,\"package_title\":\"Physics Workbook\",\"book_price\":\"400\","
            + "\"discount_type\":\"percent\",\"discounted_price\":\"300\"}";

    /** The page of a book, opened with the intent a book row sends. */
    private BookDetailsActivity bookPage(MenuActivity menu, String bookJson) {
        // The page gets the book only as the JSON string in "BookDetails" and then asks the server
        // for the rest, which is why it waits for replies.
        BookDetailsActivity page = open(new Intent(menu, BookDetailsActivity.class).putExtra("BookDetails", bookJson));
        waitForReplies(page.progress);
        return page;
    }

    private static BookListActivity engineeringBooks(MenuActivity menu) {
        BookListActivity books = open(new Intent(menu, BookListActivity.class).putExtra("CategoryId", 1).putExtra("CategoryName", "Engineering"));
        waitForReplies(books.progress);
        return books;
    }

    private BooksOrderSummaryActivity orderSummary() {
        return orderSummary(BOOK_201);
    }

    /**
     * A book JSON can be passed to reach the summary for a discounted book. The no-argument form
     * uses BOOK_201 at 500.
     */
    private BooksOrderSummaryActivity orderSummary(String bookJson) {
        BookDetailsActivity page = bookPage(home(), bookJson);
        click(page.binding.buyNowButton);
        // Buy Now first asks for confirmation. Without clicking the positive button, no summary
        // activity would start and waitForStarted would have nothing to return.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        BooksOrderSummaryActivity summary = open(waitForStarted(page));
        waitForReplies(summary.progress);
        // Name, email and mobile are filled so that a later Next or payment is not stopped by
        // empty buyer fields.
        summary.binding.firstNameField.setText("Asha");
        summary.binding.emailField.setText("asha@example.com");
        summary.binding.mobileField.setText("9876543210");
        return summary;
    }

    private static void promo(BooksOrderSummaryActivity summary, String code) {
        // The code is typed into noteInput and sent with applyButton. The wait covers the server's
        // answer to the promo request.
        summary.binding.noteInput.setText(code);
        click(summary.binding.applyButton);
        waitForReplies(summary.progress);
    }

    @Test
    public void browseCategoryBooksAndAddOneToTheCart() {
        MenuActivity menu = home();
        BooksCategoryListActivity categories = fromDrawer(menu, R.id.nav_shop_books);
        waitForReplies(categories.progress);
        assertEquals(2, rows(categories.binding.categoriesList));
        View engineering = row(categories.binding.categoriesList, 0);
        assertEquals("Engineering", text(engineering, R.id.tvBookCategoryName));

        click(engineering);
        BookListActivity books = open(waitForStarted(categories));
        waitForReplies(books.progress);
        assertEquals(2, rows(books.binding.booksList));
        View plain = row(books.binding.booksList, 0);
        // Book 201 has discount_type "none", so only one price is shown and the struck-through
        // price view is GONE.
        assertEquals("₹ 500", text(plain, R.id.txt_price));
        assertEquals(View.GONE, plain.findViewById(R.id.txt_strike_price).getVisibility());
        View discounted = row(books.binding.booksList, 1);
        // Book 202 is on sale, so the sale price 300 is the main price and the list price 400 is
        // shown struck through.
        assertEquals("₹ 300", text(discounted, R.id.txt_price));
        assertEquals("₹ 400", text(discounted, R.id.txt_strike_price));

        click(discounted);
        BookDetailsActivity page = open(waitForStarted(books));
        waitForReplies(page.progress);
        assertEquals("Physics Workbook", page.binding.titleText.getText().toString());
        assertEquals("₹ 300", page.binding.priceText.getText().toString());
        assertEquals("Add to cart", page.binding.addToCartButton.getText().toString());
        click(page.binding.addToCartButton);
        // Adding to the cart ends in a dialog. Once it shows, the cart badge reads "1" and the
        // backend's carts table holds a row for package 202.
        waitFor(() -> showing(ShadowAlertDialog.getLatestAlertDialog()));
        assertEquals("1", page.binding.cartLayout.cartCount.getText().toString());
        assertEquals(202, backend.db.getAsJsonArray("carts").get(0).getAsJsonObject().get("package_id").getAsInt());
    }

    @Test
    public void bookPageZoomsTheCoverAndOpensTheSampleDocument() throws Exception {
        // Storage permissions are granted up front so the document download below is not stopped
        // by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        useDownloadsForFileProvider();
        BookDetailsActivity page = bookPage(home(), BOOK_201);
        click(page.binding.bookImage);
        // Tapping the cover must open a dialog whose img_document is the zoomable ZoomageView.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.img_document));
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.img_document) instanceof ZoomageView);

        click(row(page.binding.documentsList, 0));
        // downloaded gives the path the sample should be saved under, to be checked once the
        // chooser has started.
        File sample = downloaded("Sample Chapter.pdf");
        Intent opened = waitForStarted(page);
        assertTrue(sample.exists());
        // The document is offered through a chooser, and the wrapped intent in EXTRA_INTENT
        // carries the PDF type.
        assertEquals(Intent.ACTION_CHOOSER, opened.getAction());
        assertEquals("application/pdf", ((Intent) opened.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
    }

    @Test
    public void bookOrderWithPromoIsReportedUnpaidAndGrantsNothing() {
        BooksOrderSummaryActivity summary = orderSummary();
        // With one gateway in the table, PayUmoney is selected before the user picks anything.
        assertEquals("PayUmoney", summary.selectedGateway);
        promo(summary, "FLAT50");
        // FLAT50 on the 500 book: the discount is 50 and the payable is 500 - 50 = 450, which is
        // also the total stored on the order.
        assertEquals("₹ 50", summary.binding.discountText.getText().toString());
        assertEquals("₹ 450", summary.binding.payableText.getText().toString());
        click(summary.binding.nextButton);
        pay(summary);
        waitFor(() -> "Payment not completed".equals(ShadowToast.getTextOfLatestToast()));
        JsonElement order = lastOrder();
        assertEquals("failed", order.getAsJsonObject().get("status").getAsString());
        assertEquals(450, order.getAsJsonObject().get("total").getAsInt());
        // A failed payment keeps the summary open so the buyer can try again.
        assertFalse(summary.isFinishing());

        MyBooksListActivity myBooks = fromDrawer(home(), R.id.nav_my_books);
        waitForReplies(myBooks.progressHelper);
        // The failed order grants no book, so My Books shows its empty view.
        assertEquals(View.VISIBLE, myBooks.binding.emptyView.getVisibility());
    }

    @Test
    public void bookPromoRefusedOrRemovedShowsTheBookPrice() {
        BooksOrderSummaryActivity summary = orderSummary(BOOK_202);
        promo(summary, "OLD20");
        // The expired code gives no discount. The book price shows the list price 400, and the
        // payable stays at book 202's sale price 300.
        assertEquals("This promo code has expired", ShadowToast.getTextOfLatestToast());
        assertEquals("₹ 0", summary.binding.discountText.getText().toString());
        assertEquals("₹ 400", summary.binding.bookPriceText.getText().toString());
        assertEquals("₹ 300", summary.binding.payableText.getText().toString());

        promo(summary, "FLAT50");
        // A second click, this time on btnApply after FLAT50 was applied, removes the code. The
        // label goes back to "Apply" and the total back to 300.
        click(summary.binding.btnApply);
        waitForReplies(summary.progress);
        assertEquals("Apply", summary.binding.btnApply.getText().toString());
        assertEquals("₹ 300", summary.binding.txtTotalAmount.getText().toString());
    }

    @Test
    public void zeroTotalBookOrderCompletesAndReturnsHome() {
        BooksOrderSummaryActivity summary = orderSummary();
        promo(summary, "FREE100");
        // FREE100 brings the payable to 0, so Next skips the gateway. A dialog confirms the order,
        // its positive button returns to MenuActivity, and the order is stored as paid.
        assertEquals("₹ 0", summary.binding.payableText.getText().toString());
        click(summary.binding.nextButton);
        waitFor(() -> showing(ShadowAlertDialog.getLatestAlertDialog()));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(MenuActivity.class.getName(), waitForStarted(summary).getComponent().getClassName());
        assertEquals("paid", lastOrder().getAsJsonObject().get("status").getAsString());
    }

    @Test
    public void myBooksListsOwnedBooksAndOpensTheirPage() {
        // Order 10 for user 1 is paid and holds package 203, so My Books must list exactly that
        // book as purchased.
        insert("orders", "{order_id:10,user_id:1,kind:'book',status:'paid',items:[{package_id:203,price:300}]}");
        MyBooksListActivity myBooks = fromDrawer(home(), R.id.nav_my_books);
        waitForReplies(myBooks.progressHelper);
        assertEquals(1, rows(myBooks.binding.bookList));
        View book = row(myBooks.binding.bookList, 0);
        assertEquals("Biology Notes", text(book, R.id.txt_title));
        assertEquals("Purchased", text(book, R.id.txtStatus));

        click(book);
        BookDetailsActivity page = open(waitForStarted(myBooks));
        waitForReplies(page.progress);
        // An owned book's page shows the purchased badge, and its cart button is relabelled
        // "Purchased" and disabled.
        assertEquals(View.VISIBLE, page.binding.purchasedBadge.getVisibility());
        assertEquals("Purchased", page.binding.addToCartButton.getText().toString());
        assertFalse(page.binding.addToCartButton.isEnabled());
    }

    @Test
    public void bookScreensCloseTheirProgressWhenTheServerFails() throws Exception {
        MenuActivity menu = home();
        // From here on every request gets 503. Each screen is opened in turn, and the test only
        // waits until its progress dialog has closed.
        serverAnswers(503);
        BooksCategoryListActivity categories = fromDrawer(menu, R.id.nav_shop_books);
        waitForReplies(categories.progress);
        engineeringBooks(menu);
        bookPage(menu, BOOK_201);
        MyBooksListActivity myBooks = fromDrawer(menu, R.id.nav_my_books);
        waitForReplies(myBooks.progressHelper);
        // The summary is opened directly with the extras Buy Now would send, because the Buy Now
        // path needs the server to answer.
        BooksOrderSummaryActivity summary = open(new Intent(menu, BooksOrderSummaryActivity.class)
                .putExtra("BookDetails", BOOK_201).putExtra("PayableAmount", "500"));
        waitForReplies(summary.progress);
    }

    @Test
    public void orderSummaryClosesItsProgressWhenTheServerFails() throws Exception {
        // withCode applies FLAT50 while the server still works. Under 503 its apply click then
        // takes the remove path, while summary below tries to apply.
        BooksOrderSummaryActivity withCode = orderSummary();
        promo(withCode, "FLAT50");
        BooksOrderSummaryActivity summary = orderSummary();
        serverAnswers(503);
        click(withCode.binding.applyButton);
        waitForReplies(withCode.progress);
        promo(summary, "FLAT50");
        click(summary.binding.nextButton);
        waitForReplies(summary.progress);
        summary.binding.spinnerCountry.setSelection(2);
        // Picking a country starts a request. The test waits for the progress to show before
        // waiting for it to close, so the close really follows that request.
        waitFor(() -> summary.progress.dialog.isShowing());
        waitForReplies(summary.progress);
        // the profile and country requests the gateway reply chains
        summary.progress.show();
        summary.api.getProfile(new OrderRequest("1")).enqueue(new UserProfileCallback(summary));
        waitForReplies(summary.progress);
        summary.progress.show();
        summary.api.getCountry().enqueue(new CountryCallback(summary));
        waitForReplies(summary.progress);
    }

    @Test
    public void pickingASecondGatewayKeepsItsSettings() {
        // The second gateway is a deep copy of the first with a new name and merchant id, so the
        // two radio buttons differ only in those values.
        JsonObject second = table("payment_gateways").get(0).getAsJsonObject().deepCopy();
        second.addProperty("pg_name", "Second");
        second.addProperty("sandbox_merchant_id", "5000002");
        table("payment_gateways").add(second);
        BooksOrderSummaryActivity summary = orderSummary();
        // Clicking the first button and then the second checks that changing the choice carries
        // over both the name and the merchant id, not just the label.
        click(summary.binding.gatewayGroup.getChildAt(0));
        click(summary.binding.gatewayGroup.getChildAt(1));
        assertEquals("Second", summary.selectedGateway);
        assertEquals("5000002", summary.gatewayMerchantId);
    }

    @Test
    public void aBookRowReusedForABookWithoutCoverDropsTheOldCover() {
        BookListActivity books = engineeringBooks(home());
        // row lays out row 0 so that its view holder exists and can be reused below.
        row(books.binding.booksList, 0);
        BookListAdapter adapter = (BookListAdapter) books.binding.booksList.getAdapter();
        BookListAdapter.BookViewHolder holder = (BookListAdapter.BookViewHolder) books.binding.booksList.findViewHolderForAdapterPosition(0);
        // Waits until row 0 has loaded book 201's cover bitmap.
        waitFor(() -> holder.binding.image.getDrawable() instanceof BitmapDrawable);
        // Book 1's cover is blanked in the adapter's list, and the same holder is then bound to
        // position 1, as a recycled row would be.
        adapter.books.get(1).book_front_image = "";
        adapter.onBindViewHolder(holder, 1);
        // The pause gives any cover load still running time to finish. The row must still not show
        // the previous book's bitmap afterwards.
        idleFor(1000);
        assertFalse(holder.binding.image.getDrawable() instanceof BitmapDrawable);
    }
}
