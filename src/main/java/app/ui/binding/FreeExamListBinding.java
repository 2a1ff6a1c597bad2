/*
 * Keeps the root layout, the exam RecyclerView and the no-data TextView as final fields. The
 * constructor's rootLayout, examRecyclerView and noDataView land in rootView, rvUpcomingExams and
 * txtNoDataFound.
 */
package app.ui.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Free exam list views. This screen keeps no toolbar.
 */
public final class FreeExamListBinding {
    public final RelativeLayout rootView;
    public final RecyclerView rvUpcomingExams;
    public final TextView txtNoDataFound;

    public FreeExamListBinding(RelativeLayout rootLayout, RecyclerView examRecyclerView, TextView noDataView) {
        this.rootView = rootLayout;
        this.rvUpcomingExams = examRecyclerView;
        this.txtNoDataFound = noDataView;
    }
}
