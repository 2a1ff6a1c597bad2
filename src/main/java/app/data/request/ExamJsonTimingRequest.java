/*
 * Pairs a user id with an exam id; both are sent as JSON strings under user_id and exam_id.
 */
package app.data.request;

import com.google.gson.annotations.SerializedName;

public class ExamJsonTimingRequest {

    @SerializedName("user_id")
    public String user_id;
    @SerializedName("exam_id")
    public String exam_id;




    public ExamJsonTimingRequest(String user_id, String exam_id) {
        this.user_id = user_id;
        this.exam_id = exam_id;

    }
}
