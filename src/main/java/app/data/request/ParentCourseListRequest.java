/*
 * Wraps a stream id as an int, so it is sent as a JSON number.
 */
package app.data.request;

import com.google.gson.annotations.SerializedName;

public class ParentCourseListRequest {
    public ParentCourseListRequest(int stream_id) {
        this.stream_id = stream_id;
    }

    @SerializedName("stream_id")
    public int stream_id;
}
