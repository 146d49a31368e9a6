package com.syvetor.business.utils;

/**
 * The app's stored settings under the name the second business client (ApiRequester) uses: hands on to
 * {@link SettingsManager}.
 */
public class AppConfig {

    private static final AppConfig INSTANCE = new AppConfig();

    private AppConfig() {
    }

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public boolean isFlagUnset() {
        return SettingsManager.getInstance().isFlagUnset();
    }
}
