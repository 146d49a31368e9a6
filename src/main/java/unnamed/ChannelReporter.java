/*
 * Sends one analytics event that carries the app's channel. It then sets a flag in the settings
 * preferences, and later calls see the flag and return early. The flag is written only after the
 * event has been handed to SensorsTracker.
 */
package unnamed;

import com.syvetor.business.utils.AppUtils2;
import com.syvetor.business.utils.PrefsHelper;
import com.syvetor.business.utils.SensorsTracker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports once per install that the user came in through the organic channel.
 */
public class ChannelReporter {

    private static final String EVENT_NATURE_CHANNEL = "nature_channel";
    private static final String KEY_REPORTED = "nature_channel_reported";

    private static final ChannelReporter instance = new ChannelReporter();

    public static ChannelReporter getInstance() {
        return instance;
    }

    public void reportNatureChannel() {
        PrefsHelper prefs = PrefsHelper.getSettingsPrefs(AppUtils2.getApplication());
        // Once the flag is true, nothing is tracked again for as long as these preferences keep
        // it.
        if (prefs.getBoolean(KEY_REPORTED, false)) {
            return;
        }
        JSONObject properties = new JSONObject();
        try {
            properties.put("channel", ChannelHelper.getChannel(AppUtils2.getApplication()));
        } catch (JSONException e) {
            // If putting the channel fails, the event is still tracked, with empty properties.
            e.printStackTrace();
        }
        SensorsTracker.trackEvent(EVENT_NATURE_CHANNEL, properties);
        // Because the flag is set after trackEvent, an exception from the tracker leaves it unset,
        // and the next call sends the event again.
        prefs.putBoolean(KEY_REPORTED, true);
        prefs.commit();
    }
}
