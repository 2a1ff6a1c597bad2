/*
 * Shows the free videos of one package without any network call. The list arrives as JSON in the
 * "FreeVideo" extra, is decoded into FreeVideoItem objects and handed to FreeVideoAdapter. A
 * tapped item comes back through the adapter's listener to play, which opens VideoPlayerActivity
 * in demo mode. The toolbar title comes from the "PackageTitle" extra.
 */
package com.vallenix.tutorial.fenvenex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vallenix.tutorial.R;

import app.api.model.FreeVideoListResponse;
import app.fenvenex.adapter.FreeVideoAdapter;
import app.ui.binding.RecyclerScreenBinding;
import app.ui.binding.ToolbarBinding;

import java.util.List;

/** The free videos of one package (extra "FreeVideo"); a video plays in the app's YouTube player. */
public class FreeVideoListActivity extends AppCompatActivity {

    public RecyclerScreenBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_video_list);
        binding = new RecyclerScreenBinding(findViewById(R.id.root_layout),
                findViewById(R.id.recycler_view), ToolbarBinding.bind(findViewById(R.id.toolbar)));
        binding.innerBinding.titleView.setText(getIntent().getStringExtra("PackageTitle"));
        binding.innerBinding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The TypeToken carries the element type that erasure removes at runtime; with a plain
        // List, Gson would build generic maps instead of FreeVideoItem objects. A missing extra
        // gives a null list.
        List<FreeVideoListResponse.FreeVideoItem> videos = new Gson().fromJson(getIntent().getStringExtra("FreeVideo"),
                new TypeToken<List<FreeVideoListResponse.FreeVideoItem>>() {
                }.getType());
        binding.recyclerView.setAdapter(new FreeVideoAdapter(this, videos, new FreeVideoAdapter.FreeVideoItemListener() {
            @Override
            public void onItemClick(FreeVideoListResponse.FreeVideoItem item) {
                play(item);
            }
        }));
    }

    /** Opens the player as a demo video does: the YouTube code as videoUrl, no order to track. */
    void play(FreeVideoListResponse.FreeVideoItem item) {
        Intent intent = new Intent(this, com.vallenix.tutorial.activity.VideoPlayerActivity.class);
        // Only the YouTube video code goes in as videoUrl, not a full link.
        intent.putExtra("videoUrl", item.youtube_link_video_code);
        intent.putExtra("VideoName", item.title);
        // The ids and remaining duration are all "0" and IsFromDemoVideo is true, so the player
        // gets no real video, order or package to track.
        intent.putExtra("VideoId", "0");
        intent.putExtra("OrderId", "0");
        intent.putExtra("PackageId", "0");
        intent.putExtra("RemainingDuration", "0");
        intent.putExtra("IsFromDemoVideo", true);
        startActivity(intent);
    }
}
