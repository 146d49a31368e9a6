/*
 * Adds two calls to the inherited tint manager: one turns the status-bar tint on and sets its
 * colour in one step. The other switches dark status-bar icons on API 23 and later.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * The tinted status bar of {@link SystemBarTintManager}, with dark status-bar icons where the system offers them.
 */
public class StatusBarTint extends SystemBarTintManager {
    private final Activity activity;

    public StatusBarTint(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * Below API 23 this does nothing. Otherwise it flips only the light-status-bar bit in the
     * decor view's current flags and keeps the other system UI bits.
     */
    public void setDarkMode(boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            int flags = decorView.getSystemUiVisibility();
            flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(flags);
        }
    }

    public void setTintColor(int color) {
        setStatusBarEnabled(true);
        setStatusBarTintColor(color);
    }
}
