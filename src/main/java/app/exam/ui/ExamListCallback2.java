/*
 * Handles the reply to PremiumExamFragment's upcoming-exams request and fills that fragment's list
 * with only the exams whose type string is "1". On both a reply and a failure, it first closes the
 * fragment's loading dialog; a reply is then used only while the fragment is still attached.
 * Tapping an exam sends unsubscribed users to checkout. Subscribed users go to the instruction
 * screen, with the exam passed along as JSON.
 */
package app.exam.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.vallenix.tutorial.activity.exam.ExamCheckoutDetailsActivity;
import com.vallenix.tutorial.activity.exam.ExamInstructionActivity;
import com.google.gson.Gson;

import d.x.AppHelper;

import app.exam.list.ExamListAdapter;
import app.api.model.ExamListResponse;
import app.network.NetworkException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class ExamListCallback2 implements Callback<ExamListResponse> {
    /**
     * The fragment whose binding, loading helper and context this callback uses; its views are
     * reached through it when the reply arrives.
     */
    public final PremiumExamFragment fragment;

    public ExamListCallback2(PremiumExamFragment premiumExamFragment) {
        this.fragment = premiumExamFragment;
    }

    @Override
    public void onResponse(Call<ExamListResponse> call, Response<ExamListResponse> response) {
        try {
            fragment.loadingHelper.dialog.dismiss();
        } catch (Exception e) {
            // dismissing the progress dialog may fail; ignored
        }
        // The dashboard was rebuilt (the device turned) or left before the reply came.
        if (!fragment.isAdded()) {
            return;
        }
        // An unsuccessful HTTP status or an empty body leaves the views exactly as they were.
        if (response.isSuccessful()) {
            if (response.body() != null) {
                // A body whose success flag is false shows the empty-state text in place of the
                // list.
                if (response.body().success) {
                    fragment.binding.txtNoDataFound.setVisibility(View.GONE);
                    fragment.binding.rvUpcomingExams.setVisibility(View.VISIBLE);
                    // A new layout manager is set on each successful reply, because every
                    // visible-hint call sends a fresh request.
                    fragment.binding.rvUpcomingExams.setLayoutManager(new LinearLayoutManager(fragment.requireContext()));
                    List<ExamListResponse.ExamItem> premiumExams = new ArrayList<>();
                    // Keeps only exams whose examTypeStr is "1"; for example, types "1", "2", "1"
                    // give two rows.
                    for (int i = 0; i < response.body().data.exams.size(); i++) {
                        if (response.body().data.exams.get(i).examTypeStr.equals("1"))
                            premiumExams.add(response.body().data.exams.get(i));
                    }

                    // When no exam matches, the screen shows the same empty state as a reply with
                    // success false.
                    if (premiumExams.size() > 0) {
                        ExamListAdapter examListAdapter = new ExamListAdapter(fragment.requireContext(), premiumExams, new ExamListAdapter.ExamSelectListener() {
                            @Override
                            public void onExamSelected(ExamListResponse.ExamItem exam, int position) {
                                // Subscription is read from the whole reply captured by this
                                // listener, not from the exam that was tapped.
                                if (!response.body().data.isSubscribedPremiumExam) {
                                    Intent checkoutIntent = new Intent(fragment.requireContext(), ExamCheckoutDetailsActivity.class);
                                    fragment.startActivity(checkoutIntent);
                                } else {
                                    Bundle bundle = new Bundle();
                                    Gson gson = new Gson();
                                    // The exam is passed as JSON under the key ExamData, so the
                                    // instruction screen must parse it back into the same model.
                                    bundle.putString("ExamData", gson.toJson(exam));
                                    AppHelper.openScreen(fragment.requireContext(), ExamInstructionActivity.class, bundle, false);
                                }
                            }
                        });
                        fragment.binding.rvUpcomingExams.setAdapter(examListAdapter);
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
    public void onFailure(Call<ExamListResponse> call, Throwable t) {
        try {
            fragment.loadingHelper.dialog.dismiss();
        } catch (Exception e) {
            // dismissing the progress dialog may fail; ignored
        }
        t.printStackTrace();
        // Only NetworkException messages reach the user, shown against the fragment's activity, so
        // the context must be an Activity for this cast; any other failure is only printed.
        if (t instanceof NetworkException) d.x.AppHelper.showError((Activity) fragment.getContext(), t.getMessage());
    }


}
