/*
 * Names one exam result by its id, written as the JSON key exam_result_id.
 */
package app.data.request;

import com.google.gson.annotations.SerializedName;

public class IndividualExamHistoryRequest {

     public IndividualExamHistoryRequest(String exam_result_id) {
        this.exam_result_id = exam_result_id;
    }

    @SerializedName("exam_result_id")
    public String exam_result_id;
}
