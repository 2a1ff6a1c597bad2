/*
 * Retrofit callback for submitting a question to a faculty. Both outcomes first dismiss the
 * activity's progress dialog. A successful HTTP response with a body shows the server's message in
 * a non-cancelable alert whose OK button closes the activity. A failure shows an error only when
 * it is a NetworkException.
 */
package app.faculty.callback;

import android.app.AlertDialog;
import android.content.DialogInterface;

import app.api.model.AskFacultyResponse;
import app.network.NetworkException;
import app.network.ProgressDialogHelper;

import com.vallenix.tutorial.askfaculty.activity.AskQuestionFacultyActivity;

import d.x.AppHelper;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class AskQuestionCallback implements Callback<AskFacultyResponse> {
    public final AskQuestionFacultyActivity activity;

    public AskQuestionCallback(AskQuestionFacultyActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onResponse(Call<AskFacultyResponse> call, Response<AskFacultyResponse> response) {
        // The progress helper must be set before the request is sent; a null helper throws here,
        // before anything is shown.
        ProgressDialogHelper progressHelper = activity.progressHelper;
        if (progressHelper == null) {
            throw new NullPointerException();
        }
        // Dismiss errors are swallowed so the response is still handled, for example when the
        // dialog is no longer showing.
        try {
            progressHelper.dialog.dismiss();
        } catch (Exception e) {
        }
        // The message is shown only when response.isSuccessful() is true.
        if (response.isSuccessful()) {
            if (response.body() != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage(response.body().message)
                        .setCancelable(false)
                        .setTitle("Ask Question")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.cancel();
                                // The activity is closed only after the user acknowledges the
                                // message.
                                activity.finish();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();
            }
        }
    }

    @Override
    public void onFailure(Call<AskFacultyResponse> call, Throwable error) {
        // The same non-null progress helper rule applies on failure.
        ProgressDialogHelper progressHelper = activity.progressHelper;
        if (progressHelper == null) {
            throw new NullPointerException();
        }
        try {
            progressHelper.dialog.dismiss();
        } catch (Exception e) {
        }
        // Any other failure type only closes the progress dialog, with no message.
        if (error instanceof NetworkException)
            AppHelper.showError(activity, error.getMessage());
    }

}
