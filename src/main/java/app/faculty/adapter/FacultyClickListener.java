/*
 * Handles a tap on a faculty row in the selection dialog. It closes the dialog and stores the
 * chosen faculty ID on the package list activity. It then opens AskQuestionFacultyActivity with
 * the faculty ID, the faculty name and the selected package serialized to JSON with Gson. The
 * dialog, package and activity all come from the FacultySelectionCallback the adapter was given,
 * following owner, then callback, then activity.
 */
package app.faculty.adapter;

import android.content.Intent;
import android.view.View;

import com.vallenix.tutorial.askfaculty.activity.AskQuestionFacultyActivity;

import app.api.model.FacultyPackageListResponse.FacultyItem;
import app.faculty.callback.FacultySelectionCallback;

import com.google.gson.Gson;

public class FacultyClickListener implements View.OnClickListener {
    public final FacultyItem faculty;
    public final FacultyListAdapter.FacultyListener listener;
    public final int position;

    public FacultyClickListener(FacultyListAdapter.FacultyViewHolder holder,
                                FacultyListAdapter.FacultyListener facultyListener,
                                FacultyItem facultyItem,
                                int pos) {
        listener = facultyListener;
        faculty = facultyItem;
        position = pos;
    }

    @Override
    public void onClick(View v) {
        // The listener must be a FacultySelectionCallback; any other FacultyListener throws
        // ClassCastException, and a null one throws NullPointerException on the next line.
        FacultySelectionCallback selectionCallback = (FacultySelectionCallback) listener;
        selectionCallback.dialog.dismiss();
        // The ID is written to the activity field first and read back for the extra, so both
        // always hold the same value.
        selectionCallback.owner.callback.activity.selectedFacultyId = faculty.facultyId;
        Intent intent = new Intent(selectionCallback.owner.callback.activity, AskQuestionFacultyActivity.class);
        intent.putExtra("SelectedFacultyId", selectionCallback.owner.callback.activity.selectedFacultyId);
        intent.putExtra("SelectedFacultyName", faculty.facultyName);
        // The whole package travels as one JSON string extra under "PackageDetails".
        intent.putExtra("PackageDetails", new Gson().toJson(selectionCallback.selection));
        selectionCallback.owner.callback.activity.startActivity(intent);
    }
}
