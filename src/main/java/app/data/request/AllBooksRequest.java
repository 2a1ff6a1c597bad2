/*
 * Wraps one book course id, which Gson writes as the JSON number book_course_id rather than as a
 * string.
 */
package app.data.request;

import com.google.gson.annotations.SerializedName;

public class AllBooksRequest {
    public AllBooksRequest(int book_course_id) {
        this.book_course_id = book_course_id;
    }

    @SerializedName("book_course_id")
    public int book_course_id;

}
