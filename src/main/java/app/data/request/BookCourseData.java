/*
 * Maps a JSON object that holds a data list of id-name options, a message and a status flag.
 */
package app.data.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookCourseData {

    @SerializedName("data")
    public List<OptionItem> data;

    @SerializedName("message")
    public String message;
    @SerializedName("status")
    public Boolean status;

    public BookCourseData() {
        data = null;

    }

    /**
     * One element of the data array, read from its id and name keys.
     */
    public class OptionItem {
        @SerializedName("id")
        public Integer id;
        @SerializedName("name")
        public String name;
    }
}
