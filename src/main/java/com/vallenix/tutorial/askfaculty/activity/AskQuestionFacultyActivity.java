/*
 * Lets the user send a question to one faculty member for one package. onCreate reads the faculty
 * id, the faculty name and the package as JSON from the intent. It shows the name in the first
 * field and wires the submit button to askQuestion. askQuestion checks the question field, then
 * sends the user, package and faculty ids with the title and question text, and
 * AskQuestionCallback handles the reply.
 */
package com.vallenix.tutorial.askfaculty.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.vallenix.tutorial.R;

import app.api.model.FacultyPackageListResponse;
import app.data.request.AskFacultyQuestionRequest;
import app.faculty.callback.AskQuestionCallback;
import app.network.ProgressDialogHelper;
import app.network.api.MainApiClient;
import app.network.api.MainApiService;
import app.storage.SessionPrefs;
import app.text.StringHelper;
import app.ui.binding.FormBinding;
import app.ui.binding.ToolbarBinding;

/** A title and a question for the faculty member chosen in the package's faculty dialog. */
public class AskQuestionFacultyActivity extends AppCompatActivity {

    public FormBinding binding;
    public ProgressDialogHelper progressHelper;
    public SessionPrefs session;
    public MainApiService apiService;
    public FacultyPackageListResponse.FacultyPackage packageDetails;
    /**
     * From the "SelectedFacultyId" extra; it is 0 when the extra is absent and is then sent as
     * "0".
     */
    public int facultyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_question_faculty);
        binding = new FormBinding(findViewById(R.id.root_layout),
                findViewById(R.id.ll_bottom), findViewById(R.id.submit_button),
                findViewById(R.id.first_input), findViewById(R.id.second_input),
                findViewById(R.id.third_input), ToolbarBinding.bind(findViewById(R.id.toolbar)));
        binding.innerBinding.titleView.setText("Ask Question");
        binding.innerBinding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        facultyId = getIntent().getIntExtra("SelectedFacultyId", 0);
        packageDetails = new Gson().fromJson(getIntent().getStringExtra("PackageDetails"),
                FacultyPackageListResponse.FacultyPackage.class);
        // The first field only shows the chosen name; it is not part of the request below.
        binding.firstInput.setText(getIntent().getStringExtra("SelectedFacultyName"));
        session = new SessionPrefs(this);
        progressHelper = new ProgressDialogHelper(this);
        apiService = MainApiClient.getRetrofit(this).create(MainApiService.class);
        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                askQuestion();
            }
        });
    }

    void askQuestion() {
        // Only the question field is required, so an empty title in secondInput still passes.
        if (StringHelper.isTextEmpty(binding.thirdInput)) {
            binding.thirdInput.setError("Please enter your question");
            return;
        }
        // The dialog is shown only after validation passes, so an error on the field never leaves
        // it open.
        progressHelper.show();
        // Ids are sent as decimal strings, so package 7 and faculty 3 become "7" and "3", and both
        // text fields are sent trimmed.
        AskFacultyQuestionRequest request = new AskFacultyQuestionRequest(String.valueOf(session.getUserId()),
                String.valueOf(packageDetails.packageId), String.valueOf(facultyId),
                StringHelper.trimmedText(binding.secondInput), StringHelper.trimmedText(binding.thirdInput));
        apiService.addAskToFacultyQuestion(request).enqueue(new AskQuestionCallback(this));
    }
}
