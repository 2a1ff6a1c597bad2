/*
 * Fills the country spinner of EditProfileActivity, preselects the profile's country, and starts a
 * state-list request each time the user picks a country. It shares countryNames, countryAdapter,
 * selectedCountryId, progressShown, progressDialog and api with the activity, so these must be set
 * up before a reply or a pick arrives. The "Select" placeholder sits at position 0, so spinner
 * position p always maps to data index p - 1. The reply to the state request goes to a new
 * ProfileStatesCallback.
 */
package app.callback;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.vallenix.tutorial.R;
import com.vallenix.tutorial.activity.EditProfileActivity;

import app.api.model.CountryListResponse;
import app.data.request.BranchRequest;
import app.network.NetworkException;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import java.util.ArrayList;

/**
 * Country spinner of the edit-profile screen (the EditProfileActivity twin of CountryListCallback).
 * A picked country loads its states through ProfileStatesCallback.
 */
public class CountryListCallback2 implements Callback<CountryListResponse> {

    public final EditProfileActivity activity;

    public CountryListCallback2(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<CountryListResponse> call, final Response<CountryListResponse> response) {
        // A non-2xx reply is dropped without a message.
        if (!response.isSuccessful()) return;

        if (response.body() != null) {
            if (response.body().status) {
                activity.countryNames = new ArrayList<>();
                activity.countryNames.add("Select");
                for (int i = 0; i < response.body().data.size(); i++) {
                    activity.countryNames.add(response.body().data.get(i).countryName);
                }
                activity.countryAdapter = new ArrayAdapter<>(activity, R.layout.feedback_item, activity.countryNames);
                activity.countryAdapter.setDropDownViewResource(R.layout.autocomplete_items);
                activity.binding.countrySpinner.setAdapter(activity.countryAdapter);
                // Preselection runs only when profileCountryId is positive. Otherwise the spinner
                // stays on "Select" and this method leaves selectedCountryId unset.
                if (activity.profileCountryId > 0) {
                    for (int j = 0; j < response.body().data.size(); j++) {
                        // Example: a match at data index 0 selects spinner position 1 and copies
                        // that countryId into selectedCountryId. This loop sends no state request
                        // itself.
                        if (response.body().data.get(j).countryId.equals(activity.profileCountryId)) {
                            activity.binding.countrySpinner.setSelection(j + 1);
                            activity.selectedCountryId = response.body().data.get(j).countryId;
                            break;
                        }
                    }
                }
                activity.binding.countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Position 0 sends no request and keeps the earlier selectedCountryId.
                        if (position > 0) {
                            activity.selectedCountryId = response.body().data.get(position - 1).countryId;
                            // progressShown is raised and the dialog is opened before the request
                            // goes out. Neither of them is cleared in this file.
                            activity.progressShown = true;
                            activity.progressDialog.show();
                            // The country id is sent as text in a BranchRequest. Every pick sends
                            // its own request, so picking quickly can leave several in flight at
                            // once.
                            activity.api.getState(new BranchRequest(String.valueOf(activity.selectedCountryId))).enqueue(new ProfileStatesCallback(activity));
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
    public void onFailure(Call<CountryListResponse> call, Throwable throwable) {
        // Failures of any other type end without a message.
        if (throwable instanceof NetworkException) {
            d.x.AppHelper.showError(activity, throwable.getMessage());
        }
    }
}
