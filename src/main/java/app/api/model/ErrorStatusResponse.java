/*
 * Status reply that adds a numeric error_status code, which is left null when the key is absent.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

public class ErrorStatusResponse {

    @SerializedName("status")
    public Boolean status;

    @SerializedName("message")
    public String message;

    @SerializedName("error_status")
    public Integer errorStatus;


}
