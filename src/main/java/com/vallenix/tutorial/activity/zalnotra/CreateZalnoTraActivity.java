/*
 * Builds a practice test from a form. onCreate shows the progress dialog and requests the creation
 * data for the stored user id, which CreateZalnoTraDataCallback handles with this activity.
 * packageId, sectionId, questionTypeId and questionCount are not assigned in this class; saveTest
 * reads them as they stand when Save is pressed. After checking the name and count, it sends them
 * with the trimmed name and closes the screen only when the server reports success.
 */
package com.vallenix.tutorial.activity.zalnotra;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.vallenix.tutorial.R;

import java.util.List;

import app.api.model.BooleanResponse;
import app.api.model.SectionListResponse;
import app.data.request.CreateZalnoTraRequest;
import app.data.request.SaveZalnoTraRequest;
import app.network.NetworkException;
import app.network.ProgressDialogHelper;
import app.network.api.QuizApiClient;
import app.network.api.QuizApiService;
import app.storage.SessionPrefs;
import app.text.StringHelper;
import app.ui.binding.ToolbarBinding;
import app.zalnotra.callback.CreateZalnoTraDataCallback;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Creates a practice test: name, package, section, question type (all, used, unused) and count. The spinners are
 * filled by CreateZalnoTraDataCallback and SectionListCallback.
 */
public class CreateZalnoTraActivity extends AppCompatActivity {

    public Binding binding;
    public ProgressDialogHelper progressDialog;
    public SessionPrefs session;
    public QuizApiService apiService;
    public List<String> questionTypes, packageTitles, sectionNames;
    public List<SectionListResponse.SectionDetail> sectionDetails;
    public ArrayAdapter<String> questionTypeAdapter, packageAdapter, sectionAdapter;
    public String questionTypeId, packageId, sectionId;
    /**
     * This is the upper bound for the count in saveTest, and it also sets the lower bound: 10 when
     * it is at least 10, otherwise 1.
     */
    public int questionCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_zalno_tra);
        // Binding looks its views up in this activity, so it has to come after setContentView.
        binding = new Binding(this);
        binding.toolbar.titleView.setText("Create Test");
        binding.toolbar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        session = new SessionPrefs(this);
        progressDialog = new ProgressDialogHelper(this);
        apiService = QuizApiClient.getRetrofit(this).create(QuizApiService.class);
        binding.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveTest();
            }
        });
        progressDialog.show();
        apiService.createZalnoTra(new CreateZalnoTraRequest(String.valueOf(session.getUserId())))
                .enqueue(new CreateZalnoTraDataCallback(this));
    }

    /** Sends the test when a name is given and the count fits the range the hint shows. */
    void saveTest() {
        // A blank name, as judged by StringHelper.isTextEmpty, marks the field and stops before
        // any count check or request.
        if (StringHelper.isTextEmpty(binding.testNameInput)) {
            binding.testNameInput.setError("Please enter the test name");
            return;
        }
        int count;
        try {
            // Empty text or text that is not a whole number becomes 0, which the range check below
            // always rejects because the lower bound is at least 1.
            count = Integer.parseInt(StringHelper.trimmedText(binding.questionCountInput));
        } catch (NumberFormatException e) {
            count = 0;
        }
        // Worked examples: questionCount 25 allows 10 to 25, so 8 fails; questionCount 6 allows 1
        // to 6; questionCount 0 allows nothing, since 1 is greater than 0. The error shown is
        // whatever the hint view currently says.
        if (count < (questionCount >= 10 ? 10 : 1) || count > questionCount) {
            binding.questionCountInput.setError(binding.questionCountHint.getText());
            return;
        }
        progressDialog.show();
        // The count goes out as the parsed int turned back into a string, so an input of "012" is
        // sent as "12".
        SaveZalnoTraRequest request = new SaveZalnoTraRequest(String.valueOf(session.getUserId()), packageId, sectionId,
                StringHelper.trimmedText(binding.testNameInput), questionTypeId, String.valueOf(count));
        apiService.saveZalnoTra(request).enqueue(new Callback<BooleanResponse>() {
            @Override
            public void onResponse(Call<BooleanResponse> call, Response<BooleanResponse> response) {
                // Any exception from dismissing the dialog is swallowed, so the reply is still
                // handled.
                try {
                    progressDialog.dialog.dismiss();
                } catch (Exception e) {
                }
                if (response.isSuccessful() && response.body() != null) {
                    Toast.makeText(CreateZalnoTraActivity.this, response.body().message, Toast.LENGTH_SHORT).show();
                    // The message is toasted either way, but the form stays open for another try
                    // unless success is true.
                    if (response.body().success) {
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<BooleanResponse> call, Throwable t) {
                try {
                    progressDialog.dialog.dismiss();
                } catch (Exception e) {
                }
                // Only NetworkException is reported to the user; any other failure just closes the
                // dialog.
                if (t instanceof NetworkException) {
                    d.x.AppHelper.showError(CreateZalnoTraActivity.this, t.getMessage());
                }
            }
        });
    }

    /** The screen's views. */
    public static class Binding {
        public final ToolbarBinding toolbar;
        public final EditText testNameInput;
        public final Spinner packageSpinner;
        public final Spinner questionTypeSpinner;
        public final Spinner sectionSpinner;
        public final EditText questionCountInput;
        public final TextView questionCountHint;
        public final AppCompatButton saveButton;

        /**
         * Every view is read once here, so the layout must contain all of these ids.
         */
        public Binding(AppCompatActivity activity) {
            toolbar = ToolbarBinding.bind(activity.findViewById(R.id.toolbar));
            testNameInput = activity.findViewById(R.id.test_name_input);
            packageSpinner = activity.findViewById(R.id.package_spinner);
            questionTypeSpinner = activity.findViewById(R.id.question_type_spinner);
            sectionSpinner = activity.findViewById(R.id.section_spinner);
            questionCountInput = activity.findViewById(R.id.question_count_input);
            questionCountHint = activity.findViewById(R.id.question_count_hint);
            saveButton = activity.findViewById(R.id.save_button);
        }
    }
}
