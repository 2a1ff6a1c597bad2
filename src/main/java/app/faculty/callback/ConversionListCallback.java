/*
 * Retrofit callback that loads the question-and-answer list for AllConversionActivity. After the
 * progress dialog is dismissed, a successful response whose body status is true fills the recycler
 * view with a new ConversionAdapter and hides the empty view. A false status clears the adapter,
 * shows the empty view and toasts the server message. Failures show an error only for
 * NetworkException.
 */
package app.faculty.callback;

import android.view.View;
import android.widget.Toast;

import app.api.model.QuestionAnswerListResponse;
import app.faculty.adapter.ConversionAdapter;
import app.network.NetworkException;
import app.network.ProgressDialogHelper;

import com.vallenix.tutorial.askfaculty.activity.AllConversionActivity;

import d.x.AppHelper;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class ConversionListCallback implements Callback<QuestionAnswerListResponse> {
    public final AllConversionActivity activity;

    public ConversionListCallback(AllConversionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<QuestionAnswerListResponse> call, Response<QuestionAnswerListResponse> response) {
        // The progress helper must exist before the request is sent; null throws before the list
        // is touched.
        ProgressDialogHelper progressHelper = activity.progressHelper;
        if (progressHelper == null) {
            throw new NullPointerException();
        }
        try {
            progressHelper.dialog.dismiss();
        } catch (Exception e) {
        }
        // Everything below runs only when response.isSuccessful()
        // is true.
        if (response.isSuccessful()) {
            if (response.body() != null) {
                if (response.body().status) {
                    // The empty anonymous listener is non-null, so ConversionClickListener's null
                    // check passes and a row tap does nothing.
                    ConversionAdapter adapter = new ConversionAdapter(activity, response.body().data, new ConversionAdapter.ConversionListener() {
                    });
                    // Each response replaces any earlier adapter, so a reload rebuilds every row.
                    activity.binding.recyclerView.setAdapter(adapter);
                    activity.binding.recyclerView.setVisibility(View.VISIBLE);
                    activity.binding.emptyView.setVisibility(View.GONE);
                } else {
                    // Removing the adapter drops old rows, so no stale data remains behind the
                    // empty view.
                    activity.binding.recyclerView.setAdapter(null);
                    activity.binding.recyclerView.setVisibility(View.GONE);
                    activity.binding.emptyView.setVisibility(View.VISIBLE);
                    Toast.makeText(activity, response.body().message, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onFailure(Call<QuestionAnswerListResponse> call, Throwable error) {
        ProgressDialogHelper progressHelper = activity.progressHelper;
        if (progressHelper == null) {
            throw new NullPointerException();
        }
        try {
            progressHelper.dialog.dismiss();
        } catch (Exception e) {
        }
        if (error instanceof NetworkException) {
            // The stack trace is logged before the message is shown; other failure types produce
            // neither.
            error.printStackTrace();
            AppHelper.showError(activity, error.getMessage());
        }
    }
}
