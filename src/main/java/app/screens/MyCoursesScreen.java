/*
 * On creation, the screen binds its views by id, sets the toolbar title and back action, shows a
 * progress dialog and requests the course list for the stored user id. A reply with status true
 * installs a MyCoursesAdapter whose handler is a MyCourseClickHandler pointing back at this
 * screen. Every other outcome shows the empty view. The public fields are assigned only in
 * onCreate and are read later by the anonymous callback, so they are null until it runs.
 */
package app.screens;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.vallenix.tutorial.R;

import adapters.MyCoursesAdapter;
import app.api.model.OrderListResponse;
import app.data.request.MyCourseListRequest;
import app.network.NetworkException;
import app.network.ProgressDialogHelper;
import app.network.api.MainApiClient;
import app.network.api.MainApiService;
import app.storage.SessionPrefs;
import app.ui.binding.CourseListBinding;
import app.ui.binding.ToolbarBinding;
import d.x.AppHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** My Courses: the courses the account bought; a "Learn Now" one opens CourseDetailsActivity. */
public class MyCoursesScreen extends AppCompatActivity {

    public CourseListBinding binding;
    public Context context;
    public SessionPrefs session;
    public ProgressDialogHelper progress;
    public MainApiService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_courses);
        // The activity is kept as context so the anonymous Callback can pass it to the adapter and
        // the toast.
        context = this;
        // The layout must provide root_layout, recycler_view, toolbar and title_view, because the
        // binding is built from these ids.
        binding = new CourseListBinding(findViewById(R.id.root_layout),
                findViewById(R.id.recycler_view), ToolbarBinding.bind(findViewById(R.id.toolbar)),
                findViewById(R.id.title_view));
        binding.toolbar.titleView.setText("My Courses");
        binding.toolbar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        session = new SessionPrefs(this);
        progress = new ProgressDialogHelper(this);
        // The dialog opens before the request and is dismissed in both onResponse and onFailure.
        progress.show();
        apiService = MainApiClient.getRetrofit(this).create(MainApiService.class);
        // The user id goes out as text. Example: a stored id of 7 is sent as "7".
        apiService.myCourseList(new MyCourseListRequest(String.valueOf(session.getUserId())))
                .enqueue(new Callback<OrderListResponse>() {
                    @Override
                    public void onResponse(Call<OrderListResponse> call, Response<OrderListResponse> response) {
                        progress.dialog.dismiss();
                        // Boolean.TRUE.equals requires a status of exactly true. A null status
                        // goes to the else branch instead of throwing during unboxing.
                        if (response.isSuccessful() && response.body() != null && Boolean.TRUE.equals(response.body().status)) {
                            binding.recyclerView.setAdapter(new MyCoursesAdapter(context, response.body().data,
                                    new MyCourseClickHandler(MyCoursesScreen.this)));
                        } else {
                            // empty_view is looked up on each use rather than kept in a field, so
                            // the layout must contain it.
                            findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
                            // A non-2xx reply usually has no body, so the empty view appears
                            // without a toast.
                            if (response.body() != null) {
                                Toast.makeText(context, response.body().message, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<OrderListResponse> call, Throwable throwable) {
                        progress.dialog.dismiss();
                        // Every failure shows the empty view. Only a NetworkException also passes
                        // its message to AppHelper.showError.
                        findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
                        if (throwable instanceof NetworkException) {
                            AppHelper.showError(MyCoursesScreen.this, throwable.getMessage());
                        }
                    }
                });
    }
}
