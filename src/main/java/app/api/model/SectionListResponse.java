/*
 * Receives sections: a success flag, a message and a data object whose sections array fills
 * SectionDetail entries with names, question counts and the package id.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SectionListResponse {

    @SerializedName("success")
    public Boolean success;

    @SerializedName("message")
    public String message;

    @SerializedName("data")
    public SectionData data;

    public class SectionData {

        @SerializedName("sections")
        public List<SectionDetail> sections;

    }

    /**
     * Static, unlike the other nested types, so code can create one without a SectionListResponse
     * instance.
     */
    public static class SectionDetail {

        @SerializedName("section_id")
        public String sectionId;

        @SerializedName("section_name")
        public String sectionName;

        /**
         * The counts arrive as strings.
         */
        @SerializedName("total_questions")
        public String totalQuestions;

        @SerializedName("total_unused_questions")
        public String totalUnusedQuestions;

        @SerializedName("total_used_questions")
        public String totalUsedQuestions;

        @SerializedName("package_id")
        public String packageId;

    }
}
