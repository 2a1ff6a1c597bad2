package app.faculty.callback;

import android.view.View;
import android.widget.Toast;

import app.api.model.QuestionAnswerListResponse;
import app.faculty.adapter.ConversionAdapter;
import app.network.NetworkException;
import app.network.ProgressDialogHelper;

import com.vallenix.tutorial.askfaculty.activity.AllConversionActivity;

import d.x.t;

import l.c0;
import l.d_2;
import l.f_2;

/**
 * Handles the question and answer list request for AllConversionActivity. It either fills the list
 * or shows the empty view with the server message.
 */
public class ConversionListCallback implements f_2<QuestionAnswerListResponse> {
    public final AllConversionActivity activity;

    public ConversionListCallback(AllConversionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d_2<QuestionAnswerListResponse> call, c0<QuestionAnswerListResponse> response) {
        // Everything below, including dismissing the progress dialog, runs only when response.a()
        // is true.
        if (response.a()) {
            ProgressDialogHelper progressHelper = activity.progressHelper;
            // A null helper throws, so progressHelper must be set before the request is made.
            if (progressHelper == null) {
                throw new NullPointerException();
            }
            // Dismiss failures are ignored so the list still updates.
            try {
                progressHelper.dialog.dismiss();
            } catch (Exception e) {
            }
            if (response.b != null) {
                if (response.b.status) {
                    // The listener has no methods. ConversionClickListener still throws on click
                    // if it is null, so one must be passed.
                    ConversionAdapter mAdapter = new ConversionAdapter(activity, response.b.data, new ConversionAdapter.ConversionListener() {
                    });
                    activity.binding.recyclerView.setAdapter(mAdapter);
                    activity.binding.recyclerView.setVisibility(View.VISIBLE);
                    activity.binding.emptyView.setVisibility(View.GONE);
                } else {
                    // Clearing the adapter drops earlier rows before the empty view is shown.
                    activity.binding.recyclerView.setAdapter(null);
                    activity.binding.recyclerView.setVisibility(View.GONE);
                    activity.binding.emptyView.setVisibility(View.VISIBLE);
                    Toast.makeText(activity, response.b.message, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void b(d_2<QuestionAnswerListResponse> call, Throwable error) {
        ProgressDialogHelper progressHelper = activity.progressHelper;
        if (progressHelper == null) {
            throw new NullPointerException();
        }
        try {
            progressHelper.dialog.dismiss();
        } catch (Exception e) {
        }
        // Only a NetworkException is reported to the user; other failures just close the progress
        // dialog.
        if (error instanceof NetworkException) {
            error.printStackTrace();
            t.D0(activity, error.getMessage());
        }
    }
}
