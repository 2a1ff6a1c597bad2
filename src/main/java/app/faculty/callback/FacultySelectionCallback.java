/*
 * Faculty-row listener that carries what a faculty tap needs: the open selection dialog to
 * dismiss, the package to serialize for the next screen, and the package listener through which
 * FacultyClickListener reaches the activity. It holds only these three references and defines no
 * methods.
 */
package app.faculty.callback;

import android.app.Dialog;

import app.api.model.FacultyPackageListResponse.FacultyPackage;
import app.faculty.adapter.FacultyListAdapter;

public class FacultySelectionCallback implements FacultyListAdapter.FacultyListener {
    public final Dialog dialog;

    public final FacultyPackage selection;

    public final FacultyListCallback.PackageSelectionListener owner;

    public FacultySelectionCallback(FacultyListCallback.PackageSelectionListener owner,
                                    Dialog dialog,
                                    FacultyPackage selection) {
        this.owner = owner;
        this.dialog = dialog;
        this.selection = selection;
    }

}
