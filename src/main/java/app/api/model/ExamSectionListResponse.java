/*
 * Receives exam sections: a success flag, a message and a data array where each object becomes one
 * ExamSection with its name, duration, question count and dropped flag.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExamSectionListResponse {

    @SerializedName("success")
    public Boolean success;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public List<ExamSection> data = null;


    public class ExamSection {

        @SerializedName("id")
        public String id;
        @SerializedName("section_name")
        public String sectionName;
        @SerializedName("duration")
        public String duration;
        @SerializedName("no_of_questions")
        public Integer noOfQuestions;
        @SerializedName("test_maker_name")
        public String zalnoTraName;
        @SerializedName("is_dropped")
        public Boolean isDropped;
        /**
         * Primitive and public, so it is false when the reply omits the key and can be changed
         * after parsing.
         */
        @SerializedName("isSelected")
        public boolean isSelected;

    }
}
