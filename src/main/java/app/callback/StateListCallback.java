/*
 * Fills the checkout state spinner after a country is picked. It closes the progress dialog opened
 * by the country selection, lists state names behind a "Select" placeholder, and stores the chosen
 * state id on CheckOutActivity. If savedStateId matches one of the returned states, that state is
 * preselected and its id stored. A non-2xx response or an empty body ends the callback without any
 * message once the dialog has closed.
 */
package app.callback;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.vallenix.tutorial.R;
import com.vallenix.tutorial.activity.CheckOutActivity;

import app.api.model.StatesResponse;
import app.network.NetworkException;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import java.util.ArrayList;

public class StateListCallback implements Callback<StatesResponse> {
    public final CheckOutActivity activity;

    public StateListCallback(CheckOutActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(Call<StatesResponse> call, Response<StatesResponse> response) {
        try {
            activity.progressDialogHelper.dialog.dismiss();
        } catch (Exception e) {
        }
        if (!response.isSuccessful() || response.body() == null) return;
        if (response.body().status) {
            // Each response replaces stateNames and the adapter entirely, so picking another
            // country discards the previous state list.
            activity.stateNames = new ArrayList<>();
            activity.stateNames.add("Select");
            for (int i = 0; i < response.body().data.size(); i++) {
                activity.stateNames.add(response.body().data.get(i).stateName);
            }
            activity.stateAdapter = new ArrayAdapter<>(activity, R.layout.feedback_item, activity.stateNames);
            activity.stateAdapter.setDropDownViewResource(R.layout.autocomplete_items);
            activity.binding.spinnerState.setAdapter(activity.stateAdapter);
            activity.binding.spinnerState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Spinner position p maps to data index p - 1. The placeholder at position 0
                    // leaves selectedStateId unchanged.
                    if (position > 0) {
                        activity.selectedStateId = response.body().data.get(position - 1).stateId;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            // The listener is attached before setSelection, and selectedStateId is also set
            // directly, so the id is stored whenever the listener fires. For a match at data index
            // 2, the spinner moves to position 3.
            if (activity.savedStateId > 0) {
	            for (int i = 0; i < response.body().data.size(); i++) {
	                if (response.body().data.get(i).stateId.equals(activity.savedStateId)) {
	                    activity.binding.spinnerState.setSelection(i + 1);
	                    activity.selectedStateId = response.body().data.get(i).stateId;
	                    break;
	                }
	            }
	        }
        } else {
            Toast.makeText(activity, response.body().message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<StatesResponse> call, Throwable throwable) {
        try {
            activity.progressDialogHelper.dialog.dismiss();
        } catch (Exception e) {
        }
    	if (throwable instanceof NetworkException) {
            d.x.AppHelper.showError(activity, throwable.getMessage());
        }
    }
}
