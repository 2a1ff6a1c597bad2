/*
 * Receives the branch list for the registration screen, fills the branch spinner with a "Select"
 * placeholder followed by each branch name, and writes the chosen branch id back to the activity.
 * It shares state with RegistrationActivity through that activity's public fields. progressDialog
 * must already exist when either callback runs, and branchNames, branchAdapter and
 * selectedBranchId are replaced or written here. A NetworkException failure is passed to
 * AppHelper.showError; any other failure only dismisses the dialog.
 */
package app.callback;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.vallenix.tutorial.R;
import com.vallenix.tutorial.activity.RegistrationActivity;

import app.api.model.BranchListResponse;
import app.network.NetworkException;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import java.util.ArrayList;

public class BranchListCallback implements Callback<BranchListResponse> {
    public final RegistrationActivity activity;

    public BranchListCallback(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<BranchListResponse> call, Response<BranchListResponse> response) {
        // The dialog is dismissed before any check, so it closes for every HTTP outcome, including
        // the non-2xx codes that return early on the next line.
        activity.progressDialog.dismiss();
        if (!response.isSuccessful()) return;

        if (response.body() != null) {
            if (response.body().status) {
                activity.branchNames = new ArrayList<>();
                // The placeholder sits at index 0, so every branch name is one position further
                // down than its index in data.
                activity.branchNames.add("Select");
                for (int i = 0; i < response.body().data.size(); i++) {
                    activity.branchNames.add(response.body().data.get(i).branchName);
                }
                activity.branchAdapter = new ArrayAdapter<>(activity, R.layout.feedback_item, activity.branchNames);
                activity.branchAdapter.setDropDownViewResource(R.layout.autocomplete_items);
                activity.binding.spinnerBranch.setAdapter(activity.branchAdapter);

                activity.binding.spinnerBranch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Position 0 is the placeholder and leaves selectedBranchId unchanged.
                        // Position 3, for example, maps to data index 2.
                        if (position > 0) {
                            activity.selectedBranchId = response.body().data.get(position - 1).branchId;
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
        activity.progressDialog.dismiss();
        if (throwable instanceof NetworkException) {
            d.x.AppHelper.showError(activity, throwable.getMessage());
        }
    }
}
