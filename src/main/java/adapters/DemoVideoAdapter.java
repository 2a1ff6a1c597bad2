/*
 * Lists a package's demo videos as rows, each with a title and an arrow image. onCreateViewHolder
 * inflates item_demo_video and binds its two views into a TextRowBinding2, throwing if either is
 * missing. onBindViewHolder sets the title and attaches a DemoVideoClickListener that starts the
 * player for that video.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.tutorial.R;

import app.api.model.PackageDetailResponse2;
import app.ui.binding.TextRowBinding2;
import app.text.StringHelper;

import java.util.List;

public class DemoVideoAdapter extends RecyclerView.Adapter<DemoVideoAdapter.ViewHolder> {

    public List<PackageDetailResponse2.DemoVideo> videos;
    public Listener listener;

    public DemoVideoAdapter(final Context context, final List<PackageDetailResponse2.DemoVideo> videos,  final Listener listener) {
        this.videos = videos;
        this.listener = listener;

    }

    @Override
    public DemoVideoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = StringHelper.inflateLayout(parent, R.layout.item_demo_video, parent, false);
        // Binds the row views, reporting the first one missing from the layout
        int missingId = R.id.img_arrow;
        ImageView arrowImage = view.findViewById(R.id.img_arrow);
        if (arrowImage != null) {
            missingId = R.id.tx_video_title;
            TextView titleText = view.findViewById(R.id.tx_video_title);
            if (titleText != null) {
                // The layout's root must be a RelativeLayout for this cast to succeed.
                TextRowBinding2 binding = new TextRowBinding2((RelativeLayout) view, arrowImage, titleText);
                return new DemoVideoAdapter.ViewHolder(binding);
            }
        }
        // missingId holds the first id not found: img_arrow if the arrow is absent, otherwise
        // tx_video_title.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onBindViewHolder(DemoVideoAdapter.ViewHolder holder, int position) {
        final PackageDetailResponse2.DemoVideo video = videos.get(position);
        final PackageDetailResponse2.DemoVideo clickedVideo = videos.get(position);
        // Only the title is bound per item; the arrow image keeps whatever the layout gives it.
        holder.itemView.setOnClickListener(new DemoVideoClickListener(holder, listener, clickedVideo, position));

        holder.binding.titleText.setText(video.demoVideoTitle);


    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextRowBinding2 binding;

        public ViewHolder(TextRowBinding2 binding) {
            super(binding.rootView.getRootView());
            this.binding = binding;
        }
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * Marker type. DemoVideoClickListener casts it to DemoVideoClickHandler, so that is the type
     * callers must pass.
     */
    public interface Listener { }
}
