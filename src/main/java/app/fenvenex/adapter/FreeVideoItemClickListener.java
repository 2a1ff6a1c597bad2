/*
 * Handles a tap on one free video row by passing the item captured at bind time to the adapter's
 * FreeVideoItemListener.
 */
package app.fenvenex.adapter;

import android.view.View;

import app.api.model.FreeVideoListResponse;

public class FreeVideoItemClickListener implements View.OnClickListener{

    public final FreeVideoAdapter.FreeVideoItemListener listener;
    public final FreeVideoListResponse.FreeVideoItem item;
    public final int position;

    public FreeVideoItemClickListener(FreeVideoAdapter.FreeVideoViewHolder holder,
                                      FreeVideoAdapter.FreeVideoItemListener listener,
                                      FreeVideoListResponse.FreeVideoItem item,
                                      int position) {
        this.listener = listener;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Throws NullPointerException on tap if the adapter was built with a null listener.
        listener.onItemClick(item);
    }
}
