/*
 * Lets the app hand its Application and build-time settings to the business layer through one
 * interface. Only getApplication is abstract, so an implementation compiles with that single
 * method and overrides just the settings it actually has. Every other getter is a default method
 * returning 0 or an empty string, so reading a setting never fails and never yields null unless an
 * override returns null.
 */
package com.syvetor.business.router.app;

import android.app.Application;

/**
 * What the app hands to the business layer at start: its Application and its build settings.
 * A setting the app does not give is empty.
 */
public interface AppCallback {

    Application getApplication();

    /**
     * Integer settings default to 0, so a caller cannot tell an unset value from one the app set
     * to 0 on purpose.
     */
    default int getConfigIntA() {
        return 0;
    }

    /**
     * Returns 0 unless overridden, the same fallback as the integer setting above.
     */
    default int getDefaultChannelId() {
        return 0;
    }


    /**
     * Each lettered string setting returns an empty string, never null, unless overridden. The
     * Upper and 2 variants are separate settings with their own defaults, not derived from the
     * lowercase ones, so an app that overrides one form must override the other itself if both are
     * read.
     */
    default String getConfigAa() {
        return "";
    }

    default String getConfigAb() {
        return "";
    }

    default String getConfigAc() {
        return "";
    }

    default String getConfigAd() {
        return "";
    }

    default String getConfigAe() {
        return "";
    }

    default String getConfigAf() {
        return "";
    }

    default String getConfigAg() {
        return "";
    }

    default String getConfigAh() {
        return "";
    }

    default String getConfigAi() {
        return "";
    }

    default String getConfigB() {
        return "";
    }

    default String getConfigBUpper() {
        return "";
    }

    default String getConfigC() {
        return "";
    }

    default String getConfigCUpper() {
        return "";
    }

    default String getConfigD() {
        return "";
    }

    default String getConfigDUpper() {
        return "";
    }

    default String getConfigE() {
        return "";
    }

    default String getConfigEUpper() {
        return "";
    }

    default String getConfigF() {
        return "";
    }

    default String getConfigFUpper() {
        return "";
    }

    default String getConfigG() {
        return "";
    }

    default String getConfigGUpper() {
        return "";
    }

    default String getConfigH() {
        return "";
    }

    default String getConfigHUpper() {
        return "";
    }

    default String getConfigI() {
        return "";
    }

    default String getConfigIUpper() {
        return "";
    }

    default String getConfigJ() {
        return "";
    }

    default String getConfigJUpper() {
        return "";
    }

    default String getConfigK() {
        return "";
    }

    default String getConfigKUpper() {
        return "";
    }

    default String getConfigL() {
        return "";
    }

    default String getConfigLUpper() {
        return "";
    }

    default String getConfigM() {
        return "";
    }

    default String getConfigMUpper() {
        return "";
    }

    default String getConfigN() {
        return "";
    }

    default String getConfigO() {
        return "";
    }

    default String getConfigP() {
        return "";
    }

    default String getConfigP2() {
        return "";
    }

    default String getConfigQ2() {
        return "";
    }

    default String getConfigR2() {
        return "";
    }

    default String getConfigT2() {
        return "";
    }

    default String getConfigU2() {
        return "";
    }

    default String getConfigV2() {
        return "";
    }

    default String getConfigW2() {
        return "";
    }

    default String getConfigX() {
        return "";
    }

    default String getConfigX2() {
        return "";
    }

    default String getConfigY() {
        return "";
    }

    default String getConfigY2() {
        return "";
    }

    default String getConfigZ() {
        return "";
    }

    default String getConfigZ2() {
        return "";
    }

    /**
     * Empty unless overridden, the same fallback as the other string settings.
     */
    default String getFileNamePrefix() {
        return "";
    }
}
