/*
 * Lists the user's unfinished practice tests, with links to creating a test and to the history.
 * The list is reloaded in onResume, so it refreshes each time the screen comes back to the front,
 * for example after a test is created. ListCallback fills the RecyclerView or shows the empty
 * view. It also hands the adapter a ZalnoTraListItemHandler that keeps the callback and the reply.
 * handleSavedExam reads the answers kept in ExamStore for a test and submits them, and
 * ZalnoTraListCallback handles that reply.
 */
package com.vallenix.tutorial.activity.zalnotra;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vallenix.tutorial.R;

import java.util.List;

import app.api.model.ExamSectionListResponse;
import app.data.request.SubmitZalnoTraRequest;
import app.data.request.ZalnoTraListRequest;
import app.exam.question.ZalnoTraListAdapter;
import app.network.NetworkException;
import app.network.ProgressDialogHelper;
import app.network.api.QuizApiClient;
import app.network.api.QuizApiService;
import app.storage.ExamStore;
import app.storage.SessionPrefs;
import app.ui.binding.ToolbarBinding;
import app.zalnotra.callback.ZalnoTraListCallback;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The user's practice tests (test maker) that are not finished, with entries to create a test and to the history. */
public class ZalnoTraListActivity extends AppCompatActivity {

    public Binding binding;
    public ProgressDialogHelper progressDialog;
    public SessionPrefs session;
    /**
     * A shared instance from ExamStore.getInstance; handleSavedExam opens it only around its
     * single read.
     */
    public ExamStore examStore;
    public QuizApiService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zalno_tra_list);
        binding = new Binding(this);
        binding.toolbar.titleView.setText("Test Maker");
        binding.toolbar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        session = new SessionPrefs(this);
        progressDialog = new ProgressDialogHelper(this);
        examStore = ExamStore.getInstance(this);
        apiService = QuizApiClient.getRetrofit(this).create(QuizApiService.class);
        binding.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ZalnoTraListActivity.this, CreateZalnoTraActivity.class));
            }
        });
        binding.historyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ZalnoTraListActivity.this, ZalnoTraHistoryActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate also covers the first start, because onResume
        // always follows onCreate.
        loadTestMakers();
    }

    public void loadTestMakers() {
        // The dialog is shown before each load, and both ListCallback paths try to dismiss it.
        progressDialog.show();
        apiService.getZalnoTraList(new ZalnoTraListRequest(String.valueOf(session.getUserId()))).enqueue(new ListCallback(this));
    }

    /** Submits, as finished, the answers of a test that was ended while offline and kept in the exam store. */
    public void handleSavedExam(String id) {
        // Open, read and close run in this order; the answer is looked up by user id and test id,
        // both as strings.
        examStore.open();
        String saved = examStore.getAnswer(String.valueOf(session.getUserId()), id);
        examStore.close();
        // The stored value is a JSON array of QuestionAnswer; the TypeToken keeps the list's
        // element type, which a plain List.class would lose.
        List<SubmitZalnoTraRequest.QuestionAnswer> answers = new Gson().fromJson(saved,
                new TypeToken<List<SubmitZalnoTraRequest.QuestionAnswer>>() {
                }.getType());
        // The dialog is shown again because this submit is its own network call, and its reply
        // goes to ZalnoTraListCallback, not ListCallback.
        progressDialog.show();
        apiService.submitZalnoTra(new SubmitZalnoTraRequest(String.valueOf(session.getUserId()), id, true, answers))
                .enqueue(new ZalnoTraListCallback(this));
    }

    /** Lists the tests; the adapter reaches this screen and the reply through the ZalnoTraListItemHandler. */
    public static class ListCallback implements Callback<ExamSectionListResponse> {
        /**
         * The list screen the reply is drawn into; ZalnoTraListItemHandler also reaches the screen
         * through this field.
         */
        public final ZalnoTraListActivity activity;

        public ListCallback(ZalnoTraListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(Call<ExamSectionListResponse> call, Response<ExamSectionListResponse> response) {
            // Any exception from dismissing is swallowed, so the reply is still processed.
            try {
                activity.progressDialog.dialog.dismiss();
            } catch (Exception e) {
            }
            // An unsuccessful HTTP reply or a null body leaves every view exactly as it was.
            if (response.isSuccessful() && response.body() != null) {
                // A reply with success false and a reply with an empty data list both show the
                // empty view instead of the list.
                if (response.body().success && response.body().data.size() > 0) {
                    ZalnoTraListAdapter adapter = new ZalnoTraListAdapter(activity, response.body().data);
                    // The handler gets this callback and the whole reply, so row actions can reach
                    // both the screen and the data the rows came from.
                    adapter.listener = new ZalnoTraListItemHandler(this, response);
                    activity.binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                    activity.binding.recyclerView.setAdapter(adapter);
                    activity.binding.recyclerView.setVisibility(View.VISIBLE);
                    activity.binding.emptyView.setVisibility(View.GONE);
                } else {
                    activity.binding.recyclerView.setVisibility(View.GONE);
                    activity.binding.emptyView.setVisibility(View.VISIBLE);
                }
                // After any parsed reply, whether the list or the empty view was shown, the
                // selection header is hidden and the default view shown.
                activity.binding.header.selectionView.setVisibility(View.GONE);
                activity.binding.defaultView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onFailure(Call<ExamSectionListResponse> call, Throwable t) {
            try {
                activity.progressDialog.dialog.dismiss();
            } catch (Exception e) {
            }
            // Only a NetworkException shows an error message; any other failure just dismisses the
            // dialog without telling the user.
            if (t instanceof NetworkException) {
                d.x.AppHelper.showError(activity, t.getMessage());
            }
        }
    }

    /** The screen's views. */
    public static class Binding {
        public final ToolbarBinding toolbar;
        /**
         * Wraps the selection header view, which ListCallback hides after each reply.
         */
        public final Header header;
        public final View defaultView;
        public final TextView historyButton;
        public final RecyclerView recyclerView;
        public final TextView emptyView;
        public final FloatingActionButton addButton;

        public Binding(AppCompatActivity activity) {
            toolbar = ToolbarBinding.bind(activity.findViewById(R.id.toolbar));
            header = new Header(activity.findViewById(R.id.selection_view));
            defaultView = activity.findViewById(R.id.default_view);
            historyButton = activity.findViewById(R.id.txt_test_history);
            recyclerView = activity.findViewById(R.id.recycler_view);
            emptyView = activity.findViewById(R.id.empty_view);
            addButton = activity.findViewById(R.id.add_button);
        }
    }

    /** The header shown while tests are selected. */
    public static class Header {
        public final View selectionView;

        public Header(View selectionView) {
            this.selectionView = selectionView;
        }
    }
}
