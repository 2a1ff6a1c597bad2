/*
 * Receives question bank filters: a success flag, a message and one data object holding three
 * arrays (packages, sections and question types), each parsed into its own nested class.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuestionBankResponse {

    @SerializedName("success")
    public Boolean success;

    @SerializedName("message")
    public String message;

    @SerializedName("data")
    public QuestionBankData data;

    /**
     * Any of the three lists is null when its key is missing.
     */
    public class QuestionBankData {

        @SerializedName("packages")
        public List<PackageItem> packages;

        @SerializedName("sections")
        public List<SectionItem> sections;

        @SerializedName("question_types")
        public List<QuestionTypeItem> questionTypes;


    }


    public class PackageItem {

        /**
         * All ids here are strings, not Integer.
         */
        @SerializedName("package_id")
        public String packageId;

        @SerializedName("package_title")
        public String packageTitle;

    }

    public class SectionItem {

        @SerializedName("section_id")
        public String sectionId;

        @SerializedName("section_name")
        public String sectionName;

        /**
         * The section counts are strings, so parse them before adding or comparing, for example
         * total against used plus unused.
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

    /**
     * Holds only an id and a name, both strings.
     */
    public class QuestionTypeItem {

        @SerializedName("id")
        public String id;

        @SerializedName("name")
        public String name;


    }
}
