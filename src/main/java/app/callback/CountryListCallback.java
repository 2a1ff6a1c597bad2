package app.callback;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.vallenix.tutorial.R;
import com.vallenix.tutorial.activity.CheckOutActivity;

import app.api.model.CountryListResponse;
import app.api.request.BranchRequest;
import app.network.NetworkException;
import l.c0;
import l.d_2;
import l.f_2;

import java.util.ArrayList;

public class CountryListCallback implements f_2<CountryListResponse> {

    public final CheckOutActivity activity;

    public CountryListCallback(CheckOutActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void a(d_2<CountryListResponse> call, c0<CountryListResponse> response) {
        if (!response.a()) return;

        try {
            activity.progressDialogHelper.dialog.dismiss();
        } catch (Exception e) {
        }

        if (response.b != null) {
            if (response.b.status) {
                activity.countryNames = new ArrayList<>();
                activity.countryNames.add("Select");
                int i = 0;
                while (true) {
                    if (i >= response.b.data.size()) {
                        break;
                    }
                    activity.countryNames.add(response.b.data.get(i).countryName);
                    i++;
                }
                activity.countryAdapter = new ArrayAdapter<>(activity, R.layout.feedback_item, activity.countryNames);
                activity.countryAdapter.setDropDownViewResource(R.layout.autocomplete_items);
                activity.binding.spinnerCountry.setAdapter(activity.countryAdapter);
                if (activity.savedCountryId > 0) {
                    int j = 0;
                    while (true) {
                        if (j >= response.b.data.size()) {
                            break;
                        } else if (response.b.data.get(j).countryId.equals(activity.savedCountryId)) {
                            activity.binding.spinnerCountry.setSelection(j + 1);
                            activity.selectedCountryId = response.b.data.get(j).countryId;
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
                            activity.selectedCountryId = response.b.data.get(position - 1).countryId;
                            CheckOutActivity context = activity;
                            context.progressDialogHelper.show();
                            context.apiService.getStateList(new BranchRequest(String.valueOf(context.selectedCountryId))).R(new StateListCallback(context));
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            } else {
                Toast.makeText(activity, response.b.message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void b(d_2<CountryListResponse> call, Throwable throwable) {
        try {
            activity.progressDialogHelper.dialog.dismiss();
        } catch (Exception e) {
        }
		if (throwable instanceof NetworkException) {
			d.x.t.D0(activity, throwable.getMessage());
		}
    }
}
