/*
 * Gson maps a reply carrying one Boolean under data, plus a message and a success flag, onto these
 * public fields.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

public class BooleanResponse {

    @SerializedName("data")
    public Boolean data;
    @SerializedName("message")
    public String message;
    @SerializedName("success")
    public Boolean success;

}
