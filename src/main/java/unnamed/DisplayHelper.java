package unnamed;

import android.content.res.Resources;

/**
 * Describes the display the app runs on.
 */
public class DisplayHelper {

    private static volatile DisplayHelper instance;

    private DisplayHelper() {
    }

    public static DisplayHelper getInstance() {
        if (instance == null) {
            synchronized (DisplayHelper.class) {
                if (instance == null) {
                    instance = new DisplayHelper();
                }
            }
        }
        return instance;
    }

    /**
     * @return the display metrics (size, density, dpi) of the given resources, or "" without them
     */
    public String getDisplayInfo(Resources resources) {
        if (resources == null || resources.getDisplayMetrics() == null) {
            return "";
        }
        return resources.getDisplayMetrics().toString();
    }
}
