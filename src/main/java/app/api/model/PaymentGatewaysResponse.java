/*
 * Gson reads a top-level list of payment gateway configurations with a message and a status flag.
 * This differs from PaymentGatewayResponse, which nests the list under data beside an amount and
 * reads success instead of status. Every entry holds paired sandbox_ and production_ settings
 * alongside an environment string, and no code here selects between the pairs.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class PaymentGatewaysResponse {


    /**
     * Stays null when the payment_gateways key is missing, so check it before iterating.
     */
    @SerializedName("payment_gateways")
    public List<PaymentGatewayItem> paymentGateways = null;

    @SerializedName("message")
    public String message;

    @SerializedName("status")
    public Boolean status;

    /**
     * Mirrors PaymentGatewayResponse.PaymentGateway field for field; keep the two classes in step
     * when a key changes.
     */
    public class PaymentGatewayItem {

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
         * Integer display order and text is_enabled; the list is neither sorted nor filtered here.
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
