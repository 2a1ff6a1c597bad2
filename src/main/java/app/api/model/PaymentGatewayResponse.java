/*
 * Gson reads a payment setup reply: a message, a flag under the key success rather than status,
 * and a data block with the amount, payment info text and a list of gateway configurations. Each
 * gateway carries sandbox_ and production_ copies of its client id, secret, merchant id, endpoint
 * and redirect URLs side by side, with environment kept as plain text. Nothing in this class picks
 * one set, so that choice has to be made by the code that reads it.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class PaymentGatewayResponse {

    @SerializedName("message")
    public String message;

    @SerializedName("success")
    public Boolean success;

    @SerializedName("data")
    public PaymentGatewayData data;

    /**
     * amount is text and paymentGateways stays null when its key is absent, so both need checks
     * before use.
     */
    public class PaymentGatewayData {

        @SerializedName("amount")
        public String amount;

        @SerializedName("payment_info")
        public String paymentInfo;

        @SerializedName("payment_gateways")
        public List<PaymentGateway> paymentGateways;
    }

    /**
     * Same keys and Java types as PaymentGatewaysResponse.PaymentGatewayItem; a key the server
     * renames must be changed in both classes, or one of them silently reads null.
     */
    public class PaymentGateway {

        @SerializedName("pg_id")
        public Integer pgId;

        @SerializedName("pg_name")
        public String pgName;

        @SerializedName("environment")
        public String environment;

        @SerializedName("sandbox_client_id")
        public String sandboxClientId;

        @SerializedName("sandbox_secret")
        public String sandboxSecret;

        @SerializedName("sandbox_merchant_id")
        public String sandboxMerchantId;

        @SerializedName("sandbox_success_redirect_url")
        public String sandboxSuccessRedirectUrl;

        @SerializedName("sandbox_fail_redirect_url")
        public String sandboxFailRedirectUrl;

        @SerializedName("sandbox_quiz_success_redirect_url")
        public String sandboxQuizSuccessRedirectUrl;

        @SerializedName("sandbox_quiz_fail_redirect_url")
        public String sandboxQuizFailRedirectUrl;

        @SerializedName("production_client_id")
        public String productionClientId;

        @SerializedName("production_secret")
        public String productionSecret;

        @SerializedName("production_merchant_id")
        public String productionMerchantId;

        @SerializedName("production_success_redirect_url")
        public String productionSuccessRedirectUrl;

        @SerializedName("production_fail_redirect_url")
        public String productionFailRedirectUrl;

        @SerializedName("production_quiz_success_redirect_url")
        public String productionQuizSuccessRedirectUrl;

        @SerializedName("production_quiz_fail_redirect_url")
        public String productionQuizFailRedirectUrl;

        /**
         * displayOrder and isEnabled are only carried here: nothing sorts or filters the gateways,
         * and isEnabled is text, not a Boolean.
         */
        @SerializedName("display_order")
        public Integer displayOrder;

        @SerializedName("is_enabled")
        public String isEnabled;

        @SerializedName("sandbox_endpoint")
        public String sandboxEndpoint;

        @SerializedName("production_endpoint")
        public String productionEndpoint;

        @SerializedName("created_at")
        public String createdAt;

        @SerializedName("updated_at")
        public String updatedAt;
    }
}
