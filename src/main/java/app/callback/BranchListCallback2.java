/*
 * Fills the branch spinner of EditProfileActivity from a branch-list reply and keeps
 * activity.selectedBranchId in step with what the user picks. It writes the activity's
 * branchNames, branchAdapter and selectedBranchId fields, so the activity's binding must exist
 * before the reply arrives, and selectedBranchId must already hold the saved branch for
 * preselection to work. Spinner position 0 is a "Select" placeholder, so spinner position p always
 * maps to data index p - 1.
 */
package app.callback;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.vallenix.tutorial.R;
import com.vallenix.tutorial.activity.EditProfileActivity;

import app.api.model.BranchListResponse;
import app.network.NetworkException;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import java.util.ArrayList;

/**
 * Branch spinner of the edit-profile screen (the EditProfileActivity twin of BranchListCallback).
 * The branch saved in the profile is preselected.
 */
public class BranchListCallback2 implements Callback<BranchListResponse> {
    public final EditProfileActivity activity;

    public BranchListCallback2(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<BranchListResponse> call, final Response<BranchListResponse> response) {
        // A non-2xx reply ends here with no message, and the spinner keeps whatever adapter it
        // had.
        if (!response.isSuccessful()) return;

        if (response.body() != null) {
            if (response.body().status) {
                // A new list replaces any earlier one, so a repeated reply does not append the
                // branches twice.
                activity.branchNames = new ArrayList<>();
                activity.branchNames.add("Select");
                for (int i = 0; i < response.body().data.size(); i++) {
                    activity.branchNames.add(response.body().data.get(i).branchName);
                }
                activity.branchAdapter = new ArrayAdapter<>(activity, R.layout.feedback_item, activity.branchNames);
                activity.branchAdapter.setDropDownViewResource(R.layout.autocomplete_items);
                activity.binding.branchSpinner.setAdapter(activity.branchAdapter);
                for (int j = 0; j < response.body().data.size(); j++) {
                    // The match is done on text: branchId goes through String.valueOf and is
                    // compared with selectedBranchId. When selectedBranchId is null or matches no
                    // branch, the spinner stays on "Select". Example: a match at data index 2
                    // selects spinner position 3.
                    if (String.valueOf(response.body().data.get(j).branchId).equals(activity.selectedBranchId)) {
                        activity.binding.branchSpinner.setSelection(j + 1);
                        break;
                    }
                }

                activity.binding.branchSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Picking "Select" (position 0) leaves the previous selectedBranchId in
                        // place rather than clearing it. Example: position 1 stores the id of data
                        // index 0.
                        if (position > 0) {
                            activity.selectedBranchId = String.valueOf(response.body().data.get(position - 1).branchId);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
            } else {
                Toast.makeText(activity, response.body().message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onFailure(Call<BranchListResponse> call, Throwable throwable) {
        // Failures of any other type end without a message.
        if (throwable instanceof NetworkException) {
            d.x.AppHelper.showError(activity, throwable.getMessage());
        }
    }
}
