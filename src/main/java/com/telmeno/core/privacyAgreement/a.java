package com.telmeno.core.privacyAgreement;

/**
 * Answer of the privacy agreement gate: {@link #a()} once the user has agreed, {@link #a(int)} for each choice
 * the user makes on the way (0 disagree, 1 read again, 2 exit).
 */
public interface a {

    void a();

    void a(int action);
}
