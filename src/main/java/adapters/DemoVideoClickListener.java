/*
 * Starts VideoPlayerActivity for a tapped demo video. The adapter's listener is cast to
 * DemoVideoClickHandler, and its fragment supplies both the context for the intent and the
 * startActivity call. requireContext throws IllegalStateException if the fragment is not attached
 * to a context at tap time.
 */
package adapters;

import android.content.Intent;
import android.view.View;

import com.vallenix.tutorial.activity.VideoPlayerActivity;

import app.api.model.PackageDetailResponse2;
import app.fragments.DemoVideoClickHandler;

public class DemoVideoClickListener implements View.OnClickListener {
    public final DemoVideoAdapter.Listener listener;
    public final PackageDetailResponse2.DemoVideo video;
    public final int position;

    public DemoVideoClickListener(DemoVideoAdapter.ViewHolder holder, DemoVideoAdapter.Listener listener, PackageDetailResponse2.DemoVideo video, int position) {
        this.listener = listener;
        this.video = video;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The listener is the host fragment's handler; the fragment starts the player
        DemoVideoClickHandler handler = (DemoVideoClickHandler) listener;
        Intent intent = new Intent(handler.fragment.requireContext(), VideoPlayerActivity.class);
        intent.putExtra("videoUrl", video.videoFilename);
        intent.putExtra("VideoName", video.demoVideoTitle);
        // The VideoId, OrderId, PackageId and RemainingDuration extras are the string "0", not
        // numbers. IsFromDemoVideo is the boolean true, which is the only extra marking this
        // launch as a demo.
        intent.putExtra("VideoId", "0");
        intent.putExtra("OrderId", "0");
        intent.putExtra("PackageId", "0");
        intent.putExtra("RemainingDuration", "0");
        intent.putExtra("IsFromDemoVideo", true);
        handler.fragment.startActivity(intent);
    }

}
