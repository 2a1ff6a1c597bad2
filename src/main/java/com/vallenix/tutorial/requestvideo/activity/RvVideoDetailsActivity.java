/*
 * Shows the videos of one lecture. The toolbar title comes from the "PackageName" extra, and the
 * list comes from the "LectureVideo" extra, a JSON array that Gson turns into LectureVideo objects
 * for VideoListAdapter. No request is made while the screen is created: the progress helper,
 * session and API service are only built here. The listener passed to the adapter overrides
 * nothing, so whatever VideoListener's own default methods do is what a tap on a row gets.
 */
package com.vallenix.tutorial.requestvideo.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vallenix.tutorial.R;

import app.api.model.RequestVideoDetailsResponse;
import app.network.ProgressDialogHelper;
import app.network.api.MainApiClient;
import app.network.api.MainApiService;
import app.storage.SessionPrefs;
import app.ui.binding.RecyclerScreenBinding;
import app.ui.binding.ToolbarBinding;
import app.video.adapters.VideoListAdapter;

import java.util.List;

/** The videos of one lecture (extra "LectureVideo"); a video's request icon requests it. */
public class RvVideoDetailsActivity extends AppCompatActivity {

    public RecyclerScreenBinding binding;
    public Bundle extras;
    public ProgressDialogHelper progressHelper;
    public SessionPrefs sessionManager;
    public MainApiService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rv_video_details);
        binding = new RecyclerScreenBinding(findViewById(R.id.root_layout),
                findViewById(R.id.recycler_view), ToolbarBinding.bind(findViewById(R.id.toolbar)));
        // The starting intent must carry extras. getExtras returns null when it has none, and the
        // next line would then throw.
        extras = getIntent().getExtras();
        binding.innerBinding.titleView.setText(extras.getString("PackageName"));
        binding.innerBinding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        progressHelper = new ProgressDialogHelper(this);
        sessionManager = new SessionPrefs(this);
        apiService = MainApiClient.getRetrofit(this).create(MainApiService.class);
        // The anonymous TypeToken subclass keeps the element type List<LectureVideo> at run time,
        // which a plain List.class could not. Without it, Gson would build generic maps instead of
        // LectureVideo objects.
        List<RequestVideoDetailsResponse.LectureVideo> videos = new Gson().fromJson(extras.getString("LectureVideo"),
                new TypeToken<List<RequestVideoDetailsResponse.LectureVideo>>() {
                }.getType());
        binding.recyclerView.setAdapter(new VideoListAdapter(this, videos, new VideoListAdapter.VideoListener() {
        }));
    }
}
