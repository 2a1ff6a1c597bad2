package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.tutorial.R;

/**
 * Holds a list, a title text and a nested ToolbarBinding under a relative root. All four
 * references are final.
 */
public final class RecyclerTitleBinding3 {
    public final ToolbarBinding innerBinding;
    public final RecyclerView recyclerView;
    public final RelativeLayout rootView;
    public final TextView titleText;
    /** The list's empty-state text (empty_view), looked up under the root. */
    public final View emptyView;
    /** The same list under the name the free video callback reads. */
    public final RecyclerView packageList;

    public RecyclerTitleBinding3(RelativeLayout rootView, RecyclerView recyclerView, ToolbarBinding innerBinding, TextView titleText) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.innerBinding = innerBinding;
        this.titleText = titleText;
        this.emptyView = rootView.findViewById(R.id.empty_view);
        this.packageList = recyclerView;
    }
}
