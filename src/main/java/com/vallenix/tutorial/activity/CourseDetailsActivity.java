/*
 * Loads one course package from the server, shows its header and four content tabs, and lets the
 * user put a chosen batch in the cart. onCreate reads packageId, PackageName and IntentType from
 * the intent, disables the cart button and requests the package detail. Only a successful reply
 * with status true reaches showDetail. showDetail stores the reply in detail, fills the header,
 * enables the button from is_add_cart and builds the tabs. A tap on the button goes through
 * chooseBatch to addToCart, and both read detail.
 */
package com.vallenix.tutorial.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.vallenix.tutorial.R;

import java.util.List;

import adapters.TabPagerAdapter;
import app.api.model.CartResponse;
import app.api.model.PackageDetailResponse2;
import app.data.request.AddToCartRequest;
import app.data.request.PackageDetailRequest;
import app.exam.ui.DemoVideoFragment;
import app.exam.ui.DescriptionFragment;
import app.exam.ui.DocumentsFragment;
import app.exam.ui.LectureFragment;
import app.network.NetworkException;
import app.network.ProgressDialogHelper;
import app.network.api.MainApiClient;
import app.network.api.MainApiService;
import app.storage.SessionPrefs;
import app.ui.binding.DualButtonBinding;
import app.ui.binding.ToolbarBinding;
import d.x.AppHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A course page (package_detail): title, duration and price, the Description, Lectures, Documents and Demo Videos
 * tabs, and, for a course to buy (IntentType "2"), the button that adds a batch of it to the cart.
 */
public class CourseDetailsActivity extends AppCompatActivity {

    public DualButtonBinding binding;
    public ToolbarBinding toolbar;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    /**
     * Created anew in showDetail; addTab fills its fragments and titles lists.
     */
    public TabPagerAdapter pagerAdapter;
    public SessionPrefs session;
    public ProgressDialogHelper progress;
    public MainApiService apiService;
    public int packageId;
    /**
     * Set only by showDetail. chooseBatch reads its batchData, which is why the cart button starts
     * disabled.
     */
    public PackageDetailResponse2 detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_details);
        toolbar = ToolbarBinding.bind(findViewById(R.id.toolbar));
        binding = new DualButtonBinding(findViewById(R.id.root_layout),
                findViewById(R.id.ext_details), findViewById(R.id.first_button),
                findViewById(R.id.second_button), toolbar, findViewById(R.id.title_text),
                findViewById(R.id.tv_ext), findViewById(R.id.subtitle_text),
                findViewById(R.id.price_text));
        viewPager = findViewById(R.id.view_pager);
        tabLayout = findViewById(R.id.tab_layout);
        toolbar.titleView.setText(getIntent().getStringExtra("PackageName"));
        toolbar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // A course opened from My Courses ("1") is already bought; only a course to buy ("2") shows the cart button.
        findViewById(R.id.ll_course_buttons).setVisibility("2".equals(getIntent().getStringExtra("IntentType")) ? View.VISIBLE : View.GONE);
        // Only showDetail can enable this button, so chooseBatch never runs while detail is still
        // null.
        binding.secondButton.setEnabled(false);
        binding.secondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseBatch();
            }
        });
        // Defaults to 0 when the extra is missing; the id is sent as text in both the detail
        // request and the cart request.
        packageId = getIntent().getIntExtra("packageId", 0);
        session = new SessionPrefs(this);
        progress = new ProgressDialogHelper(this);
        // Shown before the request; both callbacks close it through its dialog field.
        progress.show();
        apiService = MainApiClient.getRetrofit(this).create(MainApiService.class);
        apiService.packageDetail(new PackageDetailRequest(String.valueOf(packageId), String.valueOf(session.getUserId())))
                .enqueue(new Callback<PackageDetailResponse2>() {
                    @Override
                    public void onResponse(Call<PackageDetailResponse2> call, Response<PackageDetailResponse2> response) {
                        progress.dialog.dismiss();
                        // A reply counts only when the HTTP call succeeded, the body exists and
                        // status is TRUE; Boolean.TRUE.equals also treats a null status as
                        // failure.
                        if (response.isSuccessful() && response.body() != null && Boolean.TRUE.equals(response.body().status)) {
                            showDetail(response.body());
                        } else if (response.body() != null) {
                            Toast.makeText(CourseDetailsActivity.this, response.body().message, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<PackageDetailResponse2> call, Throwable throwable) {
                        progress.dialog.dismiss();
                        // Only a NetworkException gets an error dialog; any other failure just
                        // closes the progress dialog.
                        if (throwable instanceof NetworkException) {
                            AppHelper.showError(CourseDetailsActivity.this, throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * Fills the header and then builds a fresh adapter with the tabs in a fixed order:
     * Description, Lectures, Documents, Demo Videos. Each fragment gets its data as Bundle
     * arguments, with lists passed as JSON strings.
     */
    void showDetail(PackageDetailResponse2 detail) {
        this.detail = detail;
        binding.titleText.setText(detail.packageDetail.packageTitle);
        binding.subtitleText.setText(detail.packageDetail.total_duration_label);
        // The header shows the first batch's price. With no batches the price text is left as laid
        // out.
        if (detail.batchData != null && !detail.batchData.isEmpty()) {
            binding.priceText.setText("₹ " + price(detail.batchData.get(0)));
        }
        // The label comes from the server's orderStatus. The button is enabled only when
        // is_add_cart is exactly "yes" (case-sensitive).
        binding.secondButton.setText(detail.orderStatus);
        binding.secondButton.setEnabled("yes".equals(detail.packageDetail.is_add_cart));

        // Gson turns each list into a string so it fits in a Bundle. A null list becomes the text
        // "null".
        Gson gson = new Gson();
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        Bundle description = new Bundle();
        description.putString("PackageDescription", detail.packageDetail.packageDescription);
        addTab(new DescriptionFragment(), "Description", description);
        Bundle lectures = new Bundle();
        lectures.putString("LectureList", gson.toJson(detail.packageVideos));
        // The Lectures and Documents tabs both get orderStatus under "order_status". The
        // Description and Demo Videos tabs do not.
        lectures.putString("order_status", detail.orderStatus);
        lectures.putString("OrderId", detail.orderId);
        lectures.putString("TotalHour", detail.packageDetail.totalDuration);
        lectures.putString("SpentHour", detail.spentHour);
        lectures.putString("PackageId", detail.packageId);
        addTab(new LectureFragment(), "Lectures", lectures);
        Bundle documents = new Bundle();
        documents.putString("DocumentList", gson.toJson(detail.documents));
        documents.putString("order_status", detail.orderStatus);
        addTab(new DocumentsFragment(), "Documents", documents);
        Bundle demoVideos = new Bundle();
        demoVideos.putString("listDemoVideo", gson.toJson(detail.demoVideos));
        addTab(new DemoVideoFragment(), "Demo Videos", demoVideos);
        // The adapter is attached only after all four tabs are added. setupWithViewPager then
        // builds the tab strip from the pager.
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Appends to the two lists in step, so a fragment and its title share an index. It must run
     * after pagerAdapter is created.
     */
    void addTab(Fragment fragment, String title, Bundle arguments) {
        fragment.setArguments(arguments);
        pagerAdapter.fragments.add(fragment);
        pagerAdapter.titles.add(title);
    }

    /** The price charged for a batch: the discounted price when it has a discount. */
    static String price(PackageDetailResponse2.BatchData batch) {
        // Uses the list price when discountType is "none" in any case, and discountedPrice
        // otherwise. For example, type "NONE" with price "500" and discountedPrice "450" gives
        // "500", while type "flat" gives "450".
        return "none".equalsIgnoreCase(batch.discountType) ? batch.price : batch.discountedPrice;
    }

    /** One batch goes straight to the cart; with several, the user picks one first. */
    void chooseBatch() {
        // With exactly one batch no dialog appears. With zero batches the size check fails and an
        // empty selection dialog is shown.
        final List<PackageDetailResponse2.BatchData> batches = detail.batchData;
        if (batches.size() == 1) {
            addToCart(batches.get(0));
            return;
        }
        String[] names = new String[batches.size()];
        for (int i = 0; i < names.length; i++) {
            // Each item reads as the batch name, two spaces and the price, for example "Morning  ₹
            // 450".
            names[i] = batches.get(i).batchName + "  ₹ " + price(batches.get(i));
        }
        new AlertDialog.Builder(this).setTitle("Select Batch").setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the tapped position. It indexes batches directly because names was
                // built in the same order.
                addToCart(batches.get(which));
            }
        }).show();
    }

    void addToCart(PackageDetailResponse2.BatchData batch) {
        // Reuses the same progress helper as the detail load.
        progress.show();
        // Every id is sent as text. packageId comes from the intent; the variant, batch and
        // variant ids come from the chosen batch.
        apiService.addToCart(new AddToCartRequest(String.valueOf(packageId), String.valueOf(session.getUserId()),
                String.valueOf(batch.pkgVariantId), String.valueOf(batch.batchId), String.valueOf(batch.variantId)))
                .enqueue(new Callback<CartResponse>() {
                    @Override
                    public void onResponse(Call<CartResponse> call, Response<CartResponse> response) {
                        progress.dialog.dismiss();
                        // An HTTP error or a missing body ends quietly after closing the dialog.
                        if (!response.isSuccessful() || response.body() == null) {
                            return;
                        }
                        // On success the stored cart count is replaced with the server's total,
                        // which MenuActivity reads on resume. The button is then relabelled and
                        // locked, so the same course can't be added twice from this screen.
                        if (Boolean.TRUE.equals(response.body().status)) {
                            session.setCartQuantity(response.body().totalCartPackage);
                            binding.secondButton.setText("Already in Cart");
                            binding.secondButton.setEnabled(false);
                        }
                        // The server's message is toasted for both a true and a false status.
                        Toast.makeText(CourseDetailsActivity.this, response.body().message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(Call<CartResponse> call, Throwable throwable) {
                        progress.dialog.dismiss();
                        if (throwable instanceof NetworkException) {
                            AppHelper.showError(CourseDetailsActivity.this, throwable.getMessage());
                        }
                    }
                });
    }
}
