package com.telmeno.core.privacyAgreement;

/**
 * Answer of the privacy agreement gate: {@link #onAgreed()} once the user has agreed, {@link #onAction(int)} for each choice
 * the user makes on the way (0 disagree, 1 read again, 2 exit).
 */
public interface PrivacyAgreementCallback {

    void onAgreed();

    void onAction(int action);
}
