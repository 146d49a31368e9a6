package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a scene launch string: the launch type with its JSON parameter, as SenceAdLaunchActivity hands them on.
 */
public final class SceneLaunchBuilder {

    private SceneLaunchBuilder() {
    }

    public static String build(String type, String param) {
        JSONObject launch = new JSONObject();
        try {
            launch.put("type", type);
            launch.put("param", new JSONObject(param));
        } catch (JSONException e) {
            AppLog.logThrowable("SceneLaunchBuilder", e);
        }
        return launch.toString();
    }
}
