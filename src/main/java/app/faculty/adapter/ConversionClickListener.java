/*
 * Click handler attached to each conversation row. It records the item, position and listener, but
 * a click does nothing beyond requiring a non-null listener. The holder argument is not stored.
 */
package app.faculty.adapter;

import android.view.View;

import app.api.model.QuestionAnswerListResponse;

public class ConversionClickListener implements View.OnClickListener {

    public final QuestionAnswerListResponse.QuestionAnswerItem item;
    public final int position;
    public final ConversionAdapter.ConversionListener listener;

    public ConversionClickListener(ConversionAdapter.ConversionViewHolder holder,
                                   ConversionAdapter.ConversionListener conversionListener,
                                   QuestionAnswerListResponse.QuestionAnswerItem qaItem,
                                   int pos) {
        listener = conversionListener;
        item = qaItem;
        position = pos;
    }

    @Override
    public void onClick(View v) {
        // No click action; a listener is still required.
        if (listener == null) {
            // A row built with a null listener crashes on tap here; ConversionListCallback always
            // passes a non-null anonymous listener.
            throw new NullPointerException();
        }
    }
}
