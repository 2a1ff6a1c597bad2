/*
 * Fills the state spinner on the order summary screen. The progress dialog is closed first. A true
 * status builds activity.stateNames from a "Select" placeholder followed by every state name,
 * installs an adapter, and adds a listener that maps spinner positions back to state ids. It then
 * preselects the state saved from the profile if it appears in the list. A false status toasts the
 * message; failures show an error only for NetworkException.
 */
package app.book.callbacks;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.vallenix.tutorial.R;
import com.vallenix.tutorial.book.activity.BooksOrderSummaryActivity;

import d.x.AppHelper;

import app.api.model.StatesResponse;
import app.network.NetworkException;

import java.util.ArrayList;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class StatesCallback implements Callback<StatesResponse> {

    public final BooksOrderSummaryActivity activity;

    public StatesCallback(BooksOrderSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<StatesResponse> call, Response<StatesResponse> response) {
        Dialog progressDialog = activity.progress.dialog;
        try {
            progressDialog.dismiss();
        } catch (Exception e) {
        }
        if (response.isSuccessful() && response.body() != null) {
            if(response.body().status){
                // Recreated on each reply, so a repeat load does not duplicate names.
                activity.stateNames = new ArrayList<>();
                // The placeholder shifts every state down one place: spinner position p is data
                // index p-1, so position 3 is data.get(2).
                activity.stateNames.add("Select");
                for (int i = 0; i < response.body().data.size(); i++) {
                    activity.stateNames.add(response.body().data.get(i).stateName);
                }
                // feedback_item lays out the closed spinner; autocomplete_items lays out the
                // dropdown rows.
                activity.stateAdapter = new ArrayAdapter<>(activity, R.layout.feedback_item, activity.stateNames);
                activity.stateAdapter.setDropDownViewResource(R.layout.autocomplete_items);
                activity.binding.stateSpinner.setAdapter(activity.stateAdapter);
                activity.binding.stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // position 0 is the "Select" placeholder
                        if(position>0){
                            // Choosing the placeholder leaves selectedStateId as it was; it is not
                            // cleared.
                            activity.selectedStateId = response.body().data.get(position-1).stateId;
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                // savedStateId is set by UserProfileCallback; 0 or less means no saved state, so
                // nothing is preselected.
                if(activity.savedStateId > 0){
                    for (int i = 0; i < response.body().data.size(); i++) {
                        // Only the first state whose id matches is used.
                        if(response.body().data.get(i).stateId.equals(activity.savedStateId)){
                            // The +1 skips the placeholder. selectedStateId is also set here
                            // directly instead of relying on the listener.
                            activity.binding.stateSpinner.setSelection(i + 1);
                            activity.selectedStateId = response.body().data.get(i).stateId;
                            break;
                        }
                    }
                }
            } else {
                Toast.makeText(activity, response.body().message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onFailure(Call<StatesResponse> call, Throwable throwable) {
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
