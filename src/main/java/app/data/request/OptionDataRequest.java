/*
 * Sends one option name; the Java field optionName maps to the JSON key option_name.
 */
package app.data.request;

import com.google.gson.annotations.SerializedName;

public class OptionDataRequest {
    @SerializedName("option_name")
    public String optionName;


    public OptionDataRequest(String optionName) {
        this.optionName=optionName;
    }



}
