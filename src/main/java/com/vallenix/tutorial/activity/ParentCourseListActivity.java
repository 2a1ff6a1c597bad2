/*
 * Loads the course groups of the stream whose id comes from the intent and lists them, with taps
 * handled by LayerClickHandler. A progress dialog is shown before the single request and dismissed
 * in both callbacks. A rejected or failed request shows the empty view instead.
 */
package com.vallenix.tutorial.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.vallenix.tutorial.R;

import adapters.LayerAdapter;
import app.api.model.LayerListResponse;
import app.data.request.ParentCourseListRequest;
import app.network.NetworkException;
import app.network.ProgressDialogHelper;
import app.network.api.MainApiClient;
import app.network.api.MainApiService;
import app.screens.LayerClickHandler;
import app.ui.binding.SubjectListBinding;
import app.ui.binding.ToolbarBinding;
import d.x.AppHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The course groups (layers) of one stream; a group opens BuyCoursesListActivity. */
public class ParentCourseListActivity extends AppCompatActivity {

    public SubjectListBinding binding;
    /**
     * Holds this activity so the anonymous callback can use it as the Context for the adapter and
     * the toasts.
     */
    public Context context;
    public ProgressDialogHelper progress;
    public MainApiService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_course_list);
        context = this;
        binding = new SubjectListBinding(findViewById(R.id.root_layout),
                findViewById(R.id.recycler_view), ToolbarBinding.bind(findViewById(R.id.toolbar)),
                findViewById(R.id.title_view));
        binding.toolbar.titleView.setText(getIntent().getStringExtra("StreamName"));
        binding.toolbar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        progress = new ProgressDialogHelper(this);
        progress.show();
        apiService = MainApiClient.getRetrofit(this).create(MainApiService.class);
        // A missing "StreamId" extra sends 0.
        apiService.getParentCourseListFromStream(new ParentCourseListRequest(getIntent().getIntExtra("StreamId", 0)))
                .enqueue(new Callback<LayerListResponse>() {
                    @Override
                    public void onResponse(Call<LayerListResponse> call, Response<LayerListResponse> response) {
                        progress.dialog.dismiss();
                        // All three checks must pass. Boolean.TRUE.equals treats a null status as
                        // failure without unboxing it.
                        if (response.isSuccessful() && response.body() != null && Boolean.TRUE.equals(response.body().status)) {
                            binding.recyclerView.setAdapter(new LayerAdapter(context, response.body().data,
                                    new LayerClickHandler(ParentCourseListActivity.this)));
                        } else {
                            // Any other outcome, an HTTP error or a false status, leaves the list
                            // without an adapter and reveals the empty view.
                            findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
                            // Retrofit gives a null body for an HTTP error response, so this toast
                            // appears only for a parsed response whose status was not true.
                            if (response.body() != null) {
                                Toast.makeText(context, response.body().message, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<LayerListResponse> call, Throwable throwable) {
                        progress.dialog.dismiss();
                        findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
                        // Only a NetworkException gets an error dialog; any other throwable just
                        // leaves the empty view showing.
                        if (throwable instanceof NetworkException) {
                            AppHelper.showError(ParentCourseListActivity.this, throwable.getMessage());
                        }
                    }
                });
    }
}
