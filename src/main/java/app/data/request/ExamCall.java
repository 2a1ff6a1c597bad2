/*
 * Holds a user id as an int, so Gson writes it as a JSON number.
 */
package app.data.request;

import com.google.gson.annotations.SerializedName;

public class ExamCall {

    @SerializedName("user_id")
    public int user_id;
    public ExamCall(int user_id) {
        this.user_id = user_id;
    }
}
