/*
 * Fills EditProfileActivity's state spinner from a states reply. It builds a list of names headed
 * by a "Select" placeholder, so spinner position p maps to data index p-1. It installs an adapter
 * and a listener that writes the chosen state's id to selectedStateId, then preselects the state
 * that matches profileStateId. The progress dialog is dismissed only when progressShown is set, so
 * a load started without the dialog never touches it.
 */
package app.callback;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.vallenix.tutorial.R;
import com.vallenix.tutorial.activity.EditProfileActivity;

import java.util.ArrayList;

import app.api.model.StatesResponse;
import app.network.NetworkException;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class ProfileStatesCallback implements Callback<StatesResponse> {

    public final EditProfileActivity activity;

    public ProfileStatesCallback(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<StatesResponse> call, final Response<StatesResponse> response) {

        if(activity.progressShown)
        {
            activity.progressDialog.dismiss();
        }
        if (!response.isSuccessful()) {
            return;
        }
        if (response.body() == null) {
            return;
        }

        if (response.body().status) {
            // Each reply builds a new list, so states from an earlier reply do not remain.
            activity.stateNames = new ArrayList<String>();
            activity.stateNames.add("Select");
            for (int i = 0; i < response.body().data.size(); i++)
            {
                activity.stateNames.add(response.body().data.get(i).stateName);

            }
            activity.stateAdapter = new ArrayAdapter<String>(activity, R.layout.feedback_item, activity.stateNames);
            activity.stateAdapter.setDropDownViewResource(R.layout.autocomplete_items);
            activity.binding.stateSpinner.setAdapter(activity.stateAdapter);

            activity.binding.stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // position 0 is the "Select" placeholder
                    if(position > 0)
                    {
                        // For example, with the states [A, B], position 2 maps to data index 1,
                        // which is B. Choosing the placeholder at 0 leaves selectedStateId
                        // unchanged. The listener holds on to this response, so it always reads
                        // from this reply's data.
                        activity.selectedStateId = response.body().data.get(position - 1).stateId;
                    }


                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            if(activity.profileStateId > 0)
            {

                for(int i=0;i<response.body().data.size();i++)
                {
                    // The state ids are compared with equals. If nothing matches, the spinner
                    // stays on "Select" and selectedStateId is not set here.
                    if(response.body().data.get(i).stateId.equals(activity.profileStateId))
                    {
                        // i+1 skips the placeholder row. selectedStateId is also set directly so
                        // it is available without waiting for the listener to fire.
                        activity.binding.stateSpinner.setSelection(i+1);
                        activity.selectedStateId = response.body().data.get(i).stateId;
                        break;
                    }
                }

            }

        } else {
            Toast.makeText(activity,response.body().message, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onFailure(Call<StatesResponse> call, Throwable throwable) {
        if(activity.progressShown)
        {
            activity.progressDialog.dismiss();
        }
        if (throwable instanceof NetworkException) {
            d.x.AppHelper.showError(activity, throwable.getMessage());
        }
    }
}
