/*
 * RecyclerView adapter for a lecture's videos: onCreateViewHolder inflates the video row and binds
 * its four required views by hand into an ImageRowBinding, failing fast if one is absent, and
 * onBindViewHolder sets the title, loads the thumbnail with Glide and makes the binding's
 * leftImage send a request for that video through VideoClickListener.
 */
package app.video.adapters;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.vallenix.tutorial.R;

import app.api.model.RequestVideoDetailsResponse;
import app.ui.binding.ImageRowBinding;

import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter {

    public interface VideoListener {
    }

    /**
     * Glide.with uses this context, so thumbnail loads follow its lifecycle.
     */
    public Context context;
    public VideoListener listener;
    public List<RequestVideoDetailsResponse.LectureVideo> videos;


    public VideoListAdapter(Context context, List<RequestVideoDetailsResponse.LectureVideo> videos, VideoListener listener) {
        this.videos = videos;
        this.context = context;
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vHolder, int position) {
        // The cast holds since onCreateViewHolder only returns VideoViewHolder.
        VideoViewHolder holder = (VideoViewHolder) vHolder;
        RequestVideoDetailsResponse.LectureVideo videoItem = videos.get(position);
        // Only leftImage gets a click handler, and it is replaced on every bind so a recycled row
        // requests the video now at this position.
        holder.binding.leftImage.setOnClickListener(new VideoClickListener(holder, listener, videoItem, position));
        // The title is parsed as HTML, so markup in videoTitle is rendered.
        holder.binding.titleText.setText(Html.fromHtml(videoItem.videoTitle));
        // TextUtils.isEmpty treats null and an empty string alike, so either skips the Glide load
        // for this row.
        if (!TextUtils.isEmpty(videoItem.videoThumbnail)) {
            Glide.with(context).load(videoItem.videoThumbnail).into(holder.binding.thumbnailImage);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Binds the row by hand. Each required view is looked up in turn, and missingId holds the ID being
        // checked, so the error names the first view that is missing.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_video_list, parent, false);
        int missingId = R.id.iv_request_video;
        ImageView ivRequestVideo = rootView.findViewById(R.id.iv_request_video);
        if (ivRequestVideo != null) {
            missingId = R.id.iv_video;
            ImageView ivVideo = rootView.findViewById(R.id.iv_video);
            if (ivVideo != null) {
                missingId = R.id.rl_content;
                RelativeLayout rlContent = rootView.findViewById(R.id.rl_content);
                if (rlContent != null) {
                    missingId = R.id.txt_video_title;
                    TextView txtVideoTitle = rootView.findViewById(R.id.txt_video_title);
                    if (txtVideoTitle != null) {
                        // Reached only when all four lookups found a view; the root is cast to
                        // RelativeLayout, so the row layout's root must be one.
                        ImageRowBinding binding = new ImageRowBinding((RelativeLayout) rootView, ivRequestVideo, ivVideo, rlContent, txtVideoTitle);
                        return new VideoViewHolder(binding);
                    }
                }
            }
        }
        // For example, if iv_video is absent, missingId is R.id.iv_video and the message ends with its
        // full resource name.
        String resourceName = rootView.getResources().getResourceName(missingId);
        // Thrown from onCreateViewHolder, so a layout missing any view fails on the first row
        // created.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        public ImageRowBinding binding;

        public VideoViewHolder(ImageRowBinding binding) {
            // The row was inflated without attaching, so getRootView returns that row root as
            // itemView.
            super(binding.rootView.getRootView());
            this.binding = binding;
        }
    }
}
