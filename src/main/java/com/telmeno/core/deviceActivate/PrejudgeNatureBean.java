package com.telmeno.core.deviceActivate;

/**
 * What the ad core knows about the user's channel before asking the app for its verdict.
 */
public class PrejudgeNatureBean {

    public boolean isNatureChannel;
}
