/*
 * Holds the ZalnoTraHistoryCallback, fixed at construction, as the ResultsAdapter listener; this
 * class body declares no methods of its own.
 */
package app.zalnotra.callback;

import app.exam.question.ResultsAdapter;

/** Listener handed to the test maker result list; a tapped result is opened from the history callback's activity. */
public class ResultActionHandler implements ResultsAdapter.ResultActionListener {
    public final ZalnoTraHistoryCallback historyCallback;

    public ResultActionHandler(ZalnoTraHistoryCallback historyCallback) {
        this.historyCallback = historyCallback;
    }
}
