package app.callback;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.vallenix.tutorial.activity.EditProfileActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.api.model.ProfileResponse;
import app.network.NetworkException;
import l.c0;
import l.d_2;
import l.f_2;

public class ProfileLoadCallback implements f_2<ProfileResponse> {

    public final EditProfileActivity activity;

    public ProfileLoadCallback(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d_2<ProfileResponse> call, final c0<ProfileResponse> response) {

        if (!response.a()) {
            return;
        }
        activity.progressDialog.dismiss();
        if (response.b == null) {
            return;
        }
        if (response.b.status) {
            final ProfileResponse.ProfileData user = response.b.data;

            activity.binding.firstNameInput.setText(user.firstName);
            activity.binding.lastNameInput.setText(user.lastName);
            activity.binding.emailInput.setText(user.email);
            activity.binding.mobileInput.setText(user.mobile);
            activity.binding.cityInput.setText(user.cityName);
            activity.binding.pincodeInput.setText(user.pincode);
            activity.binding.addressInput.setText(user.address);

            activity.profileStateId = user.stateId;
            activity.profileCountryId = user.countryId;

            if (!TextUtils.isEmpty(user.birthdate)) {
                // server sends yyyy-MM-dd, shown as dd-MM-yyyy
                SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                SimpleDateFormat displayFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                Date date;
                try {
                    date = serverFormat.parse(user.birthdate);
                } catch (ParseException e) {
                    e.printStackTrace();
                    date = null;
                }
                activity.formattedBirthdate = displayFormat.format(date);
                activity.binding.birthdateInput.setText(activity.formattedBirthdate);
            }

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


            activity.api.getCountries().R(new CountryListCallback2(activity));
            if(user.countryId > 0)
            {
                activity.selectedCountryId = user.countryId;
            }

            if (!TextUtils.isEmpty(user.branchId))
            {
                activity.selectedBranchId = user.branchId;
            }

            activity.api.getBranches().R(new BranchListCallback2(activity));


        } else {
            Toast.makeText(activity,response.b.message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void b(d_2<ProfileResponse> call, Throwable throwable) {
        activity.progressDialog.dismiss();
        if (throwable instanceof NetworkException) {
            d.x.t.D0(activity, throwable.getMessage());
        }
    }
}
