/*
 * Holds a reply whose data is a single string. Unlike BooleanResponse, the outcome flag is read
 * from the status key, not from success.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

public class DataStringResponse {

    @SerializedName("data")
    public String data;
    @SerializedName("message")
    public String message;
    @SerializedName("status")
    public Boolean status;

}
