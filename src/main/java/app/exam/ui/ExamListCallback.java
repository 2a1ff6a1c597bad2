/*
 * Handles the reply to the upcoming-exams request that FreeExamFragment starts, and fills that
 * fragment's list. Both outcomes first dismiss the fragment's progress dialog, so the fragment
 * must set progressDialog before it queues the call. A successful reply keeps only exams whose
 * examTypeStr is "0" and shows them through ExamListAdapter; a tap opens ExamInstructionActivity
 * with the chosen exam as JSON. An empty filter result or success false shows the no-data text
 * instead, and a failed call shows an error only for NetworkException.
 */
package app.exam.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.vallenix.tutorial.activity.exam.ExamInstructionActivity;
import com.google.gson.Gson;

import d.x.AppHelper;

import app.exam.list.ExamListAdapter;
import app.api.model.ExamListResponse;
import app.network.NetworkException;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExamListCallback implements Callback<ExamListResponse> {
    public final FreeExamFragment fragment;

    public ExamListCallback(FreeExamFragment freeExamFragment) {
        this.fragment = freeExamFragment;
    }

    @Override
    public void onResponse(Call<ExamListResponse> call, Response<ExamListResponse> response) {
        try {
            // Errors are swallowed so that a dialog that is already gone cannot stop the reply
            // from being handled.
            fragment.progressDialog.dialog.dismiss();
        } catch (Exception e) {
        }
        // The dashboard was rebuilt (the device turned) or left before the reply came.
        if (!fragment.isAdded()) {
            return;
        }
        // A non-2xx status or a null body leaves the views as they were.
        if (response.isSuccessful()) {
            if (response.body() != null) {
                if (response.body().success) {
                    fragment.binding.txtNoDataFound.setVisibility(View.GONE);
                    fragment.binding.rvUpcomingExams.setVisibility(View.VISIBLE);

                    fragment.binding.rvUpcomingExams.setLayoutManager(new LinearLayoutManager(fragment.requireContext()));

                    ArrayList<ExamListResponse.ExamItem> freeExams = new ArrayList<>();
                    for (int i = 0; i < response.body().data.exams.size(); i++) {
                        // Each exam needs a non-null examTypeStr, or equals throws
                        // NullPointerException. For types "0", "1", "0", the list keeps the first
                        // and third exams.
                        if (response.body().data.exams.get(i).examTypeStr.equals("0")) {
                            freeExams.add(response.body().data.exams.get(i));
                        }
                    }

                    if (freeExams.size() > 0) {
                        ExamListAdapter examAdapter = new ExamListAdapter(fragment.requireContext(), freeExams, new ExamListAdapter.ExamSelectListener() {
                            @Override
                            public void onExamSelected(ExamListResponse.ExamItem item, int position) {
                                Bundle bundle = new Bundle();
                                // The chosen exam is passed to the next screen as a JSON string
                                // under "ExamData".
                                bundle.putString("ExamData",new Gson().toJson(item));
                                AppHelper.openScreen(fragment.requireContext(), ExamInstructionActivity.class,bundle,false);
                            }
                        });
                        fragment.binding.rvUpcomingExams.setAdapter(examAdapter);
                    } else {
                        fragment.binding.txtNoDataFound.setVisibility(View.VISIBLE);
                        fragment.binding.rvUpcomingExams.setVisibility(View.GONE);
                    }
                } else {
                    fragment.binding.txtNoDataFound.setVisibility(View.VISIBLE);
                    fragment.binding.rvUpcomingExams.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onFailure(Call<ExamListResponse> call, Throwable throwable) {
        try {
            fragment.progressDialog.dialog.dismiss();
        } catch (Exception e) {
        }
        throwable.printStackTrace();
        // Any other failure is only printed as a stack trace.
        if (throwable instanceof NetworkException) {
            AppHelper.showError((Activity) fragment.getContext(), throwable.getMessage());
        }
    }
}
