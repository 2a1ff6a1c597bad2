/*
 * Handles the reply to a section fetch for one package by replacing the section data, names,
 * adapter and selection listener on the create screen. The question type listener set by
 * CreateZalnoTraDataCallback reads activity.sectionDetails. Since this callback points that field
 * at the new list, both listeners then work from the same sections. Failures only close the
 * dialog, and they show an error just for network exceptions.
 */
package app.zalnotra.callback;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.vallenix.tutorial.R;
import com.vallenix.tutorial.activity.zalnotra.CreateZalnoTraActivity;

import app.api.model.SectionListResponse;
import app.network.NetworkException;

import java.util.ArrayList;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

/**
 * Refills the section spinner of {@link CreateZalnoTraActivity} with the sections of the chosen package.
 */
public class SectionListCallback implements Callback<SectionListResponse> {

    /**
     * The create screen whose section fields and spinner this callback replaces.
     */
    private final CreateZalnoTraActivity activity;

    public SectionListCallback(CreateZalnoTraActivity activity) {
        this.activity = activity;
    }

    /**
     * Closes the progress dialog on every reply.
     * Replaces the section data for the chosen package. Nothing else changes unless response.isSuccessful() holds,
     * response.body() is non-null and success is true. A false flag only shows the message in a toast.
     */
    @Override
    public void onResponse(Call<SectionListResponse> call, final Response<SectionListResponse> response) {
        // A failed dismiss is swallowed so the reply is still processed.
        try {
            activity.progressDialog.dialog.dismiss();
        } catch (Exception e) {
        }
        if (response.isSuccessful()) {
            if (response.body() != null) {
                if (response.body().success) {
                    // The response list itself is stored here, not copies as in
                    // CreateZalnoTraDataCallback. Later reads of sectionDetails therefore see this
                    // reply's objects.
                    activity.sectionDetails = response.body().data.sections;
                    activity.sectionNames = new ArrayList<>();
                    // Names follow the order of data.sections, so spinner position i selects
                    // sections.get(i).
                    for (int i = 0; i < response.body().data.sections.size(); i++) {
                        activity.sectionNames.add(response.body().data.sections.get(i).sectionName);
                    }


                    // A new adapter replaces the one built from the setup reply, so the spinner
                    // shows only this package's sections.
                    activity.sectionAdapter = new ArrayAdapter<>(activity, R.layout.feedback_item, activity.sectionNames);
                    activity.sectionAdapter.setDropDownViewResource(R.layout.autocomplete_items);
                    activity.binding.sectionSpinner.setAdapter(activity.sectionAdapter);
                    // Replacing the listener makes later section choices index this response
                    // instead of the setup response.
                    activity.binding.sectionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            activity.sectionId = response.body().data.sections.get(position).sectionId;
                            // Positions 0, 1 and 2 of the question type spinner pick the total,
                            // used or unused count. Other positions leave questionCount unchanged.
                            if (activity.binding.questionTypeSpinner.getSelectedItemPosition() == 0) {
                                activity.questionCount = Integer.parseInt(response.body().data.sections.get(activity.binding.sectionSpinner.getSelectedItemPosition()).totalQuestions);
                            } else if (activity.binding.questionTypeSpinner.getSelectedItemPosition() == 1) {
                                activity.questionCount = Integer.parseInt(response.body().data.sections.get(activity.binding.sectionSpinner.getSelectedItemPosition()).totalUsedQuestions);
                            } else if (activity.binding.questionTypeSpinner.getSelectedItemPosition() == 2) {
                                activity.questionCount = Integer.parseInt(response.body().data.sections.get(activity.binding.sectionSpinner.getSelectedItemPosition()).totalUnusedQuestions);
                            }
                            // A count of 12 gives the range hint ending in "10 and 12". A count of
                            // 4 gives the single-number form.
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
                    // A false success flag shows only the server message, and the previous
                    // sections stay in place.
                    Toast.makeText(activity, response.body().message, Toast.LENGTH_SHORT).show();
                }

            }

        }
    }

    /**
     * Only a NetworkException is passed to d.x.AppHelper.showError; other throwables just close the dialog.
     */
    @Override
    public void onFailure(Call<SectionListResponse> call, Throwable t) {
        try {
            activity.progressDialog.dialog.dismiss();
        } catch (Exception e) {
        }
        if (t instanceof NetworkException) {
            d.x.AppHelper.showError(activity, t.getMessage());
        }
    }
}
