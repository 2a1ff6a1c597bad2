package app.zalnotra.callback;

import app.exam.question.ResultsAdapter;

/** Listener handed to the test maker result list; a tapped result is opened from the host's activity. */
public class ResultActionHandler implements ResultsAdapter.ResultActionListener {
    public final ZalnoTraHistoryCallback host;

    public ResultActionHandler(ZalnoTraHistoryCallback host) {
        this.host = host;
    }
}
