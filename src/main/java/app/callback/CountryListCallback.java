/*
 * Fills the checkout country spinner from the country list response, restores a previously saved
 * country, and starts the state list request whenever the user picks a country. Country names go
 * into CheckOutActivity.countryNames behind a "Select" placeholder, so spinner position p
 * corresponds to data index p - 1. Selecting a real country stores its id, shows the progress
 * dialog and enqueues getState with a StateListCallback, which then fills the state spinner. The
 * listener keeps the response body and reads it again on every selection.
 */
package app.callback;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.vallenix.tutorial.R;
import com.vallenix.tutorial.activity.CheckOutActivity;

import app.api.model.CountryListResponse;
import app.data.request.BranchRequest;
import app.network.NetworkException;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import java.util.ArrayList;

public class CountryListCallback implements Callback<CountryListResponse> {

    public final CheckOutActivity activity;

    public CountryListCallback(CheckOutActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onResponse(Call<CountryListResponse> call, Response<CountryListResponse> response) {
        try {
            activity.progressDialogHelper.dialog.dismiss();
        } catch (Exception e) {
        }

        if (!response.isSuccessful()) return;

        if (response.body() != null) {
            if (response.body().status) {
                activity.countryNames = new ArrayList<>();
                activity.countryNames.add("Select");
                // This works like a counted loop over data. Names are appended in response order,
                // and the mapping from spinner position to data index depends on that order.
                int i = 0;
                while (true) {
                    if (i >= response.body().data.size()) {
                        break;
                    }
                    activity.countryNames.add(response.body().data.get(i).countryName);
                    i++;
                }
                activity.countryAdapter = new ArrayAdapter<>(activity, R.layout.feedback_item, activity.countryNames);
                activity.countryAdapter.setDropDownViewResource(R.layout.autocomplete_items);
                activity.binding.spinnerCountry.setAdapter(activity.countryAdapter);
                // A savedCountryId of 0 or less means there is nothing to restore. If the saved id
                // is at data index 4, the spinner moves to position 5 to skip the placeholder, and
                // selectedCountryId is assigned here directly. If the id is not in the list, no
                // selection is made.
                if (activity.savedCountryId > 0) {
                    int j = 0;
                    while (true) {
                        if (j >= response.body().data.size()) {
                            break;
                        } else if (response.body().data.get(j).countryId.equals(activity.savedCountryId)) {
                            activity.binding.spinnerCountry.setSelection(j + 1);
                            activity.selectedCountryId = response.body().data.get(j).countryId;
                            break;
                        } else {
                            j++;
                        }
                    }
                }
                activity.binding.spinnerCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if (position > 0) {
                            activity.selectedCountryId = response.body().data.get(position - 1).countryId;
                            // StateListCallback dismisses this dialog when the state request ends.
                            activity.progressDialogHelper.show();
                            // The country id is sent as a string inside BranchRequest. Every
                            // selection sends a new state request.
                            activity.apiService.getState(new BranchRequest(String.valueOf(activity.selectedCountryId))).enqueue(new StateListCallback(activity));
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
        try {
            activity.progressDialogHelper.dialog.dismiss();
        } catch (Exception e) {
        }
		if (throwable instanceof NetworkException) {
			d.x.AppHelper.showError(activity, throwable.getMessage());
		}
    }
}
