package app.ui.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Chapter list views. This screen keeps no toolbar.
 */
public final class ChapterListBinding {
    public final RelativeLayout rootLayout;
    public final RecyclerView recyclerView;
    public final TextView titleView;

    public ChapterListBinding(RelativeLayout spareLayout, RecyclerView chapterRecyclerView, TextView titleView) {
        this.rootLayout = spareLayout;
        this.recyclerView = chapterRecyclerView;
        this.titleView = titleView;
    }
}
