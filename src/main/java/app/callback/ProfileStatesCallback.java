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
import l.c0;
import l.d_2;
import l.f_2;

public class ProfileStatesCallback implements f_2<StatesResponse> {

    public final EditProfileActivity activity;

    public ProfileStatesCallback(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d_2<StatesResponse> call, final c0<StatesResponse> response) {

        if (!response.a()) {
            return;
        }
        if (response.b == null) {
            return;
        }

        if(activity.progressShown)
        {
            activity.progressDialog.dismiss();
        }
        if (response.b.status) {
            activity.stateNames = new ArrayList<String>();
            activity.stateNames.add("Select");
            for (int i = 0; i < response.b.data.size(); i++)
            {
                activity.stateNames.add(response.b.data.get(i).stateName);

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
                        activity.selectedStateId = response.b.data.get(position - 1).stateId;
                    }


                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            if(activity.profileStateId > 0)
            {

                for(int p=0;p<response.b.data.size();p++)
                {
                    if(response.b.data.get(p).stateId.equals(activity.profileStateId))
                    {
                        activity.binding.stateSpinner.setSelection(p+1);
                        activity.selectedStateId = response.b.data.get(p).stateId;
                        break;
                    }
                }

            }

        } else {
            Toast.makeText(activity,response.b.message, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void b(d_2<StatesResponse> call, Throwable throwable) {
        if(activity.progressShown)
        {
            activity.progressDialog.dismiss();
        }
        if (throwable instanceof NetworkException) {
            d.x.t.D0(activity, throwable.getMessage());
        }
    }
}
