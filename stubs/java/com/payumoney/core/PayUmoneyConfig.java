// Stand-in for the PayUmoney plug-n-play SDK: screen settings of the payment flow (not the real library; only the members the app calls)
package com.payumoney.core;

public class PayUmoneyConfig {

    private static final PayUmoneyConfig INSTANCE = new PayUmoneyConfig();

    /**
     * Stored only; no screen here shows this title, button text or exit prompt.
     */
    private String doneButtonText;
    private String payUmoneyActivityTitle;
    private boolean exitConfirmationDisabled;

    private PayUmoneyConfig() {
    }

    public static PayUmoneyConfig getInstance() {
        return INSTANCE;
    }

    public void setDoneButtonText(String text) {
        doneButtonText = text;
    }

    public void setPayUmoneyActivityTitle(String title) {
        payUmoneyActivityTitle = title;
    }

    public void disableExitConfirmation(boolean disable) {
        exitConfirmationDisabled = disable;
    }
}
