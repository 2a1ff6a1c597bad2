/*
 * Adds one method to ResultClickListener, so code that holds only the listener can still reach an
 * Activity.
 */
package app.exam.callback;

import android.app.Activity;

import app.exam.list.ExamResultAdapter;

/** Listener handed to the exam result list; a tapped result is opened from the host activity. */
public interface ExamDetailsHolder extends ExamResultAdapter.ResultClickListener {
    Activity getHostActivity();
}
