/*
 * On creation, the screen binds its views by id, shows a progress dialog and requests every
 * notification for the user id stored in SessionPrefs. When the call returns, the dialog is closed
 * and either the list or the empty view is shown. The binding, progress helper and service are
 * public fields that are assigned only in onCreate, so they are null until it runs. The adapter's
 * listener is an empty anonymous NotificationCallbacks that overrides nothing.
 */
package app.callback;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.vallenix.tutorial.R;

import adapters.NotificationAdapter;
import app.api.model.NotificationListResponse;
import app.data.request.AllNotificationsRequest;
import app.network.NetworkException;
import app.network.ProgressDialogHelper;
import app.network.api.MainApiClient;
import app.network.api.MainApiService;
import app.storage.SessionPrefs;
import app.ui.binding.NotificationListBinding;
import app.ui.binding.ToolbarBinding;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The notifications screen: the account's notifications (get_all_notifications) in a
 * NotificationAdapter, whose row listener is a NotificationCallbacks.
 */
public class NotificationScreen extends AppCompatActivity {

    /** The row handler type NotificationClickListener expects the adapter's listener to be. */
    public interface NotificationCallbacks extends NotificationAdapter.Listener {
    }

    public NotificationListBinding binding;
    public View emptyView;
    public ProgressDialogHelper progress;
    public MainApiService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        // The layout must contain root_layout, recycler_view, toolbar and title_view, because the
        // binding is built by hand from these ids.
        binding = new NotificationListBinding(findViewById(R.id.root_layout),
                findViewById(R.id.recycler_view), ToolbarBinding.bind(findViewById(R.id.toolbar)),
                findViewById(R.id.title_view));
        emptyView = findViewById(R.id.empty_view);
        binding.toolbar.titleView.setText("Notifications");
        binding.toolbar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        progress = new ProgressDialogHelper(this);
        // The dialog is opened before the request is enqueued so it covers the whole call. Both
        // onResponse and onFailure dismiss it.
        progress.show();
        apiService = MainApiClient.getRetrofit(this).create(MainApiService.class);
        // The id is sent as text. Example: a stored id of 42 is sent as "42".
        String userId = String.valueOf(new SessionPrefs(this).getUserId());
        apiService.getAllNotifications(new AllNotificationsRequest(userId)).enqueue(new Callback<NotificationListResponse>() {
            @Override
            public void onResponse(Call<NotificationListResponse> call, Response<NotificationListResponse> response) {
                // Dismissing comes first, so the dialog closes on every reply, including non-2xx
                // ones.
                progress.dialog.dismiss();
                // A non-2xx reply or an empty body leaves the list and the empty view exactly as
                // the layout set them.
                if (response.isSuccessful() && response.body() != null) {
                    boolean found = response.body().status;
                    if (found) {
                        binding.recyclerView.setAdapter(new NotificationAdapter(NotificationScreen.this,
                                response.body().data, new NotificationCallbacks() {
                                }));
                    } else {
                        Toast.makeText(NotificationScreen.this, response.body().message, Toast.LENGTH_SHORT).show();
                    }
                    // Only status decides what is visible. When it is true, the list shows and the
                    // empty view is hidden. When it is false, the toast appears, the list is
                    // hidden and the empty view shows.
                    binding.recyclerView.setVisibility(found ? View.VISIBLE : View.GONE);
                    emptyView.setVisibility(found ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<NotificationListResponse> call, Throwable throwable) {
                progress.dialog.dismiss();
                // Other failure types only close the dialog.
                if (throwable instanceof NetworkException) {
                    d.x.AppHelper.showError(NotificationScreen.this, throwable.getMessage());
                }
            }
        });
    }
}
