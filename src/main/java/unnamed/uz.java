package unnamed;

import android.content.Context;

/**
 * Opens an app the user just installed from an ad download.
 */
public final class uz {

    private uz() {
    }

    public static void f(Context context, String packageName) {
        PackageUtils.launchApp(context, packageName);
    }
}
