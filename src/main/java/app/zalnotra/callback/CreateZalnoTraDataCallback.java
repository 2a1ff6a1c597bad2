/*
 * Turns one setup reply into the question type, package and section spinners of the create screen
 * and wires a selection listener to each. The listeners keep the activity's questionTypeId,
 * packageId, sectionId and questionCount in step with the current choices and rewrite the question
 * count hint. Choosing a package shows the progress dialog and enqueues fetchSectionByPackageId.
 * That reply goes to SectionListCallback, which replaces the section lists, adapter and listener
 * built here. All shared state lives in fields of the activity, which this callback writes
 * directly.
 */
package app.zalnotra.callback;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.vallenix.tutorial.R;
import com.vallenix.tutorial.activity.zalnotra.CreateZalnoTraActivity;

import app.api.model.QuestionBankResponse;
import app.api.model.SectionListResponse;
import app.data.request.FetchSectionRequest;
import app.network.NetworkException;

import java.util.ArrayList;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

/**
 * Fills the question type, package and section spinners of {@link CreateZalnoTraActivity}
 * from the test maker setup data.
 */
public class CreateZalnoTraDataCallback implements Callback<QuestionBankResponse> {

    /**
     * The screen whose public fields and views every method here writes. It is set once, in the
     * constructor.
     */
    private final CreateZalnoTraActivity activity;

    public CreateZalnoTraDataCallback(CreateZalnoTraActivity activity) {
        this.activity = activity;
    }

    /**
     * Rebuilds all four lists, the three adapters and the spinner listeners from one response.
     * The progress dialog closes on every reply.
     * Nothing else changes unless response.isSuccessful() holds and response.body() is non-null. A false success flag
     * only shows the message in a toast.
     */
    @Override
    public void onResponse(Call<QuestionBankResponse> call, final Response<QuestionBankResponse> response) {
        // Any exception from dismissing the dialog is swallowed, so the reply is still handled.
        try {
            activity.progressDialog.dialog.dismiss();
        } catch (Exception e) {
        }
        if (response.isSuccessful()) {
            if (response.body() != null) {
                if (response.body().success) {
                    // All four lists are replaced rather than cleared, so the new adapters below
                    // never share a list with the adapters they replace.
                    activity.questionTypes = new ArrayList<>();
                    activity.packageTitles = new ArrayList<>();
                    activity.sectionDetails = new ArrayList<>();
                    activity.sectionNames = new ArrayList<>();
                    // Names are added in the order of data.sections, so spinner position i matches
                    // sections.get(i) and sectionDetails.get(i).
                    for (int i = 0; i < response.body().data.sections.size(); i++) {
                        activity.sectionNames.add(response.body().data.sections.get(i).sectionName);
                    }

                    // Copies the six fields of each section into a new SectionDetail. The question
                    // type listener reads its counts from these copies.
                    for (int i = 0; i < response.body().data.sections.size(); i++) {
                        SectionListResponse.SectionDetail sectionDetail = new SectionListResponse.SectionDetail();
                        sectionDetail.packageId = response.body().data.sections.get(i).packageId;
                        sectionDetail.sectionId = response.body().data.sections.get(i).sectionId;
                        sectionDetail.sectionName = response.body().data.sections.get(i).sectionName;
                        sectionDetail.totalQuestions = response.body().data.sections.get(i).totalQuestions;
                        sectionDetail.totalUnusedQuestions = response.body().data.sections.get(i).totalUnusedQuestions;
                        sectionDetail.totalUsedQuestions = response.body().data.sections.get(i).totalUsedQuestions;
                        activity.sectionDetails.add(sectionDetail);
                    }

                    // Question type names keep the response order, which the listener relies on
                    // when it maps a position back to an id.
                    for (int i = 0; i < response.body().data.questionTypes.size(); i++) {
                        activity.questionTypes.add(response.body().data.questionTypes.get(i).name);
                    }
                    // Package titles keep the order of data.packages, so a spinner position
                    // indexes that list directly.
                    for (int i = 0; i < response.body().data.packages.size(); i++) {
                        activity.packageTitles.add(response.body().data.packages.get(i).packageTitle);
                    }
                    // feedback_item lays out the closed spinner and autocomplete_items lays out
                    // the drop-down rows; the same pair is used for all three spinners.
                    activity.questionTypeAdapter = new ArrayAdapter<>(activity, R.layout.feedback_item, activity.questionTypes);
                    activity.questionTypeAdapter.setDropDownViewResource(R.layout.autocomplete_items);
                    activity.binding.questionTypeSpinner.setAdapter(activity.questionTypeAdapter);
                    activity.binding.questionTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // The position indexes response.body().data.questionTypes, in the same
                            // order as the names shown in the spinner.
                            activity.questionTypeId = response.body().data.questionTypes.get(position).id;
                            // The count source is chosen by position, not by id: 0 uses
                            // totalQuestions, 1 uses totalUsedQuestions and 2 uses
                            // totalUnusedQuestions. Any other position keeps the previous
                            // questionCount. The section is whatever the section spinner currently
                            // shows, so the two spinners together decide the count.
                            if (activity.binding.questionTypeSpinner.getSelectedItemPosition() == 0) {
                                // The count fields are strings read with Integer.parseInt, so each
                                // must hold a plain integer.
                                activity.questionCount = Integer.parseInt(activity.sectionDetails.get(activity.binding.sectionSpinner.getSelectedItemPosition()).totalQuestions);
                            } else if (activity.binding.questionTypeSpinner.getSelectedItemPosition() == 1) {
                                activity.questionCount = Integer.parseInt(activity.sectionDetails.get(activity.binding.sectionSpinner.getSelectedItemPosition()).totalUsedQuestions);
                            } else if (activity.binding.questionTypeSpinner.getSelectedItemPosition() == 2) {
                                activity.questionCount = Integer.parseInt(activity.sectionDetails.get(activity.binding.sectionSpinner.getSelectedItemPosition()).totalUnusedQuestions);
                            }
                            // For example, a count of 25 gives "(Please Enter Number of Question
                            // between 10 and 25)", while 7 gives "(Please Enter Number of Question
                            // 7 )".
                            if (activity.questionCount >= 10) {
                                activity.binding.questionCountHint.setText("(Please Enter Number of Question between 10 and " + activity.questionCount + ")");
                            } else {
                                activity.binding.questionCountHint.setText("(Please Enter Number of Question " + activity.questionCount + " )");
                            }

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                    activity.packageAdapter = new ArrayAdapter<>(activity, R.layout.feedback_item, activity.packageTitles);
                    activity.packageAdapter.setDropDownViewResource(R.layout.autocomplete_items);
                    activity.binding.packageSpinner.setAdapter(activity.packageAdapter);
                    activity.binding.packageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // The package list is read from the captured response at selection
                            // time, in the same order as packageTitles.
                            activity.packageId = response.body().data.packages.get(position).packageId;

                            // The request carries the session user id as text together with the
                            // chosen package id.
                            FetchSectionRequest request = new FetchSectionRequest(String.valueOf(activity.session.getUserId()), activity.packageId);

                            // The dialog is shown before the call is enqueued, and
                            // SectionListCallback dismisses it on both reply and failure.
                            activity.progressDialog.show();

                            Call<SectionListResponse> call = activity.apiService.fetchSectionByPackageId(request);
                            // enqueue returns at once; the sections for this package arrive later
                            // in SectionListCallback, which replaces the section spinner's adapter
                            // and listener.
                            call.enqueue(new SectionListCallback(activity));
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                    activity.sectionAdapter = new ArrayAdapter<>(activity, R.layout.feedback_item, activity.sectionNames);
                    activity.sectionAdapter.setDropDownViewResource(R.layout.autocomplete_items);
                    activity.binding.sectionSpinner.setAdapter(activity.sectionAdapter);
                    activity.binding.sectionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // This listener reads counts from the response sections, not from
                            // activity.sectionDetails. Both hold the same values until
                            // SectionListCallback replaces this listener.
                            activity.sectionId = response.body().data.sections.get(position).sectionId;
                            if (activity.binding.questionTypeSpinner.getSelectedItemPosition() == 0) {
                                activity.questionCount = Integer.parseInt(response.body().data.sections.get(activity.binding.sectionSpinner.getSelectedItemPosition()).totalQuestions);
                            } else if (activity.binding.questionTypeSpinner.getSelectedItemPosition() == 1) {
                                activity.questionCount = Integer.parseInt(response.body().data.sections.get(activity.binding.sectionSpinner.getSelectedItemPosition()).totalUsedQuestions);
                            } else if (activity.binding.questionTypeSpinner.getSelectedItemPosition() == 2) {
                                activity.questionCount = Integer.parseInt(response.body().data.sections.get(activity.binding.sectionSpinner.getSelectedItemPosition()).totalUnusedQuestions);
                            }
                            if (activity.questionCount >= 10) {
                                activity.binding.questionCountHint.setText("(Please Enter Number of Question between 10 and " + activity.questionCount + ")");
                            } else {
                                activity.binding.questionCountHint.setText("(Please Enter Number of Question " + activity.questionCount + " )");
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });

                } else {
                    // When success is false, only a toast with the server message appears, and the
                    // spinners keep whatever they held before.
                    Toast.makeText(activity, response.body().message, Toast.LENGTH_SHORT).show();
                }

            }

        }
    }

    /**
     * Dismisses the progress dialog. Only a NetworkException is passed to d.x.AppHelper.showError with its
     * message; any other throwable ends here.
     */
    @Override
    public void onFailure(Call<QuestionBankResponse> call, Throwable t) {
        try {
            activity.progressDialog.dialog.dismiss();
        } catch (Exception e) {
        }
        if (t instanceof NetworkException) {
            d.x.AppHelper.showError(activity, t.getMessage());
        }
    }
}
