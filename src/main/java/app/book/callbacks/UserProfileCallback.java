/*
 * Fills the order summary form from the user's profile, then starts the country list request. The
 * progress dialog is closed first. A true status copies the name, email, mobile, city, pincode and
 * address into the fields. It keeps the saved state and country ids on the activity;
 * StatesCallback later uses savedStateId to preselect a state. It then shows the progress dialog
 * again and enqueues getCountry with a CountryCallback. A false status toasts the message;
 * failures show an error only for NetworkException.
 */
package app.book.callbacks;

import android.app.Dialog;
import android.widget.Toast;

import com.vallenix.tutorial.book.activity.BooksOrderSummaryActivity;

import d.x.AppHelper;

import app.api.model.CountryListResponse;
import app.api.model.ProfileResponse;
import app.network.NetworkException;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class UserProfileCallback implements Callback<ProfileResponse> {

    public final BooksOrderSummaryActivity activity;

    public UserProfileCallback(BooksOrderSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {

        Dialog progressDialog = activity.progress.dialog;
        try {
            progressDialog.dismiss();
        } catch (Exception e) {
        }
        if (response.isSuccessful()) {
            if (response.body() != null) {
                if (response.body().status) {
                    ProfileResponse.ProfileData user = response.body().data;
                    activity.binding.firstNameField.setText(user.firstName);
                    activity.binding.lastNameField.setText(user.lastName);
                    activity.binding.emailField.setText(user.email);
                    activity.binding.mobileField.setText(user.mobile);
                    activity.binding.cityField.setText(user.cityName);
                    activity.binding.pincodeField.setText(user.pincode);
                    activity.binding.addressField.setText(user.address);
                    // Both ids are stored before the country request is enqueued, so they are
                    // already in place when that reply is handled.
                    activity.savedStateId = user.stateId;
                    activity.savedCountryId = user.countryId;
                    Call<CountryListResponse> countryCall = activity.api.getCountry();
                    activity.progress.show();
                    countryCall.enqueue(new CountryCallback(activity));
                    // Only a positive country id becomes the selection; with 0, selectedCountryId
                    // keeps its earlier value.
                    if (user.countryId > 0) {
                        activity.selectedCountryId = user.countryId;
                    }
                } else {
                    Toast.makeText(activity, response.body().message, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onFailure(Call<ProfileResponse> call, Throwable throwable) {
        Dialog progressDialog = activity.progress.dialog;
        try {
            progressDialog.dismiss();
        } catch (Exception e) {
        }
        if (throwable instanceof NetworkException) {
            AppHelper.showError(activity, throwable.getMessage());
        }
    }

}
