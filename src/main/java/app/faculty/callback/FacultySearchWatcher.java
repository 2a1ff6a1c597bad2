/*
 * Hands every edit of the search box to the filter of the faculty list adapter, passing the full
 * current text. The adapter is reached through owner.callback.activity, so that chain is read
 * fresh on each keystroke.
 */
package app.faculty.callback;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Search box of the faculty dialog; each change filters the faculty list by name.
 */
public class FacultySearchWatcher implements TextWatcher {
    public final FacultyListCallback.PackageSelectionListener owner;

    public FacultySearchWatcher(FacultyListCallback.PackageSelectionListener owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // owner.callback, its activity and facultyListAdapter must all be set before typing
        // starts, or this throws NullPointerException.
        owner.callback.activity.facultyListAdapter.getFilter().filter(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
