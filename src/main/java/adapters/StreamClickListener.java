/*
 * Opens ParentCourseListActivity for one tapped stream. The listener passed in by StreamAdapter is
 * treated as a StreamClickHandler, and the context of its screen both builds the intent and starts
 * the activity.
 */
package adapters;

import android.content.Intent;
import android.view.View;

import app.api.model.CourseCategoryResponse;
import app.screens.StreamClickHandler;

import com.vallenix.tutorial.activity.ParentCourseListActivity;

public class StreamClickListener implements View.OnClickListener {
    public final StreamAdapter.Listener listener;
    public final CourseCategoryResponse.StreamItem stream;
    public final int position;

    public StreamClickListener(StreamAdapter.ViewHolder holder, StreamAdapter.Listener listener, CourseCategoryResponse.StreamItem stream, int position) {
        this.listener = listener;
        this.stream = stream;
        this.position = position;
    }

    /**
     * The cast throws ClassCastException unless the listener is a
     * StreamClickHandler.
     */
    @Override
    public void onClick(View view) {
        // The listener is the host screen's handler; its screen field supplies the context
        StreamClickHandler handler = (StreamClickHandler) listener;
        Intent intent = new Intent(handler.screen.context, ParentCourseListActivity.class);
        // StreamId and StreamName are the keys the opened activity has to read; the stored
        // position is not put in the intent.
        intent.putExtra("StreamId", stream.streamId);
        intent.putExtra("StreamName", stream.streamName);
        handler.screen.context.startActivity(intent);
    }

}
