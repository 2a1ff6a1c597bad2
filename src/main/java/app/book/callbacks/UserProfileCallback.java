package app.book.callbacks;

import android.app.Dialog;
import android.widget.Toast;

import com.vallenix.tutorial.book.activity.BooksOrderSummaryActivity;

import d.x.t;

import app.api.model.CountryListResponse;
import app.api.model.ProfileResponse;
import app.network.NetworkException;

import l.c0;
import l.d_2;
import l.f_2;

/**
 * Prefills the order form from the user profile, then requests the country list.
 */
public class UserProfileCallback implements f_2<ProfileResponse> {

    public final BooksOrderSummaryActivity activity;

    public UserProfileCallback(BooksOrderSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d_2<ProfileResponse> call, c0<ProfileResponse> response) {

        // The progress dialog is closed only when response.a() is true.
        if (response.a()) {
            Dialog progressDialog = activity.progress.dialog;
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
            }
            if (response.b != null) {
                if (response.b.status) {
                    ProfileResponse.ProfileData user = response.b.data;
                    activity.binding.firstNameField.setText(user.firstName);
                    activity.binding.lastNameField.setText(user.lastName);
                    activity.binding.emailField.setText(user.email);
                    activity.binding.mobileField.setText(user.mobile);
                    activity.binding.cityField.setText(user.cityName);
                    activity.binding.pincodeField.setText(user.pincode);
                    activity.binding.addressField.setText(user.address);
                    // The saved ids are stored before the country request is issued.
                    activity.savedStateId = user.stateId;
                    activity.savedCountryId = user.countryId;
                    d_2<CountryListResponse> call1 = activity.api.getCountries();
                    // The progress dialog is shown again before enqueueing, since it was dismissed
                    // above.
                    activity.progress.show();
                    call1.R(new CountryCallback(activity));
                    // A countryId of zero or less leaves selectedCountryId as it was.
                    if (user.countryId > 0) {
                        activity.selectedCountryId = user.countryId;
                    }
                } else {
                    Toast.makeText(activity, response.b.message, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void b(d_2<ProfileResponse> call, Throwable throwable) {
        Dialog progressDialog = activity.progress.dialog;
        try {
            progressDialog.dismiss();
        } catch (Exception e) {
        }
        if (throwable instanceof NetworkException) {
            t.D0(activity, throwable.getMessage());
        }
    }

}
