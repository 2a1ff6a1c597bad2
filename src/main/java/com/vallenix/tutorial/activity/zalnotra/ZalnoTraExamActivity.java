/*
 * Runs a practice test in the app. The "ZalnoTraData" extra is parsed into an ExamSection whose id
 * starts the test on the server, and the returned questions go to an ExamQuestionAdapter that
 * drives the pager, the countdown and the periodic time reports. The adapter calls back into this
 * activity: updateRemainingTime or autoSaveExam to store the time left, and submitExam to send
 * every answer and show the outcome. The countdown view sits in static fields and the adapter uses
 * a static handler, so both outlast a single instance, which is why onDestroy stops and clears
 * them.
 */
package com.vallenix.tutorial.activity.zalnotra;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.vallenix.tutorial.R;

import java.util.ArrayList;
import java.util.List;

import app.api.model.ExamSectionListResponse;
import app.api.model.QuestionList;
import app.api.model.SubmitZalnoTraResponse;
import app.data.request.StartZalnoTraRequest;
import app.data.request.SubmitZalnoTraRequest;
import app.data.request.UpdateZalnoTraJsonTimingRequest;
import app.exam.question.ExamQuestionAdapter;
import app.network.NetworkException;
import app.network.ProgressDialogHelper;
import app.network.api.QuizApiClient;
import app.network.api.QuizApiService;
import app.storage.SessionPrefs;
import app.ui.binding.ToolbarBinding;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Takes a practice test (extra "ZalnoTraData"): one ExamQuestionAdapter page per question, the countdown, the time
 * saved as it runs, and the submit (finish or drop) that ExamQuestionAdapter asks for.
 */
public class ZalnoTraExamActivity extends AppCompatActivity {

    /** The countdown; ExamPagerAdapter names it tvTimer and ExamQuestionAdapter timerTextView. */
    public static TextView tvTimer, timerTextView;

    public ToolbarBinding toolbar;
    public TextView examNameText;
    public ViewPager viewPager;
    public ProgressDialogHelper progressDialog;
    public SessionPrefs session;
    public QuizApiService apiService;
    /**
     * The test as passed in the extra; only its id is used here, for the start, time and submit
     * requests.
     */
    public ExamSectionListResponse.ExamSection test;
    /**
     * Stays null until a start reply with success true arrives; onDestroy checks for that before
     * stopping it.
     */
    public ExamQuestionAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zalno_tra_exam);
        toolbar = ToolbarBinding.bind(findViewById(R.id.toolbar));
        examNameText = findViewById(R.id.txt_exam_name);
        viewPager = findViewById(R.id.view_pager);
        // Both static names point at the same view, so either adapter finds the countdown; they
        // keep referring to the most recently created screen's view.
        tvTimer = findViewById(R.id.tv_timer);
        timerTextView = tvTimer;
        session = new SessionPrefs(this);
        progressDialog = new ProgressDialogHelper(this);
        apiService = QuizApiClient.getRetrofit(this).create(QuizApiService.class);
        // The extra must hold an ExamSection's JSON, since test.id is read straight after for the
        // start request.
        test = new Gson().fromJson(getIntent().getStringExtra("ZalnoTraData"), ExamSectionListResponse.ExamSection.class);
        toolbar.titleView.setText("Test Maker");
        toolbar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        progressDialog.show();
        apiService.startZalnoTra(new StartZalnoTraRequest(test.id, String.valueOf(session.getUserId())))
                .enqueue(new Callback<QuestionList>() {
                    @Override
                    public void onResponse(Call<QuestionList> call, Response<QuestionList> response) {
                        // Errors from dismissing are ignored, so the reply is still processed.
                        try {
                            progressDialog.dialog.dismiss();
                        } catch (Exception e) {
                        }
                        if (response.isSuccessful() && response.body() != null) {
                            // A reply with success false toasts the server's message and closes
                            // the screen; an unsuccessful HTTP reply only closes the dialog.
                            if (response.body().success) {
                                QuestionList.TestSessionData data = response.body().data;
                                examNameText.setText(data.zalnoTraName);
                                // The adapter is built before the loop below because the loop
                                // reads the answers and flags that the adapter has loaded.
                                adapter = new ExamQuestionAdapter(ZalnoTraExamActivity.this, ZalnoTraExamActivity.this,
                                        String.valueOf(session.getUserId()), test.id, data.zalnoTraName, data.questionData,
                                        viewPager, "ZalnoTra", "Fixed", data.zalnoTraTimeUpdateInterval);
                                // Answers and flags saved on this device (read by the adapter from ExamStore) win over the server's.
                                for (QuestionList.QuestionItem question : data.questionData) {
                                    // Example: if this device holds answer "B" for question 7 and
                                    // the server sent none, question 7 starts with "B" and the
                                    // stored flag; questions missing from the map keep the
                                    // server's values.
                                    if (adapter.answers.containsKey(question.questionId)) {
                                        question.userAnswer = adapter.answers.get(question.questionId);
                                        question.isFlag = adapter.flags.get(question.questionId);
                                    }
                                }
                                // The pager gets the adapter only after the merge, so the first
                                // pages already show the merged answers.
                                viewPager.setAdapter(adapter);
                                // The timer starts last, from the reply's duration, once the pages
                                // are in place.
                                adapter.startTimer(data.duration);
                            } else {
                                Toast.makeText(ZalnoTraExamActivity.this, response.body().message, Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<QuestionList> call, Throwable t) {
                        try {
                            progressDialog.dialog.dismiss();
                        } catch (Exception e) {
                        }
                        if (t instanceof NetworkException) {
                            d.x.AppHelper.showError(ZalnoTraExamActivity.this, t.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // The adapter's countdown and its repeating time update would outlive the screen.
        if (adapter != null) {
            // The adapter exists only if the start reply succeeded; without it, only the shared
            // handler is cleared.
            adapter.stopPlayback();
        }
        // removeCallbacksAndMessages(null) drops every pending task and message on the static
        // handler, not only those posted by this screen.
        ExamQuestionAdapter.handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** Saves the time left, so a dropped test continues from it. */
    public void updateRemainingTime(String remainingTime) {
        // Neither the reply nor a failure is looked at, and no dialog is shown, so this request
        // never interrupts the running countdown.
        apiService.updateZalnoTraJsonTiming(new UpdateZalnoTraJsonTimingRequest(String.valueOf(session.getUserId()),
                test.id, remainingTime)).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
            }
        });
    }

    /** ExamPagerAdapter's name for updateRemainingTime. */
    public void autoSaveExam(String remainingTime) {
        // Simply delegates, so both adapters reach the same request.
        updateRemainingTime(remainingTime);
    }

    /** Sends the answers: finished (end) to be scored, or dropped (drop) to be continued later. */
    public void submitExam(List<QuestionList.QuestionItem> questions, String remainingTime, Boolean drop, final Boolean end) {
        // Builds one entry per question, in the given order, carrying each item's id, chosen
        // answer and flag as they are; unanswered questions are included.
        List<SubmitZalnoTraRequest.QuestionAnswer> answers = new ArrayList<>();
        for (QuestionList.QuestionItem question : questions) {
            SubmitZalnoTraRequest.QuestionAnswer answer = new SubmitZalnoTraRequest.QuestionAnswer();
            answer.question_id = question.questionId;
            answer.selected_answer = question.userAnswer;
            answer.is_flagged = question.isFlag;
            answers.add(answer);
        }
        progressDialog.show();
        // end goes to the server as the finish flag, and the reply's success and data decide what
        // is shown.
        apiService.submitZalnoTra(new SubmitZalnoTraRequest(String.valueOf(session.getUserId()), test.id, end, answers))
                .enqueue(new Callback<SubmitZalnoTraResponse>() {
                    @Override
                    public void onResponse(Call<SubmitZalnoTraResponse> call, Response<SubmitZalnoTraResponse> response) {
                        try {
                            progressDialog.dialog.dismiss();
                        } catch (Exception e) {
                        }
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().success) {
                                SubmitZalnoTraResponse.TestResultData data = response.body().data;
                                new AlertDialog.Builder(ZalnoTraExamActivity.this)
                                        .setTitle(data.zalnoTraName)
                                        .setMessage(end ? "Your Score: " + data.percentage + "% (" + data.percentageText + ")"
                                                : response.body().message)
                                        .setCancelable(false)
                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                d.x.AppHelper.goBackTo(ZalnoTraExamActivity.this, ZalnoTraListActivity.class);
                                            }
                                        }).show();
                            } else {
                                // On success false the test stays open, and the answers can be
                                // sent again.
                                Toast.makeText(ZalnoTraExamActivity.this, response.body().message, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<SubmitZalnoTraResponse> call, Throwable t) {
                        try {
                            progressDialog.dialog.dismiss();
                        } catch (Exception e) {
                        }
                        // Only NetworkException is shown to the user; any other failure leaves the
                        // user on the test with the dialog closed.
                        if (t instanceof NetworkException) {
                            d.x.AppHelper.showError(ZalnoTraExamActivity.this, t.getMessage());
                        }
                    }
                });
    }
}
