package com.vallenix.tutorial.activity.zalnotra;

import app.api.model.ExamSectionListResponse;
import app.exam.question.ZalnoTraListAdapter;
import retrofit2.Response;

/**
 * The action listener ZalnoTraListActivity.ListCallback hands to ZalnoTraListAdapter: the list reply the rows
 * come from and the callback, whose host is the list screen.
 */
public class ZalnoTraListActivity$ListCallback$ItemHandler implements ZalnoTraListAdapter.ZalnoTraActionListener {
    public final ZalnoTraListActivity.ListCallback wrapper;
    public final Response<ExamSectionListResponse> captured;

    public ZalnoTraListActivity$ListCallback$ItemHandler(ZalnoTraListActivity.ListCallback wrapper,
                                                         Response<ExamSectionListResponse> captured) {
        this.wrapper = wrapper;
        this.captured = captured;
    }
}
