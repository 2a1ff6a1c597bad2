/*
 * Pairs a user id and an exam id, sent as the JSON keys user_id and exam_id.
 */
package app.data.request;

import com.google.gson.annotations.SerializedName;

public class StartExamRequest {
    @SerializedName("user_id")
    public String user_id;
    @SerializedName("exam_id")
    public String exam_id;
    public StartExamRequest(String user_id, String exam_id) {
        this.user_id = user_id;
        this.exam_id = exam_id;
    }
}
