/*
 * Handles a tap on a result card by opening the details screen for that result. The adapter makes
 * one instance per bound row. onClick reaches the host activity through the action listener, which
 * it treats as a ResultActionHandler, and passes the result id in a Bundle.
 */
package app.exam.question;

import android.os.Bundle;
import android.view.View;

import com.vallenix.tutorial.activity.zalnotra.ZalnoTraDetailsActivity;

import d.x.AppHelper;

import app.zalnotra.callback.ResultActionHandler;
import app.api.model.ZalnoTraHistoryResponse;

/**
 * Opens the details screen of a test maker result.
 */
public class ResultDetailsClickListener implements View.OnClickListener {
    public final ResultsAdapter.ResultActionListener listener;
    public final ZalnoTraHistoryResponse.ResultItem result;
    public final int position;

    public ResultDetailsClickListener(
            ResultsAdapter.ResultViewHolder holder,
            ResultsAdapter.ResultActionListener actionListener,
            ZalnoTraHistoryResponse.ResultItem resultItem,
            int pos
    ) {
        listener = actionListener;
        result = resultItem;
        position = pos;
    }

    @Override
    public void onClick(View view) {
        // The listener must be a ResultActionHandler; any other implementation makes this cast
        // throw ClassCastException on the first tap.
        ResultActionHandler handler = (ResultActionHandler) listener;
        Bundle bundle = new Bundle();
        // The numeric id is passed as a string under "ZalnoTraResultId".
        bundle.putString("ZalnoTraResultId", String.valueOf(result.zalnoTraResultId));
        AppHelper.openScreen(handler.historyCallback.activity, ZalnoTraDetailsActivity.class, bundle, false);
    }
}
