package app.callback;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.vallenix.tutorial.R;
import com.vallenix.tutorial.activity.CheckOutActivity;

import app.api.model.StatesResponse;
import app.network.NetworkException;
import l.c0;
import l.d_2;
import l.f_2;

import java.util.ArrayList;

public class StateListCallback implements f_2<StatesResponse> {
    public final CheckOutActivity activity;

    public StateListCallback(CheckOutActivity activity) {
        this.activity = activity;
    }
    @Override
    public void a(d_2<StatesResponse> call, c0<StatesResponse> response) {
        if (!response.a() || response.b == null) return;
        try {
            activity.progressDialogHelper.dialog.dismiss();
        } catch (Exception e) {
        }
        if (response.b.status) {
            activity.stateNames = new ArrayList<>();
            activity.stateNames.add("Select");
            for (int i = 0; i < response.b.data.size(); i++) {
                activity.stateNames.add(response.b.data.get(i).stateName);
            }
            activity.stateAdapter = new ArrayAdapter<>(activity, R.layout.feedback_item, activity.stateNames);
            activity.stateAdapter.setDropDownViewResource(R.layout.autocomplete_items);
            activity.binding.spinnerState.setAdapter(activity.stateAdapter);
            activity.binding.spinnerState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (position > 0) {
                        activity.selectedStateId = response.b.data.get(position - 1).stateId;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            if (activity.savedStateId > 0) {
	            for (int i = 0; i < response.b.data.size(); i++) {
	                if (response.b.data.get(i).stateId.equals(activity.savedStateId)) {
	                    activity.binding.spinnerState.setSelection(i + 1);
	                    activity.selectedStateId = response.b.data.get(i).stateId;
	                    break;
	                }
	            }
	        }
        } else {
            Toast.makeText(activity, response.b.message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void b(d_2<StatesResponse> call, Throwable throwable) {
        try {
            activity.progressDialogHelper.dialog.dismiss();
        } catch (Exception e) {
        }
    	if (throwable instanceof NetworkException) {
            d.x.t.D0(activity, throwable.getMessage());
        }
    }
}
