/*
 * Lists upcoming exams and routes each tap. A successful response shows the list bound to an
 * ExamListAdapter whose select listener reads the same response. When a tapped exam's type string
 * is "1" and the user has no premium subscription, the checkout screen opens. Otherwise the exam
 * is serialised to JSON with Gson and passed to the instruction screen. A body whose success flag
 * is false shows the empty view.
 */
package app.exam.callback;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.vallenix.tutorial.activity.exam.ExamCheckoutDetailsActivity;
import com.vallenix.tutorial.activity.exam.ExamInstructionActivity;
import com.vallenix.tutorial.activity.exam.UpcomingExamActivity;

import d.x.AppHelper;

import app.exam.list.ExamListAdapter;
import app.api.model.ExamListResponse;
import app.api.model.ExamListResponse.ExamItem;
import app.network.NetworkException;

import com.google.gson.Gson;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class UpcomingExamCallback implements Callback<ExamListResponse> {
    public final UpcomingExamActivity activity;

    public UpcomingExamCallback(UpcomingExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ExamListResponse> call, Response<ExamListResponse> response) {
        try {
            activity.progressDialog.dialog.dismiss();
        } catch (Exception e) {
        }
        if (response.isSuccessful()) {
            if (response.body() != null) {
                if (response.body().success) {
                    activity.binding.emptyView.setVisibility(View.GONE);
                    activity.binding.recyclerView.setVisibility(View.VISIBLE);
                    // A layout manager must be set before the adapter, or the recycler view lays
                    // out no rows.
                    activity.binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                    ExamListAdapter examAdapter = new ExamListAdapter(activity, response.body().data.exams, new ExamListAdapter.ExamSelectListener() {
                        @Override
                        public void onExamSelected(ExamItem selectedExam, int position) {
                            // examTypeStr must be non-null. The subscription flag comes from the
                            // response captured when the list was built, not a fresh one.
                            if (selectedExam.examTypeStr.equals("1") && !response.body().data.isSubscribedPremiumExam) {
                                Intent intent = new Intent(activity, ExamCheckoutDetailsActivity.class);
                                // The checkout screen is started with no extras, so nothing about
                                // the tapped exam is passed to it.
                                activity.startActivity(intent);
                            } else {
                                Bundle bundle = new Bundle();
                                // The whole exam item travels as one JSON string under "ExamData".
                                bundle.putString("ExamData", new Gson().toJson(selectedExam));
                                AppHelper.openScreen(activity, ExamInstructionActivity.class,bundle, false);
                            }
                        }
                    });
                    activity.binding.recyclerView.setAdapter(examAdapter);
                } else {
                    // Only the success flag leads here; a failed HTTP status or a null body leaves
                    // both views unchanged.
                    activity.binding.emptyView.setVisibility(View.VISIBLE);
                    activity.binding.recyclerView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onFailure(Call<ExamListResponse> call, Throwable throwable) {
        try {
            activity.progressDialog.dialog.dismiss();
        } catch (Exception e) {
        }
        // Other failure types close the dialog without any message.
        if (throwable instanceof NetworkException)
            AppHelper.showError(activity, throwable.getMessage());
    }
}
