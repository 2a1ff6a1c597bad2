/*
 * Shows the details and rules of one practice test before it begins, and starts the test once the
 * user ticks the acceptance box. The test arrives as JSON in the "ZalnoTraData" extra and is
 * parsed into an ExamSection that fills the title and info lines. showInfo first shows the row's
 * duration, then an asynchronous timing request may replace it with the time left. The action
 * button passes the same raw JSON on to ZalnoTraExamActivity and closes this screen.
 */
package com.vallenix.tutorial.activity.zalnotra;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.vallenix.tutorial.R;

import app.api.model.DataMessageResponse;
import app.api.model.ExamSectionListResponse;
import app.data.request.ZalnoTraJsonTimingRequest;
import app.network.api.QuizApiClient;
import app.network.api.QuizApiService;
import app.storage.SessionPrefs;
import app.ui.binding.ActionPanelBinding2;
import app.ui.binding.ToolbarBinding;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The instructions of a practice test (extra "ZalnoTraData", the list row as JSON) before it starts. */
public class ZalnoTraInstructionActivity extends AppCompatActivity {

    public ActionPanelBinding2 binding;
    public TextView titleText, infoText, instructionsText;
    public ExamSectionListResponse.ExamSection test;
    public SessionPrefs session;
    public QuizApiService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zalno_tra_instruction);
        binding = new ActionPanelBinding2(findViewById(R.id.root_layout),
                findViewById(R.id.action_button), findViewById(R.id.check_box),
                findViewById(R.id.expired), findViewById(R.id.view_forgot),
                findViewById(R.id.main_id), ToolbarBinding.bind(findViewById(R.id.toolbar)));
        titleText = findViewById(R.id.txt_exam_title);
        infoText = findViewById(R.id.txt_exam_info);
        instructionsText = findViewById(R.id.txt_instructions);
        binding.innerBinding.titleView.setText("Instructions");
        binding.innerBinding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        session = new SessionPrefs(this);
        apiService = QuizApiClient.getRetrofit(this).create(QuizApiService.class);
        // Gson maps the extra's JSON onto ExamSection, and every field read below (name, duration,
        // section, question count, id, isDropped) comes from this one object.
        test = new Gson().fromJson(getIntent().getStringExtra("ZalnoTraData"), ExamSectionListResponse.ExamSection.class);
        titleText.setText(test.zalnoTraName);
        // The row's own duration is shown first, so the info line has a time even when the timing
        // request below fails or reports no success.
        showInfo(test.duration);
        instructionsText.setText("1. Each question has one correct option.\n"
                + "2. Use the arrows to move between questions; your answers are kept as you go.\n"
                + "3. Flag a question to come back to it later.\n"
                + "4. You may drop the test and continue it later from the list.\n"
                + "5. The test is submitted when you finish the last question or the time is over.");
        // A test the user dropped earlier is labelled Continue and a new one Start; the same click
        // handler serves both.
        binding.actionButton.setText(test.isDropped ? "Continue" : "Start");
        binding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without the ticked box the click only shows a toast and nothing starts.
                if (!binding.checkBox.isChecked()) {
                    Toast.makeText(ZalnoTraInstructionActivity.this, "Please accept the instructions", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(ZalnoTraInstructionActivity.this, ZalnoTraExamActivity.class);
                // The original JSON string is forwarded unchanged rather than serializing test
                // again.
                intent.putExtra("ZalnoTraData", getIntent().getStringExtra("ZalnoTraData"));
                startActivity(intent);
                // Finishing here takes the instructions off the back stack, so going back from the
                // exam does not return to this screen.
                finish();
            }
        });
        // The time left of a test that was started before.
        apiService.getZalnoTraJsonTiming(new ZalnoTraJsonTimingRequest(String.valueOf(session.getUserId()), test.id))
                .enqueue(new Callback<DataMessageResponse>() {
                    @Override
                    public void onResponse(Call<DataMessageResponse> call, Response<DataMessageResponse> response) {
                        // Only a successful HTTP reply whose body reports success replaces the
                        // time; any other reply, and any failure, keep the row's duration.
                        if (response.isSuccessful() && response.body() != null && response.body().success) {
                            showInfo(response.body().data.duration);
                        }
                    }

                    @Override
                    public void onFailure(Call<DataMessageResponse> call, Throwable t) {
                    }
                });
    }

    void showInfo(String time) {
        // Builds three lines, for example "Section: A\nQuestions: 20\nTime: 30" for section A with
        // 20 questions and a time of 30.
        infoText.setText("Section: " + test.sectionName + "\nQuestions: " + test.noOfQuestions + "\nTime: " + time);
    }
}
