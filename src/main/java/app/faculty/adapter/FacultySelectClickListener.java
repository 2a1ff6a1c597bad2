/*
 * Opens a full-screen, non-cancelable dialog for choosing a faculty within the tapped package. It
 * builds a FacultyListAdapter from the package's faculties and stores it on the package list
 * activity. The search field is wired to FacultySearchWatcher, and the two buttons to cancel and
 * confirm listeners that dismiss the dialog. A faculty tap is handled by FacultyClickListener
 * through the FacultySelectionCallback created here, which carries the dialog and the package.
 */
package app.faculty.adapter;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.tutorial.R;

import app.api.model.FacultyPackageListResponse.FacultyPackage;
import app.faculty.callback.CancelClickListener;
import app.faculty.callback.ConfirmClickListener;
import app.faculty.callback.FacultyListCallback;
import app.faculty.callback.FacultySearchWatcher;
import app.faculty.callback.FacultySelectionCallback;

public class FacultySelectClickListener implements View.OnClickListener {
    public final FacultyPackage facultyPackage;
    public final FacultyPackageAdapter.PackageListener listener;
    public final int position;

    public FacultySelectClickListener(FacultyPackageAdapter.PackageViewHolder holder,
                                      FacultyPackageAdapter.PackageListener packageListener,
                                      FacultyPackage packageItem,
                                      int pos) {
        listener = packageListener;
        facultyPackage = packageItem;
        position = pos;
    }

    @Override
    public void onClick(View v) {
        // A listener of another type throws ClassCastException here; a null one passes the cast
        // and is caught by the check below.
        FacultyListCallback.PackageSelectionListener selectionListener = (FacultyListCallback.PackageSelectionListener) listener;
        if (selectionListener == null) {
            throw new NullPointerException();
        }
        // Any exception while building the dialog is printed and swallowed, so the tap then shows
        // nothing.
        try {
            final Dialog dialog = new Dialog(selectionListener.callback.activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // With cancel disabled, back presses and outside taps leave the dialog open; only the
            // buttons or a faculty tap close it.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog_faculty_selection);

            // The dialog layout must contain these four IDs; a missing one gives null, and its
            // first use throws NullPointerException, which the catch below absorbs.
            EditText edtSearchFaculty = dialog.findViewById(R.id.edt_search_symptoms);
            RecyclerView rvFacultyList = dialog.findViewById(R.id.rv_faculty_list);
            Button btnSubmit = dialog.findViewById(R.id.btn_submit);
            Button btnCancel = dialog.findViewById(R.id.btn_cancel);

            // Each tap replaces the activity's facultyListAdapter with one for this package's
            // faculties.
            selectionListener.callback.activity.facultyListAdapter = new FacultyListAdapter(selectionListener.callback.activity, facultyPackage.faculties, new FacultySelectionCallback(selectionListener, dialog, facultyPackage));
            rvFacultyList.setAdapter(selectionListener.callback.activity.facultyListAdapter);

            edtSearchFaculty.addTextChangedListener(new FacultySearchWatcher(selectionListener));
            btnCancel.setOnClickListener(new CancelClickListener(selectionListener, dialog));
            btnSubmit.setOnClickListener(new ConfirmClickListener(selectionListener, dialog));

            // The window size is set after setContentView and before show so the dialog opens full
            // screen.
            if (dialog.getWindow() != null)
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
