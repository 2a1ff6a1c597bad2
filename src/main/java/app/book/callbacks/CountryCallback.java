/*
 * Handles the reply to a country-list request on the order summary screen. It dismisses the
 * progress dialog, then on a successful body with status true rebuilds activity.countries as a
 * "Select" placeholder followed by every country name, binds them to the country spinner,
 * reselects the saved country, and installs a listener that requests the states of the chosen
 * country through StatesCallback. The activity fields countries, countryAdapter, savedCountryId
 * and selectedCountryId are shared with the activity. On failure it dismisses the dialog and shows
 * an error only for a NetworkException.
 */
package app.book.callbacks;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.vallenix.tutorial.R;
import com.vallenix.tutorial.book.activity.BooksOrderSummaryActivity;

import app.data.request.BranchRequest;
import app.api.model.CountryListResponse;
import app.network.NetworkException;
import app.network.ProgressDialogHelper;

import d.x.AppHelper;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One instance serves one request; it holds the screen whose fields it fills.
 */
public class CountryCallback implements Callback<CountryListResponse> {
    public final BooksOrderSummaryActivity activity;

    public CountryCallback(BooksOrderSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<CountryListResponse> call, Response<CountryListResponse> response) {
        // A missing progress helper ends the callback with a NullPointerException before the
        // response is looked at.
        ProgressDialogHelper progressHelper = activity.progress;
        if (progressHelper == null) {
            throw null;
        }
        // Dismissing is wrapped so a dialog that is already gone or detached cannot stop the list
        // from being filled.
        try {
            progressHelper.dialog.dismiss();
        } catch (Exception e) {
        }
        // An unsuccessful HTTP reply or a null body leaves the spinner untouched, with no message.
        if (response.isSuccessful()) {
            if (response.body() != null) {
                if (response.body().status) {
                    // A fresh list replaces any earlier one, so a repeated request does not append
                    // a second copy of the names.
                    activity.countries = new ArrayList<>();
                    activity.countries.add("Select");
                    for (int i = 0; i < response.body().data.size(); i++) {
                        activity.countries.add(response.body().data.get(i).countryName);
                    }
                    // The adapter wraps activity.countries itself, so spinner position p shows
                    // countries entry p.
                    activity.countryAdapter = new ArrayAdapter<>(activity, R.layout.feedback_item, activity.countries);
                    activity.countryAdapter.setDropDownViewResource(R.layout.autocomplete_items);
                    activity.binding.spinnerCountry.setAdapter(activity.countryAdapter);

                    // Only a positive saved id is looked up; zero or a negative value leaves the
                    // placeholder selected.
                    if (activity.savedCountryId > 0) {
                        for (int i = 0; i < response.body().data.size(); i++) {
                            // The search stops at the first matching id, so with duplicate ids the
                            // earliest entry wins. For example, savedCountryId 7 found at data
                            // index 2 selects spinner position 3.
                            if (response.body().data.get(i).countryId.equals(activity.savedCountryId)) {

                                // the spinner's first entry is "Select"
                                activity.binding.spinnerCountry.setSelection(i + 1);

                                // The id is also stored directly, so it is set even though no
                                // state request is made for this restored choice.
                                activity.selectedCountryId = response.body().data.get(i).countryId;

                                break;
                            }
                        }
                    }

                    // The listener is installed after the adapter and the restored selection are
                    // in place.
                    activity.binding.spinnerCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                            // Position 0 is the "Select" placeholder and sends no request. The
                            // listener reads the response captured here, so its data must stay
                            // in step with activity.countries.
                            if (position > 0) {
                                // Position minus one maps the spinner row back to the data index:
                                // position 3 reads data.get(2), skipping the placeholder.
                                activity.selectedCountryId = response.body().data.get(position - 1).countryId;
                                // The dialog shown here is dismissed by StatesCallback, which
                                // receives the same activity.
                                activity.progress.show();
                                // The id goes into the request as text through String.valueOf.
                                final BranchRequest request = new BranchRequest(String.valueOf(activity.selectedCountryId));
                                activity.api.getState(request)
                                        .enqueue(new StatesCallback(activity));
                            }

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });

                } else {
                    // With status false the server message is shown and the spinner keeps whatever
                    // adapter it had before.
                    Toast.makeText(activity, response.body().message, Toast.LENGTH_SHORT).show();
                }
            }

        }
    }

    @Override
    public void onFailure(Call<CountryListResponse> call, Throwable throwable) {
        // The failure path needs the same helper; a null helper throws here too.
        ProgressDialogHelper progressHelper = activity.progress;
        if (progressHelper == null) {
            throw null;
        }
        try {
            progressHelper.dialog.dismiss();
        } catch (Exception e) {
        }
        // Other kinds of failure close the dialog without any message.
        if (throwable instanceof NetworkException) {
            AppHelper.showError(activity, throwable.getMessage());
        }
    }
}
