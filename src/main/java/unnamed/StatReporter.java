package unnamed;

import org.json.JSONObject;

/**
 * Takes statistics events for a cached, batched upload.
 */
public interface StatReporter {

    void report(String eventName, JSONObject content);

    void flush();
}
