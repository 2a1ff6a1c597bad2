/*
 * Pairs a RelativeLayout root with one RecyclerView, stored as rootView and rvDemoVideo for the
 * screen that shows that list.
 */
package app.ui.binding;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerLayoutBinding {
    public final RelativeLayout rootView;
    public final RecyclerView rvDemoVideo;

    public RecyclerLayoutBinding(RelativeLayout rootLayout, RecyclerView recyclerView) {
        this.rootView = rootLayout;
        this.rvDemoVideo = recyclerView;
    }
}
