/*
 * Carries login credentials plus device details as one JSON object for Gson to serialize; the
 * device details are an IP, an IMEI, a push token and a device id.
 */
package app.data.request;

import com.google.gson.annotations.SerializedName;

public class LoginRequest {
    public LoginRequest(String email, String password, String ip, String imei, String andriodDeviceToken,String device_id) {
        this.email = email;
        this.password = password;
        this.ip = ip;
        this.imei = imei;
        this.andriodDeviceToken = andriodDeviceToken;
        this.device_id = device_id;
    }

    @SerializedName("email")
    public String email;

    @SerializedName("password")
    public String password;

    @SerializedName("ip")
    public String ip;

    @SerializedName("imei")
    public String imei;

    /**
     * The Java name is camel case, while the JSON key is andriod_device_token. Renaming the field
     * has no effect on the JSON, but editing the annotation changes the key that is sent.
     */
    @SerializedName("andriod_device_token")
    public String andriodDeviceToken;

    @SerializedName("device_id")
    public String device_id;

}
