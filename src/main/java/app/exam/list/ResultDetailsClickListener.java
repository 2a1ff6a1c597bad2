/*
 * Opens the details screen for one exam attempt when its card is tapped, passing the attempt's
 * result id in a Bundle.
 */
package app.exam.list;

import android.os.Bundle;
import android.view.View;

import com.vallenix.tutorial.activity.exam.ExamDetailsActivity;

import app.api.model.ExamAttemptListResponse;
import app.exam.callback.ExamDetailsHolder;

import d.x.AppHelper;

public class ResultDetailsClickListener implements View.OnClickListener {

    public final ExamResultAdapter.ResultClickListener callback;
    public final ExamAttemptListResponse.ExamAttemptItem result;
    public final int position;

    public ResultDetailsClickListener(ExamResultAdapter.ResultViewHolder holder,
                                      ExamResultAdapter.ResultClickListener callback,
                                      ExamAttemptListResponse.ExamAttemptItem result,
                                      int position) {
        this.callback = callback;
        this.result = result;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // opens the details screen for this result from the callback's host activity
        ExamDetailsHolder detailsHolder = (ExamDetailsHolder) callback;
        Bundle bundle = new Bundle();
        // The id is stored as a string under the key "ExamResultId", so the receiving screen must
        // read it with getString; e.g. id 42 is sent as "42".
        bundle.putString("ExamResultId", String.valueOf(result.examResultId));
        AppHelper.openScreen(detailsHolder.getHostActivity(), ExamDetailsActivity.class, bundle, false);
    }

}
