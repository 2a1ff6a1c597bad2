/*
 * Carries user, package and section ids with a test_maker_name, a question type and a question
 * count, all as JSON strings keyed by SerializedName.
 */
package app.data.request;

import com.google.gson.annotations.SerializedName;

    public class SaveZalnoTraRequest {

        @SerializedName("user_id")
        public String user_id;

        @SerializedName("package_id")
        public String package_id;

        @SerializedName("section_id")
        public String section_id;

        @SerializedName("test_maker_name")
        public String test_maker_name;
        @SerializedName("question_type")
        public String question_type;
        /**
         * The count is a string, so it goes out quoted, for example "10" rather than 10.
         */
        @SerializedName("no_of_questions")
        public String no_of_questions;

        /**
         * Stores each of the six arguments in declaration order, without checks.
         */
        public SaveZalnoTraRequest(String user_id, String package_id, String section_id, String test_maker_name, String question_type, String no_of_questions) {
            this.user_id = user_id;
            this.package_id = package_id;
            this.section_id = section_id;
            this.test_maker_name = test_maker_name;
            this.question_type = question_type;
            this.no_of_questions = no_of_questions;
        }
    }
