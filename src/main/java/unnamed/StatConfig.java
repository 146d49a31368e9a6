package unnamed;

import org.json.JSONObject;

/**
 * Sends one batch of cached statistics to the server.
 */
public interface StatConfig {

    void upload(JSONObject batch);
}
