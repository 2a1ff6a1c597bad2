/*
 * Shows the course packages of the signed-in account together with their faculty. onCreate binds
 * the views, sets the toolbar and makes the ll_button row open AllConversionActivity. It then
 * shows a progress dialog and enqueues one request by user id, whose reply FacultyListCallback
 * handles with this activity. onCreate sets neither facultyListAdapter nor selectedFacultyId, so
 * they start as null and 0.
 */
package com.vallenix.tutorial.askfaculty.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.vallenix.tutorial.R;

import app.data.request.AllPackageWithFacultyRequest;
import app.faculty.adapter.FacultyListAdapter;
import app.faculty.callback.FacultyListCallback;
import app.network.ProgressDialogHelper;
import app.network.api.MainApiClient;
import app.network.api.MainApiService;
import app.storage.SessionPrefs;
import app.ui.binding.RecyclerTitleBinding4;
import app.ui.binding.ToolbarBinding;

/** The account's course packages; a package opens the faculty dialog, a faculty the ask screen. */
public class AFPackageListActivity extends AppCompatActivity {

    public RecyclerTitleBinding4 binding;
    public ProgressDialogHelper progressHelper;
    public FacultyListAdapter facultyListAdapter;
    public int selectedFacultyId;
    public SessionPrefs session;
    public MainApiService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_af_package_list);
        binding = new RecyclerTitleBinding4(findViewById(R.id.root_layout),
                findViewById(R.id.ll_button), findViewById(R.id.recycler_view),
                ToolbarBinding.bind(findViewById(R.id.toolbar)), findViewById(R.id.title_text));
        binding.innerBinding.titleView.setText("Ask Faculty");
        binding.innerBinding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The same ll_button view that was passed into the binding is looked up again here to take
        // the click that opens the question list.
        findViewById(R.id.ll_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AFPackageListActivity.this, AllConversionActivity.class));
            }
        });
        session = new SessionPrefs(this);
        progressHelper = new ProgressDialogHelper(this);
        apiService = MainApiClient.getRetrofit(this).create(MainApiService.class);
        progressHelper.show();
        // The user id goes out as a decimal string, and the dialog shown just before covers the
        // wait for this reply.
        apiService.getAllPackageWithFaculty(new AllPackageWithFacultyRequest(String.valueOf(session.getUserId())))
                .enqueue(new FacultyListCallback(this));
    }
}
