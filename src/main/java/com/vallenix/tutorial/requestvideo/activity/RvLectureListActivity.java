/*
 * Shows the lectures of one package from the intent alone. "PackageName" titles the toolbar, and
 * "LectureList" holds the lectures as JSON, decoded with a TypeToken and given to
 * LectureListAdapter. No request is made, so the list is exactly what the previous screen passed.
 */
package com.vallenix.tutorial.requestvideo.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vallenix.tutorial.R;

import app.api.model.RequestVideoDetailsResponse;
import app.ui.binding.RecyclerPanelBinding;
import app.ui.binding.ToolbarBinding;
import app.video.adapters.LectureListAdapter;

import java.util.List;

/** The lectures of one package (extra "LectureList"); a lecture opens its videos. */
public class RvLectureListActivity extends AppCompatActivity {

    public RecyclerPanelBinding binding;
    public Bundle extras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rv_lecture_list);
        binding = new RecyclerPanelBinding(findViewById(R.id.root_layout),
                findViewById(R.id.recycler_view), ToolbarBinding.bind(findViewById(R.id.toolbar)));
        // getExtras returns null when the intent carries no extras, and the next line would then
        // throw, so the intent must carry both "PackageName" and "LectureList".
        extras = getIntent().getExtras();
        binding.innerBinding.titleView.setText(extras.getString("PackageName"));
        binding.innerBinding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // If "LectureList" is missing, fromJson gets null and returns null, so the adapter
        // receives a null list.
        List<RequestVideoDetailsResponse.Lecture> lectures = new Gson().fromJson(extras.getString("LectureList"),
                new TypeToken<List<RequestVideoDetailsResponse.Lecture>>() {
                }.getType());
        binding.recyclerView.setAdapter(new LectureListAdapter(this, lectures, new LectureListAdapter.LectureListener() {
        }));
    }
}
