/*
 * Request body that sends a user id, an exam id and the current duration, all as text.
 */
package app.data.request;

import com.google.gson.annotations.SerializedName;

public class UpdateExamJsonTimingRequest {

    @SerializedName("user_id")
    public String user_id;

    @SerializedName("exam_id")
    public String exam_id;

    @SerializedName("current_duration")
    public String current_duration;

    /**
     * Three String parameters, so a swapped argument still compiles; keep the user, exam, duration
     * order.
     */
    public UpdateExamJsonTimingRequest(String user_id, String exam_id, String current_duration) {
        this.user_id = user_id;
        this.exam_id = exam_id;
        this.current_duration = current_duration;
    }
}
