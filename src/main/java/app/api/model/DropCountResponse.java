/*
 * Carries three counters under data. Each is a boxed Integer, so a missing count reads as null
 * rather than zero; check it before doing arithmetic.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

public class DropCountResponse {

    @SerializedName("data")
    public DropCountData data;
    @SerializedName("message")
    public String message;
    @SerializedName("success")
    public Boolean success;

    public class DropCountData {

        @SerializedName("count_drop")
        public Integer countDrop;
        @SerializedName("count_finish")
        public Integer countFinish;
        @SerializedName("count_total")
        public Integer countTotal;

    }

}
