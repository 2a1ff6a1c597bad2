// Stand-in for the PayUmoney plug-n-play SDK: the payment parameters and their builder (not the real library; only the members the app calls)
package com.payumoney.core;

import java.util.HashMap;

public class PayUmoneySdkInitializer {

    /** The request parameters by name, as handed to the payment flow. */
    public static class PaymentParam {

        private final HashMap<String, String> params;

        private PaymentParam(HashMap<String, String> params) {
            this.params = params;
        }

        public void setMerchantHash(String hash) {
            params.put("hash", hash);
        }

        public HashMap<String, String> getParams() {
            return params;
        }

        public static class Builder {

            private final HashMap<String, String> params = new HashMap<String, String>();

            public Builder() {
            }

            private Builder put(String name, String value) {
                params.put(name, value);
                return this;
            }

            public Builder setAmount(String amount) {
                return put("amount", amount);
            }

            public Builder setKey(String key) {
                return put("key", key);
            }

            public Builder setMerchantId(String merchantId) {
                return put("merchantId", merchantId);
            }

            public Builder setTxnId(String txnId) {
                return put("txnid", txnId);
            }

            public Builder setsUrl(String sUrl) {
                return put("surl", sUrl);
            }

            public Builder setfUrl(String fUrl) {
                return put("furl", fUrl);
            }

            public Builder setProductName(String productName) {
                return put("productinfo", productName);
            }

            public Builder setFirstName(String firstName) {
                return put("firstname", firstName);
            }

            public Builder setEmail(String email) {
                return put("email", email);
            }

            public Builder setPhone(String phone) {
                return put("phone", phone);
            }

            public Builder setUdf1(String udf) {
                return put("udf1", udf);
            }

            public Builder setUdf2(String udf) {
                return put("udf2", udf);
            }

            public Builder setUdf3(String udf) {
                return put("udf3", udf);
            }

            public Builder setUdf4(String udf) {
                return put("udf4", udf);
            }

            public Builder setUdf5(String udf) {
                return put("udf5", udf);
            }

            public Builder setUdf6(String udf) {
                return put("udf6", udf);
            }

            public Builder setUdf7(String udf) {
                return put("udf7", udf);
            }

            public Builder setUdf8(String udf) {
                return put("udf8", udf);
            }

            public Builder setUdf9(String udf) {
                return put("udf9", udf);
            }

            public Builder setUdf10(String udf) {
                return put("udf10", udf);
            }

            public Builder setIsDebug(boolean isDebug) {
                // Only kept as the text "true" or "false"; nothing here reaches a server, whereas
                // the real SDK chooses its test or live environment by this flag.
                return put("isDebug", String.valueOf(isDebug));
            }

            /** Fails when a parameter a payment cannot go without is missing or empty. */
            public PaymentParam build() throws Exception {
                for (String name : new String[] { "key", "merchantId", "txnid", "amount" }) {
                    String value = params.get(name);
                    if (value == null || value.trim().isEmpty()) {
                        throw new Exception("Missing payment parameter: " + name);
                    }
                }
                return new PaymentParam(new HashMap<String, String>(params));
            }
        }
    }
}
