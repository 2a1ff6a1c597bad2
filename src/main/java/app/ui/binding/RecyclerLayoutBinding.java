package app.ui.binding;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a root layout and a single list, with no toolbar or title.
 */
public final class RecyclerLayoutBinding {
    public final RelativeLayout rootView;
    public final RecyclerView rvDemoVideo;

    public RecyclerLayoutBinding(RelativeLayout spareLayout, RecyclerView recyclerView) {
        this.rootView = spareLayout;
        this.rvDemoVideo = recyclerView;
    }
}
