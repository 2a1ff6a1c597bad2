/*
 * Runs one exam. The JSON extra gives the exam item, start_exam returns its questions and
 * duration, and showQuestions hands them to ExamPagerAdapter, which pages through them and runs
 * the timer. The adapter calls back into autoSaveExam or updateRemainingTime with the remaining
 * time, and into submitAnswers to finish or drop the exam. The static timer views let the adapters
 * write the countdown, and onDestroy clears the adapter's static handler and stops its playback.
 */
package com.vallenix.tutorial.activity.exam;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.vallenix.tutorial.R;

import java.util.ArrayList;
import java.util.List;

import app.api.model.ExamListResponse;
import app.api.model.ExamQuestionResponse;
import app.api.model.SubmitExamResponse;
import app.data.request.StartExamRequest;
import app.data.request.SubmitExamRequest;
import app.data.request.UpdateExamJsonTimingRequest;
import app.exam.list.ExamPagerAdapter;
import app.network.NetworkException;
import app.network.ProgressDialogHelper;
import app.network.api.QuizApiClient;
import app.network.api.QuizApiService;
import app.storage.SessionPrefs;
import app.ui.binding.ToolbarBinding;
import d.x.AppHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Takes the exam of "ExamData": start_exam gives the questions and the remaining time, shown one
 * page per question by ExamPagerAdapter with its timer; the remaining time is autosaved, and the
 * answers are submitted when the exam is finished or dropped.
 */
public class ExamActivity extends AppCompatActivity {

    /** The timer text; ExamPagerAdapter writes it as tvTimer, ExamQuestionAdapter as timerTextView. */
    public static TextView tvTimer;
    /**
     * onCreate points this at the same view as tvTimer, so either name updates one text view.
     */
    public static TextView timerTextView;

    public ExamListResponse.ExamItem exam;
    /**
     * Both are kept as strings because every request takes them that way.
     */
    public String userId, examId;
    public ViewPager viewPager;
    public ExamPagerAdapter adapter;
    public ProgressDialogHelper progressDialog;
    public SessionPrefs session;
    public QuizApiService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam);
        ToolbarBinding toolbar = ToolbarBinding.bind(findViewById(R.id.toolbar));
        toolbar.titleView.setText("Exam");
        toolbar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Static fields outlive this activity, and each new ExamActivity points them at its own
        // view.
        tvTimer = findViewById(R.id.tv_timer);
        timerTextView = tvTimer;
        viewPager = findViewById(R.id.view_pager);
        // The exam item arrives as JSON. Its id becomes examId, and its name and availability feed
        // the header and the adapter.
        exam = new Gson().fromJson(getIntent().getStringExtra("ExamData"), ExamListResponse.ExamItem.class);
        ((TextView) findViewById(R.id.txt_exam_name)).setText(exam.examName);
        session = new SessionPrefs(this);
        userId = String.valueOf(session.getUserId());
        // For example, exam id 42 is sent as "42".
        examId = String.valueOf(exam.id);
        apiService = QuizApiClient.getRetrofit(this).create(QuizApiService.class);
        progressDialog = new ProgressDialogHelper(this);
        progressDialog.show();
        apiService.startExam(new StartExamRequest(userId, examId)).enqueue(new Callback<ExamQuestionResponse>() {
            @Override
            public void onResponse(Call<ExamQuestionResponse> call, Response<ExamQuestionResponse> response) {
                progressDialog.dialog.dismiss();
                if (response.isSuccessful() && response.body() != null) {
                    // A false success shows the server's message and closes the screen, since
                    // there are no questions to show.
                    if (response.body().success) {
                        showQuestions(response.body().data);
                    } else {
                        Toast.makeText(ExamActivity.this, response.body().message, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<ExamQuestionResponse> call, Throwable throwable) {
                progressDialog.dialog.dismiss();
                if (throwable instanceof NetworkException)
                    AppHelper.showError(ExamActivity.this, throwable.getMessage());
            }
        });
    }

    /** Answers and flags saved on this device (read by the adapter from ExamStore) win over the server's. */
    public void showQuestions(ExamQuestionResponse.ExamData data) {
        // The adapter reads the answers and flags saved on the device when it is built. The merge
        // below must therefore run after construction and before setAdapter binds the pages.
        adapter = new ExamPagerAdapter(this, this, userId, examId, data.examName, data.questionData, viewPager, "Exam",
                exam.examAvailability, data.examTimeUpdateInterval);
        for (ExamQuestionResponse.QuestionDetail question : data.questionData) {
            // containsKey decides the merge, so a locally saved entry replaces the server's answer
            // even when its value is null.
            if (adapter.selectedAnswers.containsKey(question.questionId)) {
                question.userAnswer = adapter.selectedAnswers.get(question.questionId);
                question.isFlag = adapter.flaggedQuestions.get(question.questionId);
            }
        }
        viewPager.setAdapter(adapter);
        // Started after setAdapter so the pages exist; the duration comes from the start_exam
        // response.
        adapter.startTimer(data.duration);
    }

    /** Sends the remaining time; ExamPagerAdapter calls it every exam_time_update_interval ms. */
    public void autoSaveExam(String remainingTime) {
        // The response and any failure are both ignored; a lost save is replaced by the next
        // interval's.
        apiService.updateExamJsonTiming(new UpdateExamJsonTimingRequest(userId, examId, remainingTime))
                .enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable throwable) {
                    }
                });
    }

    /** The name ExamQuestionAdapter calls for the same autosave. */
    public void updateRemainingTime(String remainingTime) {
        autoSaveExam(remainingTime);
    }

    /** Submits the answers: finished (isFinished) to be scored, or dropped (isDropped) to continue later. */
    public void submitAnswers(List<ExamQuestionResponse.QuestionDetail> questions, String remainingTime, Boolean isDropped,
                              Boolean isFinished) {
        List<SubmitExamRequest.QuestionAnswer> answers = new ArrayList<>();
        // Every question goes out with its current answer and flag, including those merged from
        // the device in showQuestions, and unanswered questions are sent too.
        for (ExamQuestionResponse.QuestionDetail question : questions) {
            SubmitExamRequest.QuestionAnswer answer = new SubmitExamRequest.QuestionAnswer();
            answer.question_id = question.questionId;
            answer.selected_answer = question.userAnswer;
            answer.is_flagged = question.isFlag;
            answers.add(answer);
        }
        progressDialog.show();
        // The request carries the user, the exam, the isFinished flag and the full answer list.
        apiService.submitExam(new SubmitExamRequest(userId, examId, isFinished, answers)).enqueue(new Callback<SubmitExamResponse>() {
            @Override
            public void onResponse(Call<SubmitExamResponse> call, Response<SubmitExamResponse> response) {
                progressDialog.dialog.dismiss();
                if (response.isSuccessful() && response.body() != null) {
                    // The score toast appears only when the exam was finished and the server
                    // accepted it. Otherwise the server's message is shown, for example after a
                    // dropped exam.
                    if (response.body().success && isFinished) {
                        Toast.makeText(ExamActivity.this, "Result: " + response.body().data.percentageText + " ("
                                + response.body().data.percentage + "%)", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(ExamActivity.this, response.body().message, Toast.LENGTH_SHORT).show();
                    }
                    // Any accepted submission, finished or dropped, returns to
                    // ExamDashBoardActivity.
                    if (response.body().success) {
                        AppHelper.goBackTo(ExamActivity.this, ExamDashBoardActivity.class);
                    }
                }
            }

            @Override
            public void onFailure(Call<SubmitExamResponse> call, Throwable throwable) {
                progressDialog.dialog.dismiss();
                if (throwable instanceof NetworkException)
                    AppHelper.showError(ExamActivity.this, throwable.getMessage());
            }
        });
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message of that static handler,
        // including any posted by an earlier exam.
        ExamPagerAdapter.handler.removeCallbacksAndMessages(null);
        // adapter stays null when start_exam never returned questions.
        if (adapter != null) {
            adapter.stopPlayback();
        }
        super.onDestroy();
    }
}
