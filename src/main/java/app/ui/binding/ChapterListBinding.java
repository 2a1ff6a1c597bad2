package app.ui.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Chapter list views. This screen keeps no toolbar.
 */
public final class ChapterListBinding {
    public final RelativeLayout rootView;
    public final RecyclerView rvUpcomingExams;
    public final TextView txtNoDataFound;

    public ChapterListBinding(RelativeLayout spareLayout, RecyclerView chapterRecyclerView, TextView titleView) {
        this.rootView = spareLayout;
        this.rvUpcomingExams = chapterRecyclerView;
        this.txtNoDataFound = titleView;
    }
}
