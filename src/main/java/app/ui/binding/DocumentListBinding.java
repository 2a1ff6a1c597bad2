/*
 * Groups the document list's root layout, its RecyclerView and the no-data text into final fields.
 * The constructor's differently named arguments land in rootView, rvDocuments and tvNoFound.
 */
package app.ui.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Document list views. The root is the listRootLayout argument.
 */
public final class DocumentListBinding {
    public final RelativeLayout rootView;
    public final RecyclerView rvDocuments;
    public final TextView tvNoFound;

    public DocumentListBinding(RelativeLayout listRootLayout, RecyclerView documentRecyclerView,
                               TextView noDataView) {
        this.rootView = listRootLayout;
        this.rvDocuments = documentRecyclerView;
        this.tvNoFound = noDataView;
    }
}
