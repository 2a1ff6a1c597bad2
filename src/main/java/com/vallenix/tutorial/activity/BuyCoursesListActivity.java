/*
 * Shows the courses of one course group in a RecyclerView; the group comes from the "LayerId" and
 * "LayerTitle" intent extras. onCreate builds the binding and toolbar, shows a progress dialog and
 * asks the API service for that group's packages. Both callbacks dismiss the dialog first. The
 * response then either sets a BuyCoursesAdapter or reveals the empty view. Each row's clicks go to
 * a BuyCourseClickHandler holding this activity.
 */
package com.vallenix.tutorial.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.vallenix.tutorial.R;

import adapters.BuyCoursesAdapter;
import app.api.model.PackageFromLayerResponse;
import app.data.request.PackageFromLayerRequest;
import app.network.NetworkException;
import app.network.ProgressDialogHelper;
import app.network.api.MainApiClient;
import app.network.api.MainApiService;
import app.screens.BuyCourseClickHandler;
import app.ui.binding.CourseListBinding;
import app.ui.binding.ToolbarBinding;
import d.x.AppHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The courses offered in one course group (layer); a course opens CourseDetailsActivity to buy it. */
public class BuyCoursesListActivity extends AppCompatActivity {

    public CourseListBinding binding;
    public Context context;
    public ProgressDialogHelper progress;
    public MainApiService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_courses_list);
        context = this;
        binding = new CourseListBinding(findViewById(R.id.root_layout),
                findViewById(R.id.recycler_view), ToolbarBinding.bind(findViewById(R.id.toolbar)),
                findViewById(R.id.title_view));
        // A missing "LayerTitle" extra gives null, which leaves the toolbar title empty.
        binding.toolbar.titleView.setText(getIntent().getStringExtra("LayerTitle"));
        binding.toolbar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        progress = new ProgressDialogHelper(this);
        // The dialog is shown before the request and dismissed first thing in both callbacks, so
        // every outcome closes it.
        progress.show();
        apiService = MainApiClient.getRetrofit(this).create(MainApiService.class);
        // Without a "LayerId" extra, the request asks for group 0.
        apiService.getPackageFromLayer(new PackageFromLayerRequest(getIntent().getIntExtra("LayerId", 0)))
                .enqueue(new Callback<PackageFromLayerResponse>() {
                    @Override
                    public void onResponse(Call<PackageFromLayerResponse> call, Response<PackageFromLayerResponse> response) {
                        progress.dialog.dismiss();
                        // Any miss falls to the empty view below: an HTTP error, an empty body, or
                        // a status other than TRUE (null included).
                        if (response.isSuccessful() && response.body() != null && Boolean.TRUE.equals(response.body().status)) {
                            binding.recyclerView.setAdapter(new BuyCoursesAdapter(context, response.body().data,
                                    new BuyCourseClickHandler(BuyCoursesListActivity.this)));
                        } else {
                            findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
                            // An unsuccessful Retrofit response has no parsed body, so the toast
                            // appears only when the server sent a body with its message.
                            if (response.body() != null) {
                                Toast.makeText(context, response.body().message, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<PackageFromLayerResponse> call, Throwable throwable) {
                        progress.dialog.dismiss();
                        // Every failure shows the empty view, but only a NetworkException also
                        // gets the error dialog; other throwables stay silent.
                        findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
                        if (throwable instanceof NetworkException) {
                            AppHelper.showError(BuyCoursesListActivity.this, throwable.getMessage());
                        }
                    }
                });
    }
}
