package app.callback;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.vallenix.tutorial.R;
import com.vallenix.tutorial.activity.RegistrationActivity;

import app.api.model.BranchListResponse;
import app.network.NetworkException;
import l.c0;
import l.d_2;
import l.f_2;

import java.util.ArrayList;

public class BranchListCallback implements f_2<BranchListResponse> {
    public final RegistrationActivity activity;

    public BranchListCallback(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d_2<BranchListResponse> call, c0<BranchListResponse> response) {
        if (!response.a()) return;

        activity.progressDialog.dismiss();
        if (response.b != null) {
            if (response.b.status) {
                activity.branchNames = new ArrayList<>();
                activity.branchNames.add("Select");
                for (int i = 0; i < response.b.data.size(); i++) {
                    activity.branchNames.add(response.b.data.get(i).branchName);
                }
                activity.branchAdapter = new ArrayAdapter<>(activity, R.layout.feedback_item, activity.branchNames);
                activity.branchAdapter.setDropDownViewResource(R.layout.autocomplete_items);
                activity.binding.spinnerBranch.setAdapter(activity.branchAdapter);

                activity.binding.spinnerBranch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if (position > 0) {
                            activity.selectedBranchId = response.b.data.get(position - 1).branchId;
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
    public void b(d_2<BranchListResponse> call, Throwable throwable) {
        activity.progressDialog.dismiss();
        if (throwable instanceof NetworkException) {
            d.x.t.D0(activity, throwable.getMessage());
        }
    }
}
