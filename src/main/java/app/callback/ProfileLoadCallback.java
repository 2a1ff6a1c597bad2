/*
 * Loads the saved profile into EditProfileActivity's form and starts the follow-up lookups. With
 * status true it fills the text inputs, keeps the profile's state and country ids on the activity,
 * and reformats the birthdate for display. It also checks a student-type radio button when that
 * group is visible. Finally it enqueues the country list and branch list requests, each with a
 * callback bound to the same activity, and sets the selected country and branch ids alongside
 * them. With status false only a toast appears.
 */
package app.callback;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.vallenix.tutorial.activity.EditProfileActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import app.api.model.ProfileResponse;
import app.network.NetworkException;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class ProfileLoadCallback implements Callback<ProfileResponse> {

    public final EditProfileActivity activity;

    public ProfileLoadCallback(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ProfileResponse> call, final Response<ProfileResponse> response) {

        activity.progressDialog.dismiss();
        if (!response.isSuccessful()) {
            return;
        }
        if (response.body() == null) {
            return;
        }
        if (response.body().status) {
            final ProfileResponse.ProfileData user = response.body().data;

            activity.binding.firstNameInput.setText(user.firstName);
            activity.binding.lastNameInput.setText(user.lastName);
            activity.binding.emailInput.setText(user.email);
            activity.binding.mobileInput.setText(user.mobile);
            activity.binding.cityInput.setText(user.cityName);
            activity.binding.pincodeInput.setText(user.pincode);
            activity.binding.addressInput.setText(user.address);

            // profileStateId is what ProfileStatesCallback uses later to preselect a state; a
            // value of 0 or less means there is nothing to preselect.
            activity.profileStateId = user.stateId;
            activity.profileCountryId = user.countryId;

            if (!TextUtils.isEmpty(user.birthdate)) {
                // server sends yyyy-MM-dd, shown as dd-MM-yyyy
                SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                SimpleDateFormat displayFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                try {
                    // For example, "1995-07-23" parses and is shown as "23-07-1995". On a
                    // ParseException the input keeps its earlier text and formattedBirthdate does
                    // not change.
                    activity.formattedBirthdate = displayFormat.format(serverFormat.parse(user.birthdate));
                    activity.binding.birthdateInput.setText(activity.formattedBirthdate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            // The radio buttons are touched only while the group is visible. A value other than
            // "no" or "yes" leaves both radio buttons as they were.
            if(activity.binding.studentTypeGroup.getVisibility() == View.VISIBLE)
            {
                if(user.isInternalStud.equals("no"))
                {
                    activity.binding.externalStudentRadio.setChecked(true);
                }
                else if (user.isInternalStud.equals("yes"))
                {
                    activity.binding.internalStudentRadio.setChecked(true);
                }
            }


            // This is enqueued before selectedCountryId is set below. Retrofit delivers the reply
            // on the main thread after this method returns, so the id is already in place when the
            // country reply is handled.
            activity.api.getCountry().enqueue(new CountryListCallback2(activity));
            // A countryId of 0 or less leaves any earlier selectedCountryId unchanged.
            if(user.countryId > 0)
            {
                activity.selectedCountryId = user.countryId;
            }

            // A null or empty branchId leaves selectedBranchId as it was.
            if (!TextUtils.isEmpty(user.branchId))
            {
                activity.selectedBranchId = user.branchId;
            }

            activity.api.getBranchData().enqueue(new BranchListCallback2(activity));


        } else {
            Toast.makeText(activity,response.body().message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<ProfileResponse> call, Throwable throwable) {
        activity.progressDialog.dismiss();
        // Other throwables only close the progress dialog.
        if (throwable instanceof NetworkException) {
            d.x.AppHelper.showError(activity, throwable.getMessage());
        }
    }
}
