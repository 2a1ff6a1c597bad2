/*
 * Holds a quiz list screen's root, list and no-data text. They are stored as rootView,
 * rvUpcomingExams and txtNoDataFound from the three constructor arguments, in order.
 */
package app.ui.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class QuizListBinding {
    public final RelativeLayout rootView;
    public final RecyclerView rvUpcomingExams;
    public final TextView txtNoDataFound;

    public QuizListBinding(RelativeLayout rootLayout, RecyclerView quizRecyclerView, TextView noDataView) {
        this.rootView = rootLayout;
        this.rvUpcomingExams = quizRecyclerView;
        this.txtNoDataFound = noDataView;
    }
}
