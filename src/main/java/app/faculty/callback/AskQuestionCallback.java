package app.faculty.callback;

import android.app.AlertDialog;
import android.content.DialogInterface;

import app.api.model.AskFacultyResponse;
import app.network.NetworkException;
import app.network.ProgressDialogHelper;

import com.vallenix.tutorial.askfaculty.activity.AskQuestionFacultyActivity;

import d.x.t;

import l.c0;
import l.d_2;
import l.f_2;

/**
 * Handles the ask-question submission for AskQuestionFacultyActivity by showing the server message
 * in a dialog.
 */
public class AskQuestionCallback implements f_2<AskFacultyResponse> {
    public final AskQuestionFacultyActivity activity;

    public AskQuestionCallback(AskQuestionFacultyActivity activity) {
        this.activity = activity;
    }


    @Override
    public void a(d_2<AskFacultyResponse> call, c0<AskFacultyResponse> response) {
        // Nothing happens, not even dismissing the progress dialog, unless response.a() is true.
        if (response.a()) {
            ProgressDialogHelper progressHelper = activity.progressHelper;
            // A null helper throws, so progressHelper must be set before submitting.
            if (progressHelper == null) {
                throw new NullPointerException();
            }
            try {
                progressHelper.dialog.dismiss();
            } catch (Exception e) {
            }
            // The message is shown whatever the body's status. The dialog cannot be cancelled, so
            // OK is the only way out.
            if (response.b != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage(response.b.message)
                        .setCancelable(false)
                        .setTitle("Ask Question")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.cancel();
                                // Finishing here ends the ask screen once the user has seen the
                                // result.
                                activity.finish();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();
            }
        }
    }

    @Override
    public void b(d_2<AskFacultyResponse> call, Throwable error) {
        ProgressDialogHelper progressHelper = activity.progressHelper;
        if (progressHelper == null) {
            throw new NullPointerException();
        }
        try {
            progressHelper.dialog.dismiss();
        } catch (Exception e) {
        }
        // Only a NetworkException is reported; other failures just close the progress dialog.
        if (error instanceof NetworkException)
            t.D0(activity, error.getMessage());
    }

}
