/*
 * RecyclerView adapter showing one row per lecture with the shared package item layout:
 * onCreateViewHolder inflates that binding into a LectureViewHolder, and onBindViewHolder sets the
 * title and attaches a LectureClickListener for the row.
 */
package app.video.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.api.model.RequestVideoDetailsResponse;
import app.ui.binding.FreeVideoPackageItemBinding;

import java.util.List;

public class LectureListAdapter extends RecyclerView.Adapter {

    public interface LectureListener {
    }

    public LectureListener listener;
    public List<RequestVideoDetailsResponse.Lecture> lectures;


    public LectureListAdapter(Context context, List<RequestVideoDetailsResponse.Lecture> lectures, LectureListener listener) {
        this.lectures = lectures;
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return lectures.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vHolder, int position) {
        // The cast holds because onCreateViewHolder only creates LectureViewHolder instances.
        LectureViewHolder holder = (LectureViewHolder) vHolder;
        RequestVideoDetailsResponse.Lecture lecture = lectures.get(position);
        // A fresh listener is set on each bind, replacing the one a recycled row had for its
        // previous position.
        holder.itemView.setOnClickListener(new LectureClickListener(holder, listener, lecture, position));
        // Html.fromHtml renders markup in lectureTitle rather than showing tags as text.
        holder.binding.packageName.setText(Html.fromHtml(lecture.lectureTitle));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToParent is false because RecyclerView adds item views itself.
        FreeVideoPackageItemBinding binding = FreeVideoPackageItemBinding.inflate(inflater, parent, false);
        return new LectureViewHolder(binding);
    }

    public static class LectureViewHolder extends RecyclerView.ViewHolder {
        public FreeVideoPackageItemBinding binding;

        public LectureViewHolder(FreeVideoPackageItemBinding binding) {
            // The binding was inflated without attaching, so getRootView returns the row's own
            // root view as itemView.
            super(binding.rootView.getRootView());
            this.binding = binding;
        }
    }
}
