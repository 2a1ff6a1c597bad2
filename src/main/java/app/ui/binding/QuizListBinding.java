package app.ui.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Quiz list views. This screen keeps no toolbar.
 */
public final class QuizListBinding {
    public final RelativeLayout rootLayout;
    public final RecyclerView recyclerView;
    public final TextView titleView;

    public QuizListBinding(RelativeLayout spareLayout, RecyclerView quizRecyclerView, TextView titleView) {
        this.rootLayout = spareLayout;
        this.recyclerView = quizRecyclerView;
        this.titleView = titleView;
    }
}
