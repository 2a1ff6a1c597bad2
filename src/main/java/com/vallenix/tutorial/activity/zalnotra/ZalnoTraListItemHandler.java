/*
 * Holds, for the adapter's row actions, the list callback and the reply the rows were built from,
 * and reaches the list screen through listCallback.activity. It only stores the two references, so
 * each new list reply gets a new handler.
 */
package com.vallenix.tutorial.activity.zalnotra;

import app.api.model.ExamSectionListResponse;
import app.exam.question.ZalnoTraListAdapter;
import retrofit2.Response;

/**
 * The action listener ZalnoTraListActivity.ListCallback hands to ZalnoTraListAdapter: the list reply the rows
 * come from and the callback, whose activity is the list screen.
 */
public class ZalnoTraListItemHandler implements ZalnoTraListAdapter.ZalnoTraActionListener {
    public final ZalnoTraListActivity.ListCallback listCallback;
    public final Response<ExamSectionListResponse> listResponse;

    public ZalnoTraListItemHandler(ZalnoTraListActivity.ListCallback listCallback,
                                   Response<ExamSectionListResponse> listResponse) {
        this.listCallback = listCallback;
        this.listResponse = listResponse;
    }
}
